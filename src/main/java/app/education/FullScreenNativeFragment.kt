/*
 * Shows a full-screen native ad in a fragment and lets the user leave it through a skip button or
 * the back key. onResume looks for an ad in order: the one held in nativeAd, then the one cached
 * in NativeAdManager.fullScreenNativeAd, then a manager callback plus a load request. Every found
 * ad goes through showNativeAd, which passes the views and adMediaType to populateNativeAd.
 * onViewCreated registers the back callback and onDestroyView removes it, while premium users skip
 * all ad work.
 */
package app.education

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.gms.ads.nativead.NativeAd
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.databinding.FragmentFeatureFullScreenNativeBinding
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.logFragmentEvent
import app.ads.core.logMessage
import app.ads.core.AppUtils.setClickAction
import ads.AdMediaType
import ads.NativeAdCallbacks
import ads.NativeAdManager
import java.util.concurrent.CancellationException

class FullScreenNativeFragment : Fragment(R.layout.fragment_feature_full_screen_native) {

    private lateinit var binding: FragmentFeatureFullScreenNativeBinding
    private var backPressedCallback: OnBackPressedCallback? = null
    /**
     * Public so a caller can supply an ad before onResume; once set, later resumes reuse it
     * instead of asking NativeAdManager.
     */
    var nativeAd: NativeAd? = null
    /**
     * onViewCreated resets this to WITHOUT_MEDIA, and onResume, which runs afterwards, sets
     * FULL_SCREEN_NATIVE before any ad is bound.
     */
    private var adMediaType: AdMediaType = AdMediaType.WITHOUT_MEDIA

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFeatureFullScreenNativeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        logFragmentEvent("full_screen_native_display")

        // Returns before any manager callback or load request is set up.
        if (PremiumBilling.isPremium) {
            binding.admobNativeContainer.visibility = View.GONE
            binding.nativeLoadingAd.visibility = View.VISIBLE
            return
        }

        adMediaType = AdMediaType.FULL_SCREEN_NATIVE
        // Failures while clearing old ad views are only logged, but a CancellationException is
        // rethrown so cancellation still propagates.
        runCatching {
            binding.admobNativeContainer.removeAllViews()
        }.onFailure {
            if (it is CancellationException) throw it
            logMessage(it.localizedMessage)
        }
        binding.nativeContainer.visibility = View.VISIBLE
        binding.nativeLoadingAd.visibility = View.VISIBLE

        binding.nativeContainer.visibility = View.VISIBLE

        if (nativeAd != null) {
            showNativeAd(nativeAd!!)
            return
        }

        // Keeping the manager's cached ad in nativeAd means later resumes take the first branch.
        nativeAd = NativeAdManager.fullScreenNativeAd
        if (nativeAd != null) {
            showNativeAd(nativeAd!!)
            return
        }

        val context = activity ?: return
        // With no visible view there is nothing to bind into, so neither the callback nor a load
        // is set up.
        if (view == null || !isVisible) return

        // The callback is one shared field on the manager, so the most recently resumed fragment
        // replaces any earlier receiver.
        NativeAdManager.fullScreenCallback = object : NativeAdCallbacks {
            override fun onNativeAdLoaded(ad: NativeAd?) = showNativeAd(ad)
        }

        val currentActivity = activity
        // While a load is already running, no second request is made; the callback above receives
        // that ad.
        if (currentActivity != null && !NativeAdManager.fullScreenLoading) {
            NativeAdManager.loadFeatureFullScreenAd(
                context,
                AdConfig.nativeFullscreenId,
                "FullScreen",
                currentActivity
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adMediaType = AdMediaType.WITHOUT_MEDIA

        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // With the flag off, the callback still consumes the back press, so only the skip
                // button leaves the screen.
                if (AdConfig.isNativeBackPressEnabled) {
                    findNavController().popBackStack()
                }
            }
        }
        // The callback is only registered while the fragment has a view
        val owner = if (getView() != null) viewLifecycleOwner else null
        if (owner != null) {
            backPressedCallback?.let {
                activity?.onBackPressedDispatcher?.addCallback(owner, it)
            }
        }

        binding.tvSkip.setClickAction {
            findNavController().popBackStack()
        }
    }

    fun hideAd() {
        if (view == null || !isVisible) return
        binding.admobNativeContainer.visibility = View.GONE
        binding.nativeLoadingAd.visibility = View.VISIBLE
    }

    fun showNativeAd(nativeAd: NativeAd?) {
        // Both guards silently drop an ad that arrives after the fragment lost its view or was
        // hidden, for example a late load callback.
        val context = activity ?: return
        if (view == null || !isVisible) return
        NativeAdManager.populateNativeAd(
            context,
            nativeAd,
            binding.nativeContainer,
            binding.admobNativeContainer,
            adMediaType,
            AdConfig.accentColor,
            { shown: Boolean ->
                // Nothing more to do once the ad is bound.
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated; clearing the field keeps a recreated view
        // from reusing the old callback.
        backPressedCallback?.remove()
        backPressedCallback = null
    }
}
