/*
 * Shows the app's exit dialog, decides which ad to show from remote config and premium state, and
 * exits the app when the dialog closes. onCreateView binds the views into binding, and
 * onViewCreated then chooses the banner path or the native path. Those paths call showBannerAd,
 * loadNativeAdOrHide, showNativeAd and the hide helpers, and each helper returns early once
 * binding or the view is gone. The ad managers are shared singletons, and this fragment registers
 * itself as their listener, so an ad that finishes loading later reaches it through the banner
 * callback or setState. The dismissed flag, reset in onViewCreated, gates both close callbacks.
 */
package app.callbacks2

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.HomeActivity
import java.util.concurrent.CancellationException
import app.ads.core.PremiumBilling
import app.ads.core.AdConfig
import app.ads.core.AppHelpers
import app.databinding2.ExitDialogBinding
import app.databinding.BindingAction
import app.ads.listener.TaggedHolder
import ads.BannerAdManager
import ads.NativeAdManager
import ads.AdMediaType
import app.ads.callback.ActionDispatcher
import app.base.BaseDialogFragment
import app.view.ViewFinder

/**
 * Exit dialog that shows a banner or a native ad according to AdConfig.exitAd. While dismissed
 * is false, closing it by cancel or dismiss exits the app through HomeActivity.
 */
class ExitDialogFragment : BaseDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every helper reads it through a null check
     * because ad callbacks can arrive after the view is destroyed.
     */
    var binding: ExitDialogBinding? = null
    /**
     * While this is false, both cancel and dismiss exit the app; nothing in this class sets it to
     * true.
     */
    var dismissed = false
    /**
     * The media layout handed to the native ad manager. It is switched to WITH_MEDIA_6A before the
     * native container is sized, and reused when the ad is populated.
     */
    var adMediaType: AdMediaType = AdMediaType.WITHOUT_MEDIA

    /**
     * Cancelling a dialog also dismisses it, so this hook and onDismiss can both run for one
     * close. Each calls exitApp and callbackAdOnCancellation on the held HomeActivity, if there is
     * one.
     */
    override fun onCancel(dialog: DialogInterface) {
        if (!dismissed) {
            HomeActivity.holder?.activity?.apply {
                exitApp()
                callbackAdOnCancellation()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment does not hold the destroyed view tree; later ad callbacks then
        // find binding null and return.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!dismissed) {
            HomeActivity.holder?.activity?.apply {
                exitApp()
                callbackAdOnCancellation()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset on each view creation so that a dialog shown again still exits on close.
        dismissed = false

        AppHelpers.logEvent(requireContext(), "exit_dialog_displayed")

        // Premium users, and fragments that AppHelpers rejects, get no ad; both ad areas are then
        // hidden.
        if (!PremiumBilling.isPremium && AppHelpers.isAdAllowed(this)) {

            val adPriority = AdConfig.exitAd
            // 1 shows the banner with the native ad as fallback, 2 shows the native ad
            if (adPriority == 1 || adPriority == 2) {

                if (adPriority == 1) {
                    // In banner mode the native area is hidden first, and it comes back only if
                    // the banner path falls back to loadNativeAdOrHide.
                    hideAdLayout()

                    binding?.let {

                        if (!PremiumBilling.isPremium && AppHelpers.isAdAllowed(this)) {
                            it.bannerAdViewContainer.visibility = View.VISIBLE

                            it.bannerAdParent.visibility = View.VISIBLE
                            it.bannerLoadingAd.visibility = View.VISIBLE

                            // Registers a callback so that a banner finishing its load later is
                            // delivered here. The callback is cleared whenever the native fallback
                            // is chosen.
                            BannerAdManager.bannerListener = BindingAction(6, this, it)

                            // There are three cases. A loaded banner is shown at once. If no
                            // banner is loading, the native ad is used instead. If a banner is
                            // still loading, the native ad is used only when one is already
                            // cached; otherwise the loading label stays up and the fragment waits
                            // for the listener.
                            when {
                                BannerAdManager.isBannerLoaded -> {
                                    BannerAdManager.bannerAdView?.let { showBannerAd(it) }
                                }

                                !BannerAdManager.isBannerLoading -> {
                                    BannerAdManager.bannerListener = null
                                    hideBannerAd()
                                    loadNativeAdOrHide()
                                }

                                else -> {
                                    NativeAdManager.nativeAd?.let {
                                        BannerAdManager.bannerListener = null
                                        hideBannerAd()
                                        loadNativeAdOrHide()
                                    }
                                }
                            }
                        } else {
                            hideBannerAd()
                        }
                    }
                } else {
                    // exitAd 2 skips the banner entirely and goes straight to the native ad.
                    hideBannerAd()
                    loadNativeAdOrHide()
                }
            } else {
                // Any exitAd value other than 1 or 2 shows no ad.
                hideAdLayout()
                hideBannerAd()
            }

        } else {
            hideAdLayout()
            hideBannerAd()
        }

        // The exit button listener is set on every path, with or without ads.
        binding?.btnExitApp?.setOnClickListener(ClickDispatcher(this, 0))
    }


    /**
     * Moves the shared banner view into this dialog, first detaching it from any earlier parent,
     * because a view that still has a parent cannot be added again.
     */
    fun showBannerAd(adView: AdView) {
        val binding = binding ?: return
        try {
            val bannerAdParent = binding.bannerAdParent
            val bannerAdViewContainer = binding.bannerAdViewContainer

            // Returns when the fragment has no view, as happens when the banner callback fires
            // after onDestroyView.
            if (view == null) return

            bannerAdViewContainer.visibility = View.VISIBLE
            bannerAdParent.visibility = View.VISIBLE
            binding.bannerLoadingAd.visibility = View.GONE
            bannerAdViewContainer.apply {
                removeAllViews()

                (adView.parent as? ViewGroup)?.removeView(adView)
            }
            bannerAdParent.addView(adView)

        } catch (e: CancellationException) {
            // Cancellation is rethrown so that it still propagates; any other failure is logged
            // and the banner stays hidden behind the loading label.
            throw e
        } catch (e: Throwable) {
            AppHelpers.logError(e.localizedMessage)
        }
    }

    /**
     * The early return leaves the views untouched once the fragment's view is gone.
     */
    fun hideBannerAd() {
        binding?.let {
            if (view == null) return
            it.bannerAdParent.visibility = View.GONE
            it.bannerAdViewContainer.visibility = View.GONE
            it.bannerLoadingAd.visibility = View.GONE
        }
    }

    /**
     * Ends in one of three states: the cached native ad is shown, the loading label is shown, or
     * the ad area is hidden. The area is hidden for premium users, when there is no active
     * network, when the network has none of Wi-Fi, cellular or ethernet transport, or when exitAd
     * is not 1 or 2.
     */
    fun loadNativeAdOrHide() {
        val context: Context = activity ?: return
        val binding = binding ?: return
        val nativeBorder = binding.nativeBorder
        val admobNativeContainer = binding.admobNativeContainer
        val nativeContainer = binding.nativeContainer
        val adLayout = binding.adLayout
        val nativeLoadingAd = binding.nativeLoadingAd

        if (!PremiumBilling.isPremium) {

            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork

            if (network != null) {
                val capabilities = connectivityManager.getNetworkCapabilities(network)

                if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                            )
                ) {

                    val adPriority = AdConfig.exitAd
                    if (adPriority == 1 || adPriority == 2) {

                        // Drops the cached native ad state once HomeActivity asks for a reset
                        HomeActivity.holder?.activity?.let { homeActivity ->
                            if (!homeActivity.isAdShowing && !homeActivity.isExiting && homeActivity.shouldResetNativeAd) {
                                homeActivity.shouldResetNativeAd = false
                                NativeAdManager.cachedAd = null
                                NativeAdManager.cachedAdView = null
                                NativeAdManager.cachedAdLoader = null
                                NativeAdManager.cachedAdRequest = null
                                NativeAdManager.cachedAdContainer = null
                                NativeAdManager.cachedAdActivity = null
                                NativeAdManager.adListener = null
                            }
                        }

                        // Fixes the media type before applyNativeAdSize sizes the containers, so
                        // that showNativeAd later populates them with the same layout.
                        adMediaType = AdMediaType.WITH_MEDIA_6A
                        val mediaType = adMediaType
                        activity?.let { fragmentActivity ->
                            NativeAdManager.applyNativeAdSize(
                                fragmentActivity,
                                nativeContainer,
                                admobNativeContainer,
                                nativeBorder,
                                mediaType
                            )
                            // Requests a layout pass so the new container sizes take effect.
                            this.binding?.root?.requestLayout()
                        }

                        if (AdConfig.showNativeBorder) {
                            val borderColor = AdConfig.primaryColor
                            // A blank colour keeps the default tint. A non-blank value must be one
                            // Color.parseColor accepts, such as "#FF0000", or it throws
                            // IllegalArgumentException.
                            if (!borderColor.isBlank()) {
                                nativeBorder.backgroundTintList =
                                    ColorStateList.valueOf(Color.parseColor(borderColor))
                            }
                            nativeBorder.visibility = View.VISIBLE
                        } else {
                            nativeBorder.visibility = View.GONE
                        }

                        try {
                            // Empties the container so that a previously populated ad is not shown
                            // alongside the new one.
                            admobNativeContainer.removeAllViews()
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Throwable) {
                            AppHelpers.logError(e.localizedMessage)
                        }

                        nativeContainer.visibility = View.VISIBLE
                        adLayout.visibility = View.VISIBLE

                        val nativeAd = NativeAdManager.nativeAd
                        // The listener is registered before the cached-ad check, so an ad that
                        // finishes loading after this method returns still reaches setState.
                        NativeAdManager.adListener = TaggedHolder(5, binding, this)

                        // The checks run in order: a cached ad is shown at once, a load in
                        // progress keeps the loading label, and with neither the whole ad area is
                        // hidden.
                        if (nativeAd != null) {
                            nativeLoadingAd.visibility = View.GONE
                            showNativeAd(nativeAd)
                            return
                        }
                        if (NativeAdManager.isLoading) {
                            nativeLoadingAd.visibility = View.VISIBLE
                            return
                        }
                        nativeLoadingAd.visibility = View.GONE
                        hideAdLayout()
                        return
                    }
                }
            }
        }
        // Reached only from the premium, no-network or other-exitAd paths above.
        adLayout.visibility = View.GONE
    }


    /** A native ad that reached LOADED is shown from NativeAdManager, where the loader keeps it. */
    fun setState(state: ads.AdState) {
        // Any other state is ignored, and the loading label stays as it is.
        if (state == ads.AdState.LOADED) NativeAdManager.nativeAd?.let { showNativeAd(it) }
    }

    fun showNativeAd(ad: NativeAd) {
        // Does nothing once the view is gone, because load callbacks can arrive after
        // onDestroyView.
        view ?: return
        activity?.let { act ->
            binding?.let {
                // Populates both containers with the adMediaType chosen in loadNativeAdOrHide, so
                // the content matches the size already applied.
                NativeAdManager.populateNativeAd(act, ad, it.nativeContainer, it.admobNativeContainer, adMediaType,
                    AdConfig.accentColor, ActionDispatcher(this, 7))
            }
        }
    }

    fun hideAdLayout() {
        binding?.let {
            if (view == null) return
            it.adLayout.visibility = View.GONE
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates with no parent. A missing required child throws NullPointerException naming its
        // resource, so a layout change fails at once rather than on first use.
        val view = layoutInflater.inflate(R.layout.fragment_exit_dialog, null, false)

        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val adLayout = ViewFinder.findChildViewById(R.id.adLayout, view) as ConstraintLayout?
            ?: missingView(R.id.adLayout)
        val admobNativeContainer = ViewFinder.findChildViewById(R.id.admob_native_container, view) as FrameLayout?
            ?: missingView(R.id.admob_native_container)
        val bannerAdParent = ViewFinder.findChildViewById(R.id.bannerAdParent, view) as ConstraintLayout?
            ?: missingView(R.id.bannerAdParent)
        val bannerAdViewContainer = ViewFinder.findChildViewById(R.id.bannerAdViewContainer, view) as FrameLayout?
            ?: missingView(R.id.bannerAdViewContainer)
        val bannerLoadingAd = ViewFinder.findChildViewById(R.id.bannerLoadingAd, view) as TextView?
            ?: missingView(R.id.bannerLoadingAd)
        val btnExitApp = ViewFinder.findChildViewById(R.id.btn_exit_app, view) as TextView?
            ?: missingView(R.id.btn_exit_app)
        // nativeBorder and vPl are kept as plain views with no cast.
        val nativeBorder = ViewFinder.findChildViewById(R.id.nativeBorder, view)
            ?: missingView(R.id.nativeBorder)
        val nativeContainer = ViewFinder.findChildViewById(R.id.native_container, view) as ConstraintLayout?
            ?: missingView(R.id.native_container)
        val nativeLoadingAd = ViewFinder.findChildViewById(R.id.nativeLoadingAd, view) as TextView?
            ?: missingView(R.id.nativeLoadingAd)
        val vPl = ViewFinder.findChildViewById(R.id.v_pl, view)
            ?: missingView(R.id.v_pl)
        // The cast throws if the layout's root is not a ConstraintLayout.
        val root = view as ConstraintLayout
        binding = ExitDialogBinding(
            root,
            adLayout,
            admobNativeContainer,
            bannerAdParent,
            bannerAdViewContainer,
            bannerLoadingAd,
            btnExitApp,
            nativeBorder,
            nativeContainer,
            nativeLoadingAd,
            vPl
        )
        return root
    }

}
