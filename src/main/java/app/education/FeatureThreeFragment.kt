/*
 * Builds an onboarding page by binding its views by hand. On every resume it decides whether to
 * show a native ad with the small continue button, or the full continue button with no ad. The ad
 * comes from the fragment's own cached ad, else the ad NativeAdManager already holds, else a
 * callback registered on NativeAdManager that a single load request fills. showNativeAd then fills
 * the containers and sets adShown. adShown, continueSelected and mediaType are reset in
 * onViewCreated and steer onPause and onResume. Both continue buttons and Back set
 * continueSelected and hand off to AdManager.showFeatureAd.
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

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import app.ads.core.AdConfig
import app.ads.core.AppUtils
import app.ads.core.PremiumBilling
import app.ads.core.logFragmentEvent
import app.ads.core.logMessage
import app.ads.core.isViewNetworkAvailable
import app.ads.core.AppUtils.setClickAction as safeClick
import app.databinding.FeatureFirstBinding
import app.views.ViewFinder
import ads.AdMediaType
import ads.NativeAdCallbacks
import ads.NativeAdManager

import com.google.android.gms.ads.nativead.NativeAd
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.FeaturesActivity

import java.util.concurrent.CancellationException

/**
 * Third onboarding feature page. For non-premium users who are online, when
 * AdConfig.featureNative3 is 1 or 2 and Continue has not been chosen, it shows a native ad and
 * swaps to the small continue button.
 */
class FeatureThreeFragment : Fragment(R.layout.fragment_feature_third) {
    /**
     * Built in onCreateView; every other method reads views through it, so none of them may run
     * before onCreateView succeeds.
     */
    lateinit var binding: FeatureFirstBinding
    /**
     * Created in onViewCreated, then removed and cleared in onDestroyView.
     */
    var backCallback: OnBackPressedCallback? = null
    /**
     * Holds the ad once obtained. It is not reset in onViewCreated, so a recreated view reuses it
     * in onResume instead of asking NativeAdManager again.
     */
    var nativeAd: NativeAd? = null
    /**
     * Set only by populateNativeAd's callback in showNativeAd. When true, onResume just makes
     * adLayout visible again and onPause leaves the buttons alone.
     */
    var adShown = false
    /**
     * Set by either continue button or by Back; once true, onResume shows the full continue button
     * and hides the ad.
     */
    var continueSelected = false
    var shownAdOnce = false
    /**
     * Chosen in onResume from AdConfig.featureNative3 and passed to both sizing and population of
     * the ad, so both use the same layout.
     */
    var mediaType: AdMediaType = AdMediaType.WITHOUT_MEDIA

    /**
     * Acts only while a view exists and the fragment is visible, so the binding is not touched for
     * a destroyed view.
     */
    fun hideAdLayout() {
        if (view != null && isVisible) {
            binding.adLayout.visibility = View.GONE
        }
    }

    /**
     * Does nothing without a host activity or a visible view. populateNativeAd gets both
     * containers, and its callback marks adShown.
     */
    fun showNativeAd(ad: NativeAd) {
        val activity = activity ?: return
        if (view == null || !isVisible) return

        NativeAdManager.populateNativeAd(
            activity,
            ad,
            binding.nativeContainer,
            binding.admobNativeContainer,
            mediaType,
            AdConfig.accentColor,
            {
                adShown = true
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_feature_third, container, false)
        // Each required child is looked up in turn; the first one missing is reported by its id
        var missingId = R.id.adLayout
        // The labelled run lets each failed lookup leave only this block with return@bind, keeping
        // missingId at the id that failed; on success, root is returned from onCreateView
        // directly. Example: if continueBtn is absent, missingId is R.id.continueBtn when the
        // block exits and the exception names it.
        run bind@{
            val adLayout = ViewFinder.findChildView(R.id.adLayout, view) as ConstraintLayout? ?: return@bind
            missingId = R.id.admob_native_container
            val admobNativeContainer =
                ViewFinder.findChildView(R.id.admob_native_container, view) as FrameLayout? ?: return@bind
            missingId = R.id.buttonGroup
            // Some views (buttonGroup, dots one, two and four, title, description, image) are only
            // checked for presence and are not stored in the binding.
            ViewFinder.findChildView(R.id.buttonGroup, view) as Barrier? ?: return@bind
            missingId = R.id.continueBtn
            val continueBtn = ViewFinder.findChildView(R.id.continueBtn, view) as AppCompatButton? ?: return@bind
            missingId = R.id.continueBtnSmall
            val continueBtnSmall = ViewFinder.findChildView(R.id.continueBtnSmall, view) as TextView? ?: return@bind
            missingId = R.id.dotAFour
            ViewFinder.findChildView(R.id.dotAFour, view) as ImageView? ?: return@bind
            missingId = R.id.dotAOne
            ViewFinder.findChildView(R.id.dotAOne, view) as ImageView? ?: return@bind
            missingId = R.id.dotAThree
            val dotAThree = ViewFinder.findChildView(R.id.dotAThree, view) as ImageView? ?: return@bind
            missingId = R.id.dotATwo
            ViewFinder.findChildView(R.id.dotATwo, view) as ImageView? ?: return@bind
            missingId = R.id.dot_indicator_group
            val dotIndicatorGroup =
                ViewFinder.findChildView(R.id.dot_indicator_group, view) as ConstraintLayout? ?: return@bind
            missingId = R.id.dotIndicatorPlaceHolder
            val dotIndicatorPlaceHolder = ViewFinder.findChildView(R.id.dotIndicatorPlaceHolder, view) ?: return@bind
            missingId = R.id.featureDesc
            ViewFinder.findChildView(R.id.featureDesc, view) as TextView? ?: return@bind
            missingId = R.id.featureTitle
            ViewFinder.findChildView(R.id.featureTitle, view) as TextView? ?: return@bind
            missingId = R.id.imageViewFeatures
            ViewFinder.findChildView(R.id.imageViewFeatures, view) as ImageView? ?: return@bind
            missingId = R.id.nativeBorder
            val nativeBorder = ViewFinder.findChildView(R.id.nativeBorder, view) ?: return@bind
            missingId = R.id.native_container
            val nativeContainer =
                ViewFinder.findChildView(R.id.native_container, view) as ConstraintLayout? ?: return@bind
            missingId = R.id.nativeLoadingAd
            val nativeLoadingAd = ViewFinder.findChildView(R.id.nativeLoadingAd, view) as TextView? ?: return@bind

            // The inflated root must be a ConstraintLayout; any other root type fails this cast.
            val root = view as ConstraintLayout
            binding = FeatureFirstBinding(
                root,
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
            return root
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference means the next view gets the fresh callback built in
        // onViewCreated.
        backCallback?.remove()
        backCallback = null
    }

    override fun onPause() {
        super.onPause()
        // Until an ad has rendered, leaving the page hides both continue buttons and the dots;
        // onResume then decides again which ones to show.
        if (!adShown) {
            binding.continueBtn.visibility = View.GONE
            binding.continueBtnSmall.visibility = View.GONE
            binding.dotIndicatorPlaceHolder.visibility = View.GONE
            binding.dotIndicatorGroup.visibility = View.GONE
        }

    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only on the first display.
        logFragmentEvent("features_screen_3_display")

        val currentContext = context
        if (currentContext != null) {
            // Only when all four conditions hold are the small button and the dot placeholder
            // shown; any other case shows the full button.
            if (!PremiumBilling.isPremium && isViewNetworkAvailable() &&
                AdConfig.featureNative3.let { it == 1 || it == 2 } && !continueSelected
            ) {
                binding.continueBtn.visibility = View.GONE
                binding.continueBtnSmall.visibility = View.VISIBLE
                binding.dotIndicatorPlaceHolder.visibility = View.VISIBLE
            } else {
                binding.continueBtn.visibility = View.VISIBLE
                binding.continueBtnSmall.visibility = View.GONE
                binding.dotIndicatorPlaceHolder.visibility = View.GONE
            }

            // The dot group is shown in both cases, undoing what onPause hid.
            binding.dotIndicatorGroup.visibility = View.VISIBLE
        }

        val hostActivity = activity
        if (hostActivity != null) {
            // Premium users, no active network, or a network without Wi-Fi, cellular or Ethernet
            // transport all fall through to hiding adLayout at the end.
            if (!PremiumBilling.isPremium) {
                val connectivityManager =
                    hostActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetwork
                if (activeNetwork != null) {
                    val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                    if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                    ) {
                        val adType = AdConfig.featureNative3
                        // Example: featureNative3 = 2 gives WITH_MEDIA_6A and 1 gives
                        // WITHOUT_MEDIA, while 0 or 3 skip the ad and hide adLayout.
                        if ((adType == 1 || adType == 2) && !continueSelected) {

                            mediaType =
                                if (adType == 1) AdMediaType.WITHOUT_MEDIA else AdMediaType.WITH_MEDIA_6A

                            // An ad already rendered in this view only needs its layout made
                            // visible again.
                            if (adShown)
                                binding.adLayout.visibility = View.VISIBLE
                            else {
                                val sizeContext = this.context
                                if (sizeContext != null) {
                                    // Sizes the containers and the border for mediaType before any
                                    // ad is placed, then asks the root to lay out again.
                                    NativeAdManager.applyNativeAdSize(
                                        sizeContext,
                                        binding.nativeContainer,
                                        binding.admobNativeContainer,
                                        binding.nativeBorder,
                                        mediaType
                                    )
                                    binding.root.requestLayout()
                                }

                                binding.nativeBorder.run {
                                    // Set border state based on AdConfig.showNativeBorder
                                    if (AdConfig.showNativeBorder) {
                                        val shouldRockToRock = AdConfig.primaryColor
                                        // A blank primaryColor keeps the existing tint. A
                                        // non-blank one must be a color string Color.parseColor
                                        // accepts, such as "#RRGGBB", or it throws.
                                        if (shouldRockToRock.isNotBlank()) {
                                            backgroundTintList =
                                                ColorStateList.valueOf(Color.parseColor(shouldRockToRock))
                                        }
                                        visibility = View.VISIBLE
                                    } else {
                                        visibility = View.GONE
                                    }
                                }

                                // Clears any previous ad view. A coroutine cancellation is passed
                                // on, while any other failure is only logged, so the loading state
                                // below is still shown.
                                try {
                                    binding.admobNativeContainer.removeAllViews()
                                } catch (error: CancellationException) {
                                    throw error
                                } catch (error: Throwable) {
                                    logMessage(error.localizedMessage)
                                }

                                // The containers and the loading label are shown before any ad
                                // content arrives.
                                binding.nativeContainer.visibility = View.VISIBLE
                                binding.nativeLoadingAd.visibility = View.VISIBLE
                                binding.adLayout.visibility = View.VISIBLE
                                // Sources are tried in order: this fragment's cached ad, then the
                                // ad NativeAdManager already holds, then a callback that receives
                                // a later load.
                                nativeAd?.run {
                                    showNativeAd(this)
                                } ?: run {
                                    val preloadedAd = NativeAdManager.featureThreeNativeAd
                                    if (preloadedAd != null) {
                                        nativeAd = preloadedAd
                                        showNativeAd(preloadedAd)
                                    } else {
                                        // run is inline, so this return leaves onResume itself and
                                        // skips registering the callback and making the request
                                        // when the view is gone.
                                        if (view == null || !isVisible) return
                                        // Registered before the load state is checked, so a load
                                        // already in progress delivers into this fragment. A null
                                        // ad is stored but not shown.
                                        NativeAdManager.featureThreeCallback = object : NativeAdCallbacks { override fun onNativeAdLoaded(ad: NativeAd?) {
                                            nativeAd = ad
                                            showNativeAd(ad ?: return)
                                        } }

                                        // While a load is in progress, nothing more happens and
                                        // the callback waits. If a request was made before and
                                        // nothing is loading or held, the ad counts as
                                        // unavailable: the callback is cleared and the ad layout
                                        // hidden. Otherwise this is the first request, and it is
                                        // flagged before loading so no second request starts.
                                        if (!NativeAdManager.featureThreeLoading) {
                                            if (NativeAdManager.featureThreeRequested) {
                                                NativeAdManager.featureThreeCallback = null
                                                hideAdLayout()
                                            } else {
                                                NativeAdManager.featureThreeRequested = true
                                                val adActivity = activity
                                                if (adActivity != null) {
                                                    val adContext = this.context
                                                    if (adContext != null) {
                                                        NativeAdManager.loadFeatureThreeAd(
                                                            adContext,
                                                            AdConfig.featureNative3Id,
                                                            "FeatureThree",
                                                            adActivity
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Skips the final hide, leaving adLayout visible for this page.
                            return
                        }
                    }
                }
            }

            // Reached for premium users, when there is no usable network, for an ad type other
            // than 1 or 2, or after Continue was chosen.
            binding.adLayout.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reset for each new view, so a recreated view starts with no ad shown and Continue not
        // chosen, while nativeAd is kept.
        adShown = false
        continueSelected = false
        mediaType = AdMediaType.WITHOUT_MEDIA

        binding.continueBtn.safeClick {
            continueSelected = true
            // When the config calls for preloading, the full button is swapped for the small one
            // right away.
            if (AppUtils.shouldPreloadAdOnConfig(context)) {
                binding.continueBtn.visibility = View.GONE
                binding.continueBtnSmall.visibility = View.VISIBLE
                binding.dotIndicatorPlaceHolder.visibility = View.VISIBLE
            }

            logFragmentEvent("features_continue_clicked3")
            AdManager.showFeatureAd(requireActivity(), true)
        }

        binding.continueBtnSmall.safeClick {
            continueSelected = true
            logFragmentEvent("features_continue_clicked_small3")
            AdManager.showFeatureAd(requireActivity(), true)
        }

        // Enabled from creation, so Back never performs default navigation on this page. It marks
        // Continue and hands off to AdManager like the buttons do.
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                continueSelected = true
                AdManager.showFeatureAd(requireActivity(), true)
            }
        }

        // The back callback is tied to the view's lifecycle, so it is only registered while a view exists
        val lifecycleOwner = if (this.view != null) viewLifecycleOwner else null
        // Bound to viewLifecycleOwner, so the dispatcher drops the callback when the view is
        // destroyed.
        if (lifecycleOwner != null) {
            backCallback?.let { callback ->
                activity?.onBackPressedDispatcher?.addCallback(lifecycleOwner, callback)
            }
        }

        // The third dot appears only when FeaturesActivity reports an extra tab.
        if (FeaturesActivity.hasExtraTab) binding.dotAThree.visibility = View.VISIBLE
        else binding.dotAThree.visibility = View.GONE
    }
}
