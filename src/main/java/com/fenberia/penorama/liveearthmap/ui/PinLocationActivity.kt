/*
 * Runs the pin-location screen. It shows the home and office coordinates stored in
 * SharedPrefUtils, observes the pinned places from PlaceDatabase, and places a bottom banner and
 * an inline native ad. onCreate builds the binding and data sources, clears the ad flags and calls
 * refreshAdSection. That method either shows a native ad already held by NativeAdManager,
 * registers an AdLoadCallback on a slot that is still loading, or falls through to
 * requestNativeAd. Results come back through populateNativeAd or hideAdLayout, where the inner
 * flag picks this screen's layout or the dialogBinding layout. onResume attaches or loads the
 * shared banner and rewrites the coordinate labels each time the screen returns.
 */
package com.fenberia.penorama.liveearthmap.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import android.widget.FrameLayout
import app.ads.callback.ActionDispatcher
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.isActivityAlive
import app.ads.core.logDebug
import app.ads.core.logMessage
import app.ads.core.setGone
import app.ads.core.setVisible
import app.callbacks2.AdLoadCallback
import app.callbacks2.FunctionObserver
import app.callbacks2.PinLocationCallback
import app.callbacks2.PinLocationClickListener
import app.databinding.DialogAdBinding
import app.databinding.PinLocationBinding
import app.databinding.SharedPrefUtils
import app.databinding2.TaggedDispatcher
import app.databinding2.applyColor
import com.google.android.material.bottomsheet.BottomSheetDialog as ActionSheet
import app.util.CoordinateFormatter
import app.gallery.LocationAwareHost
import app.ui.adapter.PlaceListAdapter
import ads.AdManager
import ads.AdMediaType
import ads.NativeAdManager
import com.google.android.gms.ads.nativead.NativeAd
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import java.util.concurrent.CancellationException

/**
 * Also implements LocationAwareHost, so code working through that interface can reach this
 * activity.
 */
class PinLocationActivity : BaseActivity(), LocationAwareHost {

    /**
     * Set in onCreate before refreshAdSection runs, because every ad and banner method reads views
     * through it.
     */
    lateinit var binding: PinLocationBinding
    lateinit var placeViewModel: PlaceViewModel
    var placeDatabase: PlaceDatabase? = null

    /**
     * Only used in onResume, where a null adapter means nothing is refreshed.
     */
    var pinAdapter: PlaceListAdapter? = null
    /**
     * While true, refreshAdSection only keeps adLayout visible and returns without touching any ad
     * slot.
     */
    @JvmField var nativeAdLoading = false
    /**
     * Becomes true once refreshAdSection gets past its hide checks and starts placing an ad.
     */
    @JvmField var adRequested = false
    /**
     * When set, refreshAdSection hides the ad section whatever the network or config says.
     */
    @JvmField var adDisabled = false
    /** True until the row menu first clears the native slots' callbacks for its own ad. */
    @JvmField var callbacksResetPending = true
    /**
     * Target for ads with inner = false; populateNativeAd ignores it unless adDialog is showing.
     */
    var dialogBinding: DialogAdBinding? = null
    var adDialog: ActionSheet? = null
    var locations: SharedPrefUtils? = null

    /** The stored home and office places, by the name the pin actions use. */
    val prefs: SharedPrefUtils? get() = locations

    companion object {
        /**
         * Flag given to the back button's listener; the home, office and add buttons use 1, 2 and
         * 3.
         */
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun setVisibleIfEnabled(flag: View) {
            if (AdConfig.showNativeBorder) {
                flag.apply {
                    val color = AdConfig.primaryColor
                    if (!color.isBlank()) {
                        applyColor(color)
                    }
                    visibility = View.VISIBLE
                }
            } else {
                flag.visibility = View.GONE
            }
        }
    }

    /**
     * Decides whether the inline native ad section shows and, if so, where its ad comes from.
     */
    fun refreshAdSection() {
        var isOnline = false
        if (!PremiumBilling.isPremium) {
            // Online only over Wi-Fi, cellular or ethernet
            val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // No active network gives null capabilities, so isOnline stays false. Premium users
            // skip the check, which also leaves it false and hides the section.
            val capabilities = manager.activeNetwork?.let { manager.getNetworkCapabilities(it) }
            isOnline = capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        }
        // && binds tighter than ||, so the section hides when offline, when
        // pinLocationNative is anything but 1 or 2 (0 or 3 hide it), or when adDisabled is
        // set.
        if (!isOnline || AdConfig.pinLocationNative != 1 && AdConfig.pinLocationNative != 2 || adDisabled) {
            binding.adLayout.visibility = View.GONE
            return
        }
        if (nativeAdLoading) {
            binding.adLayout.visibility = View.VISIBLE
            return
        }
        // Only reached when online, pinLocationNative is 1 or 2, and no load is marked in
        // progress.
        adRequested = true
        val container = binding.nativeContainer

        val border = binding.nativeBorder
        val appAdContainer = binding.admobNativeContainer
        // Only 1 or 2 reach here: 1 gives WITHOUT_MEDIA and 2 gives WITH_MEDIA_6A.
        // populateNativeAd applies the same mapping.
        val mediaType = if (AdConfig.pinLocationNative == 1)
            AdMediaType.WITHOUT_MEDIA else AdMediaType.WITH_MEDIA_6A

        // Sizes the containers for the chosen media type before any ad is attached; true makes
        // refreshAdLayout relayout this screen's root.
        refreshAdLayout(container, appAdContainer, border, mediaType, true)
        setVisibleIfEnabled(binding.nativeBorder)

        // CancellationException is rethrown so coroutine cancellation still propagates; any other
        // failure is logged and the method carries on.
        try {
            binding.admobNativeContainer.removeAllViews()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }

        binding.nativeContainer.visibility = View.VISIBLE
        binding.nativeLoadingAd.visibility = View.VISIBLE
        binding.adLayout.visibility = View.VISIBLE

        // Clears every slot's callback before this screen registers at most one of its own below.
        NativeAdManager.innerCallback = null
        NativeAdManager.adPreferences = null
        NativeAdManager.featureOneCallback = null
        NativeAdManager.secondaryCallback = null
        NativeAdManager.featureThreeCallback = null
        NativeAdManager.fullScreenCallback = null
        NativeAdManager.languageCallback = null

        // Slots are tried in order: featureOne, featureThree, fullScreen, language. A slot that is
        // loading gets this screen's callback and the search stops; otherwise a ready ad is shown
        // at once and the method returns. For example, if featureOne is idle with no ad and
        // featureThree is loading, only the callback tagged 1 is registered and no request is
        // made.
        if (NativeAdManager.featureOneLoading) {
            NativeAdManager.featureOneCallback =
                AdLoadCallback(this, true, 0)
        } else {
            NativeAdManager.featureOneNativeAd?.let {
                populateNativeAd(it, true); return
            }
            if (NativeAdManager.featureThreeLoading) {
                NativeAdManager.featureThreeCallback =
                    AdLoadCallback(this, true, 1)
            } else {
                NativeAdManager.featureThreeNativeAd?.let {
                    populateNativeAd(it, true); return
                }
                if (NativeAdManager.fullScreenLoading) {
                    NativeAdManager.fullScreenCallback =
                        AdLoadCallback(this, true, 2)
                } else {
                    NativeAdManager.fullScreenNativeAd?.let {
                        populateNativeAd(it, true); return
                    }
                    if (NativeAdManager.languageAdLoading) {
                        NativeAdManager.languageCallback =
                            AdLoadCallback(this, true, 3)
                    } else {
                        NativeAdManager.languageNativeAd?.let {
                            populateNativeAd(
                                it,
                                true
                            ); return
                        }
                        // Neither a loading slot nor a ready ad was found in any of the four
                        // slots.
                        requestNativeAd(true)
                    }
                }
            }
        }
    }

    /**
     * Reuses innerNativeAd when present. Otherwise registers the callback tagged 4 and starts
     * loadInnerAd only if no inner load is running, so a load in flight is not duplicated. Does
     * nothing if the activity is no longer alive.
     */
    fun requestNativeAd(reqFromInnerActivity: Boolean) {
        NativeAdManager.innerNativeAd?.let {
            populateNativeAd(
                it,
                reqFromInnerActivity
            ); return
        }
        if (this.isActivityAlive()) {
            logDebug(reqFromInnerActivity.toString(), "AdTesting", "loadInnerNativeAd")
            NativeAdManager.innerCallback = AdLoadCallback(
                this,
                reqFromInnerActivity,
                4
            )
            if (!NativeAdManager.innerAdLoading) {
                NativeAdManager.loadInnerAd(
                    this,
                    AdConfig.admobNativeInnerId,
                    "PinLocation",
                    this
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PinLocationBinding.inflate(layoutInflater)
        // Insets are applied to the root before it becomes the content view.
        applyWindowInsets(binding.root, this)
        setContentView(binding.root)

        locations = SharedPrefUtils(this)
        placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]
        placeDatabase = PlaceDatabase.getDatabase(this)


        // Flags are cleared before the first refreshAdSection so each new instance asks for an ad
        // afresh.
        nativeAdLoading = false  // reset native ad loading
        adRequested = false
        adDisabled = false       // re-enable ad section


        refreshAdSection()


        binding.backBtn.setOnClickListener(PinLocationClickListener(this, DEFAULT_FLAG))

        binding.homeConstraint.setOnClickListener(PinLocationClickListener(this, 1))
        binding.officeConstraint.setOnClickListener(PinLocationClickListener(this, 2))
        binding.addLocBtn.setOnClickListener(PinLocationClickListener(this, 3))

        // A null database or DAO result skips observing without error; the observer follows this
        // activity's lifecycle.
        placeDatabase?.placesDao()?.getPinLocations()?.observe(
            this,
            FunctionObserver(
                ActionDispatcher(this, 10), 0
            )
        )
    }

    public override fun onResume() {
        super.onResume()
        Log.e("findPin", "onresume")
        val isOnline = BaseActivity.isNetworkAvailable(this)

        // Offline or premium users never get a banner.
        if (!isOnline || PremiumBilling.isPremium) {
            hideAdBanner()
        } else {
            val container = binding.adBannerFrame

            val cached = AdManager.adView
            // No shared banner yet: registers a TaggedDispatcher (tag 8) for this container, shows
            // the loading view and starts loadBanner.
            if (cached == null) {
                AdManager.bannerCallback = TaggedDispatcher(8, this, container)
                binding.bannerContainer.setVisible()
                container.setVisible()
                binding.loadingAd.setVisible()
                binding.adBannerFrame.removeAllViews()
                AdManager.loadBanner(this)
            } else {
                container.setVisible()
                binding.loadingAd.setGone()
                binding.bannerContainer.setVisible()
                container.setVisible()

                try {
                    AdManager.adView?.let { bannerView ->
                        (bannerView.parent as? ViewGroup)?.removeView(bannerView)
                        container.removeAllViews()
                        container.addView(bannerView)
                    } ?: run {
                        // Reached when the shared banner became null between the check above and
                        // this let.
                        hideAdBanner()
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    logMessage(e.localizedMessage)
                }
            }
        }

        // A label is rewritten only when both latitude and longitude differ from 0f; otherwise it
        // keeps its current text.
        if (locations?.homeLatitude() != 0f && locations?.homeLongitude() != 0f) {
            binding.homeLocation.text = CoordinateFormatter.format(
                locations?.homeLatitude() ?: 0f,
                locations?.homeLongitude() ?: 0f,
                4
            )
        }

        if (locations?.officeLatitude() != 0f && locations?.officeLongitude() != 0f) {
            binding.officeLocation.text = CoordinateFormatter.format(
                locations?.officeLatitude() ?: 0f,
                locations?.officeLongitude() ?: 0f,
                4
            )
        }
        // Lets the list redraw after this screen returns, if an adapter has been set.
        pinAdapter?.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()
        Log.e("findPin", "onPause")
    }

    /**
     * Hides the banner container, its loading view and its frame together.
     */
    fun hideAdBanner() {
        binding.bannerContainer.setGone()
        binding.loadingAd.setGone()
        binding.adBannerFrame.setGone()
    }

    /**
     * inner = true hides this screen's ad layout and false hides the dialog's. Calls after the
     * activity is gone are ignored.
     */
    public fun hideAdLayout(inner: Boolean) {
        if (this.isActivityAlive().not()) return
        if (inner) {
            binding.adLayout.visibility = View.GONE
        } else {
            dialogBinding?.let {
                it.adLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Callbacks can arrive after the activity is gone, so that case returns first.
     */
    fun populateNativeAd(ad: NativeAd, inner: Boolean) {
        if (this.isActivityAlive().not()) return


        logDebug(inner.toString(), "AdTesting", "populateNativeAd")
        if (inner) {
            NativeAdManager.populateNativeAd(
                this,
                ad,
                binding.nativeContainer,
                binding.admobNativeContainer,
                if (AdConfig.pinLocationNative == 1) AdMediaType.WITHOUT_MEDIA else AdMediaType.WITH_MEDIA_6A,
                AdConfig.accentColor,
                PinLocationCallback(this, inner, 0)::invoke
            )
        } else {
            // A null adDialog also fails this check, so dialog ads are placed only while the sheet
            // is showing.
            if (adDialog?.isShowing != true) return
            dialogBinding?.let { dlg ->
                NativeAdManager.populateNativeAd(
                    this,
                    ad,
                    dlg.nativeContainer,
                    dlg.admobNativeContainer,
                    AdMediaType.WITHOUT_MEDIA,
                    AdConfig.accentColor,
                    PinLocationCallback(this, inner, 1)::invoke
                )
            }
        }
    }

    /**
     * fromInvoke = true relayouts this screen's root after sizing; false relayouts the dialog's
     * root, if there is one.
     */
    fun refreshAdLayout(
        customAdLayout: ConstraintLayout,
        admobAdContainer: FrameLayout,
        border: View,
        mediaType: AdMediaType,
        fromInvoke: Boolean

    ) {
        NativeAdManager.applyNativeAdSize(
            this,
            customAdLayout,
            admobAdContainer,
            border,
            mediaType
        )
        if (fromInvoke) {
            binding.root.requestLayout()
        } else {
            dialogBinding?.root?.requestLayout()
        }
    }
}
