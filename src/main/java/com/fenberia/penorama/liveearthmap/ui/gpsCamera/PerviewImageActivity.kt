/*
 * Shows one saved image whose path arrives in the "image_path" extra. The user can share it
 * through a FileProvider URI or delete it after confirming in a bottom sheet. That sheet may hold
 * a native ad. showDeleteConfirmDialog checks premium state, network transport and a remote flag,
 * then takes the first shared NativeAdManager source that is either loading or loaded. A loading
 * source gets a NativeAdWait that later calls populateNativeAd with the ad or hideAdLayout with
 * null, while a loaded ad goes straight to populateNativeAd. Both of those recheck that the
 * activity is alive and the sheet still showing, because a callback can arrive after the sheet has
 * closed.
 */
package com.fenberia.penorama.liveearthmap.ui.gpsCamera

import app.callbacks3.NativeAdWait
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import ads.AdMediaType
import ads.NativeAdManager
import analytics.AnalyticsLogger
import com.google.android.gms.ads.nativead.NativeAd
import com.fenberia.penorama.liveearthmap.R
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.isActivityAlive
import app.ads.core.logMessage
import databinding.ActivityPreviewImageBinding
import app.databinding.PreviewDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog as ActionSheet
import java.io.File
import java.util.concurrent.CancellationException

class PerviewImageActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Lazy, so the binding is inflated on first use in onCreate, once the activity has a
     * layoutInflater.
     */
    val binding: ActivityPreviewImageBinding by lazy {
        ActivityPreviewImageBinding.inflate(layoutInflater)
    }
    /**
     * Kept as a field so that the slot sizing in showDeleteConfirmDialog and the later fill in
     * populateNativeAd read the same media type.
     */
    var adMediaType = AdMediaType.WITHOUT_MEDIA
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Pads the root by the system bar insets so content is not drawn under the status or
        // navigation bars. Returning the insets leaves them available to child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        AnalyticsLogger.logScreen(this, "image_preview_screen_displayed")

        // May be null. Every action below is wrapped in imagePath?.let, so with no extra the share
        // and delete buttons do nothing.
        val imagePath = intent.getStringExtra("image_path")
        binding.imagePreview.setImageURI(imagePath?.let { Uri.parse(it) })

        binding.backBtn.setOnClickListener {
            finish()
        }

        binding.shareButton.setOnClickListener {
            imagePath?.let { path ->
                val uri = FileProvider.getUriForFile(this, "$packageName.provider", File(path))
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    // Lets the receiving app read the content URI without holding a storage
                    // permission of its own.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                startActivity(Intent.createChooser(shareIntent, null))
            }
        }

        binding.deleteButton.setOnClickListener {
            imagePath?.let { path ->
                showDeleteConfirmDialog {
                    val imageFile = File(path)
                    if (imageFile.exists()) {
                        imageFile.delete()
                    }
                }
            }
        }
    }

    /**
     * The sheet is shown before the ad area is decided. The ad area stays visible only for a
     * non-premium user on a Wi-Fi, cellular or ethernet network with showPreviewImageDeleteDialogNative equal to 1.
     * Every other path reaches the hide at the end.
     */
    fun showDeleteConfirmDialog(onDeleteConfirmed: () -> Any?) {
        val sheet = ActionSheet(this)
        val dialogBinding = PreviewDialogBinding.inflate(layoutInflater)
        val loadNative = dialogBinding.admobNativeContainer
        val dialogNativeBorder = dialogBinding.nativeBorder
        val dialogNativeContainer = dialogBinding.nativeContainer
        val adLayout = dialogBinding.adLayout

        dialogBinding.cancelButton.setOnClickListener {
            sheet.dismiss()
        }

        dialogBinding.deleteButton.setOnClickListener {
            sheet.dismiss()
            onDeleteConfirmed.invoke()
        }

        // Showing the sheet before any ad lookup is what lets the isShowing checks in
        // populateNativeAd, hideAdLayout and loadAdOrDeferUntilReady pass when an ad is already
        // loaded and placed synchronously.
        sheet.setContentView(dialogBinding.root)
        sheet.show()
        if (!PremiumBilling.isPremium) {
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = cm.activeNetwork
            val capabilities = network?.let { cm.getNetworkCapabilities(it) }
            // With no active network, capabilities is null and each "== true" comparison turns
            // that null into false, so offline counts as not connected.
            val isConnected = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
            if (isConnected) {
                if (AdConfig.showPreviewImageDeleteDialogNative == 1) {
                    adMediaType = AdMediaType.WITHOUT_MEDIA
                    // Sizes the container, the AdMob container and the border for the chosen media
                    // type before any ad view is placed in them.
                    NativeAdManager.applyNativeAdSize(
                        this,
                        dialogNativeContainer,
                        loadNative,
                        dialogNativeBorder,
                        adMediaType
                    )
                    binding.root.requestLayout()
                    if (AdConfig.showNativeBorder) {
                        val colorPrimary = AdConfig.primaryColor
                        // A blank colour string keeps the border's default tint. A non-blank
                        // string that Color.parseColor cannot read throws IllegalArgumentException
                        // here.
                        if (colorPrimary.isNotBlank()) {
                            dialogNativeBorder.backgroundTintList =
                                ColorStateList.valueOf(Color.parseColor(colorPrimary))
                        }
                        dialogNativeBorder.visibility = View.VISIBLE
                    } else {
                        dialogNativeBorder.visibility = View.GONE
                    }
                    dialogNativeContainer.let {
                        try {
                            // Clears any ad view left in the AdMob container.
                            // CancellationException is rethrown so cancellation still propagates,
                            // and any other failure is only logged.
                            loadNative.removeAllViews()
                        } catch (e: CancellationException) {
                            throw e
                        } catch (t: Throwable) {
                            logMessage(t.localizedMessage)
                        }
                        it.visibility = View.VISIBLE
                        // The loading indicator and the ad layout become visible before the
                        // lookup. A source that later reports null therefore has to reach
                        // hideAdLayout to remove them.
                        dialogBinding.nativeLoadingAd.visibility = View.VISIBLE
                        adLayout.visibility = View.VISIBLE

                        // Clears every waiting callback in the shared NativeAdManager so that none
                        // left from an earlier registration fills views it no longer owns. The
                        // branch below then sets at most one of them.
                        NativeAdManager.innerCallback = null
                        NativeAdManager.exitNativeAd = null
                        NativeAdManager.featureOneCallback = null
                        NativeAdManager.secondaryCallback = null
                        NativeAdManager.featureThreeCallback = null
                        NativeAdManager.fullScreenCallback = null
                        NativeAdManager.languageCallback = null

                        // Sources are tried in this order: feature one, feature three, full
                        // screen, language, then inner. A load in progress takes precedence over a
                        // later source's loaded ad. For example, featureOneLoading true with
                        // featureThreeNativeAd set still waits for feature one.
                        when {
                            // Feature one loading or available
                            NativeAdManager.featureOneLoading -> {
                                // Called later with the loaded ad, or with null on failure, which
                                // hides the ad area. The three loading branches below follow the
                                // same pattern.
                                NativeAdManager.featureOneCallback = NativeAdWait { nativeAd ->
                                    if (nativeAd != null) {
                                        populateNativeAd(nativeAd, dialogBinding, sheet)
                                    } else {
                                        hideAdLayout(dialogBinding, sheet)
                                    }
                                }
                            }

                            NativeAdManager.featureOneNativeAd != null -> {
                                populateNativeAd(
                                    NativeAdManager.featureOneNativeAd!!,
                                    dialogBinding,
                                    sheet
                                )
                            }

                            // Feature three loading or available
                            NativeAdManager.featureThreeLoading -> {
                                NativeAdManager.featureThreeCallback = NativeAdWait { nativeAd ->
                                    if (nativeAd != null) {
                                        populateNativeAd(nativeAd, dialogBinding, sheet)
                                    } else {
                                        hideAdLayout(dialogBinding, sheet)
                                    }
                                }
                            }

                            NativeAdManager.featureThreeNativeAd != null -> {
                                populateNativeAd(
                                    NativeAdManager.featureThreeNativeAd!!,
                                    dialogBinding,
                                    sheet
                                )
                            }

                            // Full Screen ad loading or available
                            NativeAdManager.fullScreenLoading -> {
                                NativeAdManager.fullScreenCallback = NativeAdWait { nativeAd ->
                                    if (nativeAd != null) {
                                        populateNativeAd(nativeAd, dialogBinding, sheet)
                                    } else {
                                        hideAdLayout(dialogBinding, sheet)
                                    }
                                }
                            }

                            NativeAdManager.fullScreenNativeAd != null -> {
                                populateNativeAd(
                                    NativeAdManager.fullScreenNativeAd!!,
                                    dialogBinding,
                                    sheet
                                )
                            }

                            // Language ad loading or available
                            NativeAdManager.languageAdLoading -> {
                                NativeAdManager.languageCallback = NativeAdWait { nativeAd ->
                                    if (nativeAd != null) {
                                        populateNativeAd(nativeAd, dialogBinding, sheet)
                                    } else {
                                        hideAdLayout(dialogBinding, sheet)
                                    }
                                }
                            }

                            NativeAdManager.languageNativeAd != null -> {
                                populateNativeAd(
                                    NativeAdManager.languageNativeAd!!,
                                    dialogBinding,
                                    sheet
                                )
                            }

                            // Inner ad loading or available
                            else -> {
                                // No shared source is loading or loaded, so a cached inner ad is
                                // used or a new one is requested.
                                loadAdOrDeferUntilReady(dialogBinding, sheet)
                            }
                        }
                    }
                    // Leaving here keeps adLayout visible while an ad may still arrive through a
                    // registered callback.
                    return
                }
            }
        }
        dialogBinding.adLayout.visibility = View.GONE
    }

    fun populateNativeAd(
        _nativeAd: NativeAd,
        _binding: PreviewDialogBinding,
        _sheet: ActionSheet
    ) {
        // Callbacks may fire after the activity has finished or the sheet was dismissed. Writing
        // into those views is then skipped.
        if (!isActivityAlive(this) || !_sheet.isShowing) return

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
    }

    fun hideAdLayout(_binding: PreviewDialogBinding, _sheet: ActionSheet) {
        // Touches the views only while the activity is alive and the sheet is showing. Otherwise
        // they are left as they are.
        if (isActivityAlive(this) && _sheet.isShowing) {

            _binding.adLayout.visibility = View.GONE
        }
    }

    /**
     * A cached inner ad is shown at once. Otherwise, while the sheet is showing, innerCallback is
     * registered, and a load starts only when innerAdLoading is false.
     */
    fun loadAdOrDeferUntilReady(_binding: PreviewDialogBinding, _sheet: ActionSheet) {
        val existingInnerAd = NativeAdManager.innerNativeAd
        if (existingInnerAd != null) {
            populateNativeAd(existingInnerAd, _binding, _sheet)
            return
        }
        if (isActivityAlive(this) && _sheet.isShowing) {
            NativeAdManager.innerCallback = NativeAdWait { nativeAd ->
                if (nativeAd != null) {
                    populateNativeAd(nativeAd, _binding, _sheet)
                } else {
                    hideAdLayout(_binding, _sheet)
                }
            }

            if (!NativeAdManager.innerAdLoading) {
                // "PreviewImage" is the label this screen passes. The saved images screen passes
                // "SaveImageDelete" for its own delete sheet.
                NativeAdManager.loadInnerAd(this, AdConfig.admobNativeInnerId, "PreviewImage", this)
            }
        }
    }

}
