/*
 * Lists the images stored in the app's files directory in a two-column grid, opens one in
 * PerviewImageActivity on tap, and in selection mode shares or deletes several at once. onResume
 * first places or requests the shared banner. Then, unless selection mode is on, it builds a fresh
 * GalleryAdapter, loads the file list and wires the delete and share buttons, finishing the
 * activity if the directory holds no images. The delete sheet may hold a native ad, found by a
 * chain of methods. Each method tries one shared NativeAdManager source (feature three, full
 * screen, language, then inner) and hands off to the next when that source is neither loading nor
 * loaded. Every method that touches sheet views first checks that the activity is alive and the
 * sheet is showing, because ad callbacks can arrive after the sheet closes.
 */
package com.fenberia.penorama.liveearthmap.ui.gpsCamera

import app.callbacks3.NativeAdWait
import app.callbacks3.SavedImagesDismissListener
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import ads.AdManager
import ads.AdMediaType
import ads.NativeAdManager
import analytics.AnalyticsLogger
import com.google.android.gms.ads.nativead.NativeAd
import com.fenberia.penorama.liveearthmap.R
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.setGone as gone
import app.ads.core.isActivityAlive
import app.ads.core.logDebug
import app.ads.core.logMessage
import app.ads.core.logTagged
import app.ads.core.setVisible as visible
import databinding.ActivitySavedImagesBinding
import app.databinding.PreviewDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog as ActionSheet
import app.gallery.GalleryAdapter
import app.support.AppUtils
import java.io.File
import java.util.concurrent.CancellationException

class SavedImagesActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any other use. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySavedImagesBinding
    /**
     * Nullable because it is first built in onResume. Calls made before that use ?. and do
     * nothing.
     */
    @JvmField var imageAdapter: GalleryAdapter? = null
    /**
     * While true, taps on images do not open the preview, back leaves selection instead of the
     * screen, and onResume keeps the current adapter.
     */
    var isSelectionMode = false
    var isAdLoaded = false
    var adMediaType = AdMediaType.WITHOUT_MEDIA

    companion object {
        /**
         * Held in the companion object, so its contents outlive any single instance of this
         * activity for as long as the process runs.
         */
        val selectedImages = mutableListOf<String>()
        const val DEFAULT_VALUE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivitySavedImagesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        AnalyticsLogger.logScreen(this, "saved_images_screen_displayed")
        // The system back gesture and the back button follow the same rule: leave selection mode
        // first, and finish only from normal mode.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (isSelectionMode) {
                        exitSelectionMode()
                    } else {
                        finish()
                    }
                }
            }
        )

        // Enter/Exit selection mode
        binding.multipleSelection.setOnClickListener {
            isSelectionMode = !isSelectionMode
            if (isSelectionMode) {
                selectedImages.clear()
                imageAdapter?.notifyDataSetChanged()
                binding.cardBottomNav.gone()
                binding.multipleSelection.setImageResource(R.drawable.multiple_selection)
                binding.multipleSelection.gone()
            } else {
                exitSelectionMode()
            }
        }

        binding.backBtn.setOnClickListener {
            if (isSelectionMode) {
                exitSelectionMode()
            } else {
                finish()
            }
        }

        // Delete selected images
        binding.multipleSelection.setOnClickListener {
            // With at least one item selected in the adapter, a tap runs the delete button's
            // handler, which opens the confirm sheet.
            if (imageAdapter?.selectedItems?.isNotEmpty() == true) {
                binding.deleteImages.performClick()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        imageAdapter?.refreshIfOnline()
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork
        val capabilities = network?.let { cm.getNetworkCapabilities(it) }
        // Wi-Fi, cellular or ethernet counts as connected. No active network gives null
        // capabilities, which counts as offline.
        val isConnected = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
        if (isConnected) {
            if (!PremiumBilling.isPremium) {
                binding.apply {
                    val adViewContainer: ViewGroup? = adBannerFrame
                    // With no banner yet, this registers a callback, shows the loading state and
                    // requests one. With a cached banner, that same AdView is moved into this
                    // screen's frame.
                    if (AdManager.adView == null) {
                        // The view work is wrapped in runOnUiThread so it runs on the UI thread
                        // whichever thread AdManager calls back on.
                        AdManager.bannerCallback = AdManager.Callback {
                            runOnUiThread {
                                val adView = AdManager.adView
                                // After a successful load, the AdView is first detached from any
                                // previous parent. A view can have only one parent, and addView
                                // throws IllegalStateException otherwise. A null AdView hides the
                                // banner area.
                                if (adView != null && adViewContainer != null) {
                                    (adView.parent as? ViewGroup)?.removeView(adView)
                                    adViewContainer.removeAllViews()
                                    adViewContainer.addView(adView)
                                    bannerLoadingAd.gone()
                                } else {
                                    hideBannerViews()
                                }
                            }
                        }
                        bannerContainer.visible()
                        adBannerFrame.visible()
                        bannerLoadingAd.visible()
                        adBannerFrame.removeAllViews()
                        if (adViewContainer != null) {
                            AdManager.loadBanner(this@SavedImagesActivity)
                        }
                    } else {
                        adViewContainer?.visible()
                        bannerLoadingAd.gone()
                        bannerContainer.visible()
                        adBannerFrame.visible()
                        AdManager.adView?.let { adView ->
                            try {
                                // Same single-parent rule: the cached AdView is detached from the
                                // screen that last showed it before it joins this frame.
                                val parent = adView.parent
                                if (parent is ViewGroup) {
                                    parent.removeView(adView)
                                }

                                adViewContainer?.removeAllViews()

                                // The elvis branch runs only when adViewContainer is null, since
                                // addView otherwise returns Unit.
                                adViewContainer?.addView(adView) ?: run {
                                    hideBannerViews()
                                }
                            } catch (e: CancellationException) {
                                // Cancellation is rethrown. Any other failure while moving the
                                // view is only logged, and the banner area stays visible.
                                throw e
                            } catch (t: Throwable) {
                                logMessage(t.localizedMessage)
                            }
                        } ?: run {
                            // Reached only if AdManager.adView reads null here after being
                            // non-null at the check above.
                            hideBannerViews()
                        }
                    }
                }
            } else {
                hideBannerViews()
            }
        } else {
            hideBannerViews()
        }

        // Skipped in selection mode, so returning from another activity, such as the share
        // chooser, keeps the current adapter and its selection.
        if (!isSelectionMode) {
            // onClick opens the preview only outside selection mode. The path travels as the
            // "image_path" extra that PerviewImageActivity reads.
            imageAdapter = GalleryAdapter(
                context = this@SavedImagesActivity,
                lifecycleOwner = this@SavedImagesActivity,
                onClick = { imagePath ->
                    if (!isSelectionMode) {
                        startActivity(
                            Intent(this@SavedImagesActivity, PerviewImageActivity::class.java)
                                .putExtra("image_path", imagePath)
                        )
                    }
                },
                onSelectionChange = {
                    selectedImages.clear()
                }
            )
            // Two columns. An item the adapter reports as VIEW_TYPE_BANNER takes both, so a banner
            // at position 4 fills a whole row while images sit two to a row.
            binding.rvImages.layoutManager = GridLayoutManager(this, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (imageAdapter?.getItemViewType(position)) {
                            GalleryAdapter.VIEW_TYPE_BANNER -> 2
                            else -> 1
                        }
                    }
                }
            }
            binding.rvImages.adapter = imageAdapter
            val savedFilePath = filesDir
            // Listed from filesDir, the same directory the delete handler re-reads after removing
            // files.
            val imagePaths = AppUtils.listImageFiles(savedFilePath)
            (binding.rvImages.adapter as? GalleryAdapter)?.setImageUrls(imagePaths)
            // An empty directory closes the screen. This also happens on resume after the last
            // image was deleted from the preview screen.
            if (imagePaths.isEmpty()) {
                finish()
            }
            // Delete selected images
            binding.deleteImages.setOnClickListener {
                // A fresh sheet and binding for each tap. Callbacks registered for an earlier
                // sheet therefore check that sheet's isShowing, which is false once it is
                // dismissed.
                val sheet = ActionSheet(this)
                val dialogBinding = PreviewDialogBinding.inflate(layoutInflater)
                dialogBinding.cancelButton.setOnClickListener {
                    sheet.dismiss()
                    // Cancel also leaves selection mode, so the selection is not carried over to a
                    // later delete.
                    exitSelectionMode()
                }
                dialogBinding.deleteButton.setOnClickListener {
                    sheet.dismiss()
                    // Deletes each selected File, then lists the directory again rather than
                    // removing items one by one, so the grid shows the files that actually remain.
                    // An empty result closes the screen.
                    imageAdapter?.selectedItems?.forEach { it.delete() }
                    val remainingPaths = AppUtils.listImageFiles(filesDir)
                    imageAdapter?.setImageUrls(remainingPaths)
                    exitSelectionMode()
                    if (remainingPaths.isEmpty()) {
                        finish()
                    }
                }
                sheet.setContentView(dialogBinding.root)
                // Shown before the ad lookup so that the isShowing checks along the chain pass for
                // an ad that is already loaded.
                sheet.show()
                if (PremiumBilling.isPremium) {
                    dialogBinding.adLayout.visibility = View.GONE
                } else {
                    checkForFeatureAds(dialogBinding, sheet)
                }
            }
            binding.shareImages.setOnClickListener {
                // Each selected file becomes a FileProvider content URI. With nothing selected,
                // the list is empty and the chooser still opens.
                val uris = ArrayList(imageAdapter?.selectedItems.orEmpty().map {
                    FileProvider.getUriForFile(this, "$packageName.provider", it)
                })
                val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                    type = "image/*"
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                startActivity(Intent.createChooser(shareIntent, null))
            }
        }
    }

    /**
     * First link of the chain. A feature three load in progress gets a callback, and a loaded
     * feature three ad is shown at once. Otherwise the full screen source is tried. Feature one is
     * not consulted on this screen.
     */
    fun checkForFeatureAds(
        _binding: PreviewDialogBinding,
        _sheet: ActionSheet
    ) {
        logTagged("checkForFeatureTwoAd", "NativeTesting")
        logTagged("checkForFeatureThreeAd", "NativeTesting")
        val featureTwoNativeAd = NativeAdManager.featureThreeNativeAd
        when {
            NativeAdManager.featureThreeLoading -> {
                NativeAdManager.featureThreeCallback = NativeAdWait { nativeAd ->
                    if (nativeAd != null) {
                        populateNativeAd(nativeAd, _binding, _sheet)
                    } else {
                        hideAdLayout(_binding, _sheet)
                    }
                }
            }

            featureTwoNativeAd != null -> {
                populateNativeAd(featureTwoNativeAd, _binding, _sheet)
            }

            else -> {
                checkForFullScreenAd(_binding, _sheet)
            }
        }
    }

    /**
     * Second link. Waits on or uses the full screen ad, or else falls through to the language ad.
     */
    fun checkForFullScreenAd(
        _binding: PreviewDialogBinding,
        _sheet: ActionSheet
    ) {
        logTagged("checkForFullScreenAd", "NativeTesting")
        when {
            NativeAdManager.fullScreenLoading -> {
                NativeAdManager.fullScreenCallback = NativeAdWait { nativeAd ->
                    if (nativeAd != null) {
                        populateNativeAd(nativeAd, _binding, _sheet)
                    } else {
                        hideAdLayout(_binding, _sheet)
                    }
                }
            }

            NativeAdManager.fullScreenNativeAd != null -> {
                populateNativeAd(
                    NativeAdManager.fullScreenNativeAd!!,
                    _binding,
                    _sheet
                )
            }

            else -> {
                checkForLanguageAd(_binding, _sheet)
            }
        }
    }

    /**
     * Third link. Waits on or uses the language ad, or else falls through to the inner ad.
     */
    fun checkForLanguageAd(
        _binding: PreviewDialogBinding,
        _sheet: ActionSheet
    ) {
        logTagged("checkForLanguageAd", "NativeTesting")
        when {
            NativeAdManager.languageAdLoading -> {
                NativeAdManager.languageCallback = NativeAdWait { nativeAd ->
                    if (nativeAd != null) {
                        populateNativeAd(nativeAd, _binding, _sheet)
                    } else {
                        hideAdLayout(_binding, _sheet)
                    }
                }
            }

            NativeAdManager.languageNativeAd != null -> {
                populateNativeAd(NativeAdManager.languageNativeAd!!, _binding, _sheet)
            }

            else -> {
                checkForInnerAd(_binding, _sheet)
            }
        }
    }

    /**
     * Last link, with no further fallback. A cached inner ad is shown at once. Otherwise, only
     * while the activity is alive and the sheet is showing, innerCallback is registered, and a
     * load starts unless innerAdLoading is already true.
     */
    fun checkForInnerAd(
        _binding: PreviewDialogBinding,
        _sheet: ActionSheet
    ) {
        logTagged("checkForInnerAd", "NativeTesting")
        val existingInnerAd = NativeAdManager.innerNativeAd
        if (existingInnerAd != null) {
            populateNativeAd(existingInnerAd, _binding, _sheet)
            return
        }
        logTagged("loadInnerNativeAd", "NativeTesting")
        logDebug(
            isActivityAlive(this).toString(),
            "NativeTesting",
            "loadInnerNativeAd: isValidContext"
        )
        logDebug(_sheet.isShowing.toString(), "NativeTesting", "loadInnerNativeAd: isShowing")
        if (isActivityAlive(this) && _sheet.isShowing) {
            logDebug("loadInnerNativeAd", "NativeTesting", "A: ")
            NativeAdManager.innerCallback = NativeAdWait { nativeAd ->
                if (nativeAd != null) {
                    populateNativeAd(nativeAd, _binding, _sheet)
                } else {
                    hideAdLayout(_binding, _sheet)
                }
            }
            if (!NativeAdManager.innerAdLoading) {
                // "SaveImageDelete" is this screen's label. The preview screen passes
                // "PreviewImage" for its own sheet.
                NativeAdManager.loadInnerAd(
                    this,
                    AdConfig.admobNativeInnerId,
                    "SaveImageDelete",
                    this
                )
            }
        }
    }

    /**
     * Collapses every banner view. Used for premium users, for the offline state, and for a
     * missing or failed banner.
     */
    fun hideBannerViews() {
        binding.apply {
            bannerContainer?.gone()
            bannerLoadingAd?.gone()
            adBannerFrame?.visibility = View.GONE
        }
    }

    /**
     * The lambda passed last hides this sheet's ad area. The alive and isShowing check drops an ad
     * that arrives after the sheet or activity is gone, and logs marker B instead.
     */
    fun populateNativeAd(
        _nativeAd: NativeAd,
        _binding: PreviewDialogBinding,
        _sheet: ActionSheet
    ) {
        logDebug("loadInnerNativeAd", "NativeTesting", "populateNativeAd: ")
        logDebug(
            isActivityAlive(this).toString(),
            "NativeTesting",
            "populateNativeAd: isValidContext"
        )
        logDebug(_sheet.isShowing.toString(), "NativeTesting", "populateNativeAd: isShowing")
        if (isActivityAlive(this) && _sheet.isShowing) {
            logDebug("loadInnerNativeAd", "NativeTesting", "populateNativeAd: A")
            val loadNative = _binding.nativeContainer
            val loadAdmobNative = _binding.admobNativeContainer
            NativeAdManager.populateNativeAd(
                this,
                _nativeAd,
                loadNative,
                loadAdmobNative,
                adMediaType,
                AdConfig.accentColor,
                { hideAdLayout(_binding, _sheet) }
            )
        } else {
            logDebug("loadInnerNativeAd", "NativeTesting", "populateNativeAd: B")
        }
    }

    /**
     * Leaves the views untouched when isActivityAlive is false or the sheet is no longer showing.
     */
    fun hideAdLayout(_binding: PreviewDialogBinding, _sheet: ActionSheet) {
        if (isActivityAlive(this) && _sheet.isShowing) {
            _binding.adLayout.visibility = View.GONE
        }
    }

    /** The delete sheet closed: the grid is redrawn, as SavedImagesDismissListener does. */
    fun onDeleteDialogDismissed() = SavedImagesDismissListener(this).onDismiss(null)

    /**
     * Resets the flag and clears the adapter's selected items. It then redraws every item so no
     * selection state remains on screen.
     */
    fun exitSelectionMode() {
        isSelectionMode = false
        imageAdapter?.run {
            selectedItems.clear()
            notifyDataSetChanged()
        }
        binding.apply {
            cardBottomNav.visibility = View.GONE
            multipleSelection.setImageResource(R.drawable.select_images)
            multipleSelection.visibility = View.GONE
        }
    }

}
