/*
 * Runs the first feature onboarding screen and chooses between a full-width continue button and a
 * compact button beside a native ad slot, based on premium status, network state and the remote
 * featureNative1 setting. onCreateView builds the view binding by hand, and onViewCreated wires
 * the click and back handlers. onResume sets visibility, then either shows an ad it already has or
 * asks the shared NativeAdManager to load one. The manager holds state shared with this fragment:
 * the cached ad, the loading and requested flags, and a callback this fragment installs that later
 * calls showNativeAd. showNativeAd and hideAdLayout check that the view still exists and is
 * visible, because a load may finish after the screen has gone.
 */
package app.education

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.u0_2
import androidx.lifecycle.LifecycleOwner
import app.ads.core.AdConfig
import app.ads.core.AppUtils
import app.ads.core.PremiumBilling
import app.ads.core.logFragmentEvent
import app.ads.core.logMessage
import app.databinding.FeatureFirstBinding
import app.views.ViewFinder
import ads.AdMediaType
import ads.NativeAdCallbacks
import ads.NativeAdManager
import com.google.android.gms.ads.nativead.NativeAd
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.FeaturesActivity
import java.util.concurrent.CancellationException

class FeatureFirstFragment : Fragment(R.layout.fragment_feature_first) {

    /**
     * Assigned only in onCreateView, and every later lifecycle method reads it, so those methods
     * depend on onCreateView having succeeded.
     */
    lateinit var binding: FeatureFirstBinding

    /**
     * Ad this fragment has shown; on a later resume it is tried before the manager's cached ad.
     */
    var nativeAd: NativeAd? = null

    /**
     * Layout variant passed to both the sizing and the populate calls. onResume sets it from
     * featureNative1, where 1 gives WITHOUT_MEDIA and 2 gives WITH_MEDIA_6A. onViewCreated resets
     * it.
     */
    var mediaType: AdMediaType = AdMediaType.WITHOUT_MEDIA

    /**
     * When true, both checks in onResume treat the ad as off, so the large continue button shows
     * and adLayout is hidden.
     */
    var adHidden = false

    /**
     * Back handler registered against the view lifecycle in onViewCreated, and dropped in
     * onDestroyView so each new view gets a fresh one.
     */
    var backCallback: u0_2? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_feature_first, container, false)
        // id of the child view being looked up, reported if it is missing
        var missingId = R.id.adLayout
        // Each lookup either yields a view or leaves the run block early. missingId then names the
        // failed lookup: if continueBtn is absent, the block ends with missingId equal to
        // R.id.continueBtn, and the throw below reports it.
        run {
            val adLayout =
                ViewFinder.findChildViewById(R.id.adLayout, v) as ConstraintLayout? ?: return@run
            missingId = R.id.admob_native_container
            val admobNativeContainer =
                ViewFinder.findChildViewById(R.id.admob_native_container, v) as FrameLayout? ?: return@run
            missingId = R.id.buttonGroup
            // Some views are looked up only to confirm they exist and are not passed to the
            // binding.
            ViewFinder.findChildViewById(R.id.buttonGroup, v) as Barrier? ?: return@run
            missingId = R.id.continueBtn
            val continueBtn =
                ViewFinder.findChildViewById(R.id.continueBtn, v) as AppCompatButton? ?: return@run
            missingId = R.id.continueBtnSmall
            val continueBtnSmall =
                ViewFinder.findChildViewById(R.id.continueBtnSmall, v) as TextView? ?: return@run
            missingId = R.id.dotAFour
            ViewFinder.findChildViewById(R.id.dotAFour, v) as ImageView? ?: return@run
            missingId = R.id.dotAOne
            ViewFinder.findChildViewById(R.id.dotAOne, v) as ImageView? ?: return@run
            missingId = R.id.dotAThree
            val dotAThree =
                ViewFinder.findChildViewById(R.id.dotAThree, v) as ImageView? ?: return@run
            missingId = R.id.dotATwo
            ViewFinder.findChildViewById(R.id.dotATwo, v) as ImageView? ?: return@run
            missingId = R.id.dot_indicator_group
            val dotIndicatorGroup =
                ViewFinder.findChildViewById(R.id.dot_indicator_group, v) as ConstraintLayout? ?: return@run
            missingId = R.id.dotIndicatorPlaceHolder
            val dotIndicatorPlaceHolder =
                ViewFinder.findChildViewById(R.id.dotIndicatorPlaceHolder, v) ?: return@run
            missingId = R.id.featureDesc
            ViewFinder.findChildViewById(R.id.featureDesc, v) as TextView? ?: return@run
            missingId = R.id.featureTitle
            ViewFinder.findChildViewById(R.id.featureTitle, v) as TextView? ?: return@run
            missingId = R.id.imageViewFeatures
            ViewFinder.findChildViewById(R.id.imageViewFeatures, v) as ImageView? ?: return@run
            missingId = R.id.nativeBorder
            val nativeBorder =
                ViewFinder.findChildViewById(R.id.nativeBorder, v) ?: return@run
            missingId = R.id.native_container
            val nativeContainer =
                ViewFinder.findChildViewById(R.id.native_container, v) as ConstraintLayout? ?: return@run
            missingId = R.id.nativeLoadingAd
            val nativeLoadingAd =
                ViewFinder.findChildViewById(R.id.nativeLoadingAd, v) as TextView? ?: return@run

            // Reached only when every lookup succeeded, so return v skips the throw below.
            binding = FeatureFirstBinding(
                v as ConstraintLayout,
                adLayout,
                admobNativeContainer,
                continueBtn,
                continueBtnSmall,
                dotAThree,
                dotIndicatorGroup,
                dotIndicatorPlaceHolder,
                nativeBorder,
                nativeContainer,
                nativeLoadingAd
            )
            return v
        }
        // Runs only after a failed lookup, and turns the numeric id into a readable resource name
        // for the message.
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the handler from the activity's dispatcher before the reference is cleared.
        backCallback?.remove()
        backCallback = null
    }

    var paused = false

    override fun onPause() {
        super.onPause()
        if (paused) return
        // Hides the buttons and the dots while paused. onResume makes them visible again according
        // to the ad decision.
        binding.continueBtn.visibility = View.GONE
        binding.continueBtnSmall.visibility = View.GONE
        binding.dotIndicatorPlaceHolder.visibility = View.GONE
        binding.dotIndicatorGroup.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()

        logFragmentEvent("features_screen_1_display")

        // The ad needs all four conditions: not premium, network available, featureNative1 equal
        // to 1 or 2, and adHidden false. With an ad, the small button and the placeholder leave
        // room for it. Otherwise the large button replaces them. The dot group shows in both
        // cases.
        context?.let { ctx ->
            val showNative =
                !PremiumBilling.isPremium &&
                        AppUtils.isNetworkAvailable(ctx) &&
                        (AdConfig.featureNative1 == 1 || AdConfig.featureNative1 == 2) &&
                        !adHidden

            if (showNative) {
                binding.continueBtn.visibility = View.GONE
                binding.continueBtnSmall.visibility = View.VISIBLE
                binding.dotIndicatorPlaceHolder.visibility = View.VISIBLE
            } else {
                binding.continueBtn.visibility = View.VISIBLE
                binding.continueBtnSmall.visibility = View.GONE
                binding.dotIndicatorPlaceHolder.visibility = View.GONE
            }

            binding.dotIndicatorGroup.visibility = View.VISIBLE
        }

        activity?.let { ctx ->

            val cm =
                ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // Each failed check from here on hides adLayout and returns from onResume, so no ad is
            // set up or requested.
            val network = cm.activeNetwork ?: run {
                binding.adLayout.visibility = View.GONE
                return
            }

            val caps =
                cm.getNetworkCapabilities(network) ?: run {
                    binding.adLayout.visibility = View.GONE
                    return
                }

            // Only Wi-Fi, cellular or ethernet transports count, so a network that reports none of
            // these is treated as offline.
            val online =
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)

            if (!online) {
                binding.adLayout.visibility = View.GONE
                return
            }

            // Repeats the first block's ad conditions, so this path matches the button choice made
            // there.
            if (
                PremiumBilling.isPremium ||
                (AdConfig.featureNative1 != 1 && AdConfig.featureNative1 != 2) ||
                adHidden
            ) {
                binding.adLayout.visibility = View.GONE
                return
            }

            mediaType = if (AdConfig.featureNative1 == 1)
                AdMediaType.WITHOUT_MEDIA
            else
                AdMediaType.WITH_MEDIA_6A

            // Sizes the containers for the chosen media type before any ad is placed, and
            // requestLayout makes the new sizes take effect.
            context?.let { viewContext ->
                NativeAdManager.applyNativeAdSize(
                    viewContext,
                    binding.nativeContainer,
                    binding.admobNativeContainer,
                    binding.nativeBorder,
                    mediaType
                )

                binding.root.requestLayout()
            }

            val bg = binding.nativeBorder

            // The border is tinted only when primaryColor is non-blank; a blank value keeps the
            // existing background.
            if (AdConfig.showAdsEnabled) {
                if (AdConfig.primaryColor.isNotBlank()) {
                    bg.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor(AdConfig.primaryColor))
                }
                bg.visibility = View.VISIBLE
            } else {
                bg.visibility = View.GONE
            }

            // Clears a previously placed ad view. A failure is logged and setup continues, but a
            // CancellationException is rethrown so cancellation still propagates.
            runCatching {
                binding.admobNativeContainer.removeAllViews()
            }.onFailure {
                if (it is CancellationException) throw it
                logMessage(it.localizedMessage)
            }

            // The loading label stays visible until populateNativeAd fills the slot.
            binding.nativeContainer.visibility = View.VISIBLE
            binding.nativeLoadingAd.visibility = View.VISIBLE
            binding.adLayout.visibility = View.VISIBLE

            // Sources are tried in order: this fragment's ad, then the manager's cached ad, then a
            // new load. Each earlier source returns once it shows an ad.
            nativeAd?.let {
                showNativeAd(it)
                return
            }

            NativeAdManager.featureOneNativeAd?.let {
                nativeAd = it
                showNativeAd(it)
                return
            }

            // Nothing is requested while the fragment has no view or is not visible.
            if (view == null || !isVisible) return

            // Installed before the loading checks so that a load already under way reports back
            // here. A finished ad is destroyed if the fragment is gone and shown if it is present,
            // and a null result hides the ad layout.
            NativeAdManager.featureOneCallback = object : NativeAdCallbacks { override fun onNativeAdLoaded(ad: NativeAd?) {

                if (!isAdded || view == null || !isVisible) {
                    ad?.destroy()
                } else {
                    if (ad != null) showNativeAd(ad)
                    else binding.adLayout.visibility = View.GONE
                }
            } }

            // A load in progress will deliver its result through the callback just set.
            if (NativeAdManager.featureOneLoading) return

            // Reaching this point means an earlier request was made, is no longer loading, and
            // left no cached ad. In that case the callback is dropped and the layout hidden
            // instead of requesting again.
            if (NativeAdManager.featureOneRequested) {
                NativeAdManager.featureOneCallback = null
                hideAdLayout()
                return
            }

            // Set before the load starts, so a later resume takes the branch above instead of
            // issuing a second request.
            NativeAdManager.featureOneRequested = true

            val act = activity ?: return
            val ctx2 = context ?: return

            NativeAdManager.loadFeatureOneAd(
                ctx2,
                AdConfig.featureNative1Id,
                "FeatureOne",
                act
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        paused = false
        adHidden = false
        mediaType = AdMediaType.WITHOUT_MEDIA

        // The two buttons differ only in the integer passed to ClickAction.
        AppUtils.setOnSafeClickListener(binding.continueBtn, ClickAction(this, 0), 7)
        AppUtils.setOnSafeClickListener(binding.continueBtnSmall, ClickAction(this, 1), 7)

        // The third dot appears only when FeaturesActivity reports an extra tab.
        if (FeaturesActivity.hasExtraTab) {
            binding.dotAThree.visibility = View.VISIBLE
        } else {
            binding.dotAThree.visibility = View.GONE
        }

        backCallback = u0_2(this, 8)

        // the callback is bound to the view's lifecycle, so it needs the fragment's view
        val owner: LifecycleOwner? = if (this.view != null) viewLifecycleOwner else null
        // With no view there is no view lifecycle to bind to, so no back handler is registered.
        if (owner != null) {
            backCallback?.let { callback ->
                activity?.onBackPressedDispatcher?.addCallback(owner, callback)
            }
        }
    }

    /**
     * Returns without populating when the activity is missing or the view is gone or hidden.
     * populateNativeAd uses the mediaType that onResume chose, so the ad is laid out to match the
     * earlier sizing call.
     */
    fun showNativeAd(ad: NativeAd) {
        val act = activity ?: return

        if (view == null || !isVisible) return

        NativeAdManager.populateNativeAd(
            context = act,
            ad = ad,
            nativeContainer = binding.nativeContainer,
            adMobNativeContainer = binding.admobNativeContainer,
            nativeAdSize = mediaType,
            ctaColor = AdConfig.accentColor
        ) { it: Boolean ->
        }
    }

    fun hideAdLayout() {
        // Guarded the same way as showNativeAd, since it can be called after the view no longer
        // exists.
        if (view != null && isVisible) binding.adLayout.visibility = View.GONE
    }
}
