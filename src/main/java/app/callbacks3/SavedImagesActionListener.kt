/*
 * Handles five buttons of the saved images screen, chosen by mode: delete, share, enter selection,
 * back, and a select-all toggle. Delete opens a confirmation bottom sheet and, when ads are
 * allowed, prepares a native ad slot inside it, then either waits on the feature-one ad through
 * SavedImagesAdCallback, shows a ready ad, or hands off to the activity's checkForFeatureAds.
 * Share, selection and the toggle read or change the selection set in the activity's imageAdapter
 * together with isSelectionMode and isAdLoaded, which the toggle uses as its all-selected flag.
 */
package app.callbacks3

import ads.AdMediaType
import ads.NativeAdManager
import app.analytics.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.graphics.toColorInt
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.logMessage
import app.ads.core.logTagged
import app.database.schema.DispatchFunction0
import app.databinding.PreviewDialogBinding
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.SavedImagesActivity
import com.google.android.material.bottomsheet.BottomSheetDialog as ActionSheet
import java.io.File
import java.util.concurrent.CancellationException

// mode 0: delete, 1: share, 2: enter selection, 3: back, else: toggle select all
class SavedImagesActionListener(private val activity: SavedImagesActivity,
                                private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(mode) {
            0 -> {
                AnalyticsLogger.logEvent(activity, "delete_images_button_clicked")
                logTagged("A-0", "NativeTesting")
                // Created before the sheet and invoked only from the delete button, after the
                // sheet is dismissed; cancel never calls it.
                val onDeleteConfirmed: DispatchFunction0 = DispatchFunction0(activity, 18)
                val dialog = ActionSheet(activity)
                val binding = PreviewDialogBinding.inflate(activity.layoutInflater)
                val admobNativeContainer = binding.admobNativeContainer
                val nativeBorder = binding.nativeBorder
                val nativeContainer = binding.nativeContainer
                val adLayout = binding.adLayout
                binding.cancelButton.setOnClickListener {
                    dialog.dismiss()
                }
                binding.deleteButton.setOnClickListener {
                    dialog.dismiss()
                    onDeleteConfirmed()
                }
                // Back press or an outside tap also ends in dismiss, so onDeleteDialogDismissed
                // runs on every way the sheet closes.
                dialog.setOnCancelListener {
                    dialog.dismiss()
                }
                dialog.setOnDismissListener {
                    activity.onDeleteDialogDismissed()
                }
                logTagged("A", "NativeTesting")
                // The sheet is shown before any ad work, so the confirm and cancel buttons work
                // whether or not an ad appears.
                dialog.setContentView(binding.root)
                dialog.show()
                // An ad is attempted only for non-premium users on Wi-Fi, cellular or ethernet
                // with showSavedImageDeleteDialogNative equal to 1. Every other path falls through to hiding adLayout.
                val isPremium = PremiumBilling.isPremium
                if (!isPremium) {
                    val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network = connectivityManager.activeNetwork
                    if (network != null) {
                        val capabilities = connectivityManager.getNetworkCapabilities(network)
                        if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(
                                NetworkCapabilities.TRANSPORT_CELLULAR
                            ) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                            if (AdConfig.showSavedImageDeleteDialogNative == 1) {
                                logTagged("B", "NativeTesting")
                                // Detaches every callback left in NativeAdManager's slots by
                                // earlier screens before this sheet registers its own.
                                NativeAdManager.languageCallback = null
                                NativeAdManager.innerCallback = null
                                NativeAdManager.featureOneCallback = null
                                NativeAdManager.secondaryCallback = null
                                NativeAdManager.featureThreeCallback = null
                                NativeAdManager.fullScreenCallback = null
                                // The sheet uses the layout without media, and the containers are
                                // sized for that type before they are made visible.
                                activity.adMediaType = AdMediaType.WITHOUT_MEDIA
                                NativeAdManager.applyNativeAdSize(activity, nativeContainer, admobNativeContainer, nativeBorder, activity.adMediaType)
                                activity.binding.root.requestLayout()
                                if (AdConfig.showNativeBorder) {
                                    val rawColor = AdConfig.primaryColor
                                    // A blank primaryColor keeps the border's current tint but
                                    // still shows the border.
                                    if (rawColor.isNotBlank()) {
                                        nativeBorder.backgroundTintList = ColorStateList.valueOf(rawColor.toColorInt())
                                    }
                                    nativeBorder.visibility = View.VISIBLE
                                } else {
                                    nativeBorder.visibility = View.GONE
                                }
                                // Errors while clearing old ad views are only logged, except
                                // CancellationException, which is rethrown so coroutine
                                // cancellation still propagates.
                                try {
                                    admobNativeContainer.removeAllViews()
                                } catch (e: CancellationException) {
                                    throw e
                                } catch (e: Throwable) {
                                    logMessage(e.localizedMessage)
                                }
                                nativeContainer.visibility = View.VISIBLE
                                binding.nativeLoadingAd.visibility = View.VISIBLE
                                // adLayout is made visible here; only the fall-through path below
                                // hides it.
                                adLayout.visibility = View.VISIBLE
                                // The callbacks are cleared again and adPreferences is reset just
                                // before the feature-one slot is checked.
                                NativeAdManager.innerCallback = null
                                NativeAdManager.adPreferences = null
                                NativeAdManager.featureOneCallback = null
                                NativeAdManager.secondaryCallback = null
                                NativeAdManager.featureThreeCallback = null
                                NativeAdManager.fullScreenCallback = null
                                NativeAdManager.languageCallback = null
                                logTagged("checkForPreloadedAndInnerNativeAd", "NativeTesting")
                                logTagged("checkForFeatureOneAd", "NativeTesting")
                                // Feature one is the first slot tried: while it loads, a mode-0
                                // SavedImagesAdCallback is registered; a ready ad is shown at
                                // once; otherwise checkForFeatureAds takes over.
                                if (NativeAdManager.featureOneLoading) {
                                    val callback = SavedImagesAdCallback(activity, binding, dialog, 0)
                                    NativeAdManager.featureOneCallback = callback
                                } else {
                                    NativeAdManager.featureOneNativeAd?.let {
                                        activity.populateNativeAd(it, binding, dialog)
                                    } ?: run {
                                        activity.checkForFeatureAds(binding, dialog)
                                    }
                                }
                                // Returning skips the line below, which would hide the ad layout
                                // this branch just prepared.
                                return
                            }
                        }
                    }
                }
                // This is reached when the user is premium, offline, on another transport, or when
                // showSavedImageDeleteDialogNative is not 1.
                adLayout.visibility = View.GONE
            }
            1 -> {
                AnalyticsLogger.logEvent(activity, "share_images_button_clicked")
                val selectedFiles = activity.imageAdapter?.selectedItems
                // A null adapter or an empty selection only shows a toast.
                if (selectedFiles != null && selectedFiles.isNotEmpty()) {
                    val uris = ArrayList<Uri>()
                    for (imageFile in selectedFiles) {
                        // Each file becomes a content Uri through the FileProvider registered
                        // under the package name plus .provider; a file outside its configured
                        // paths makes getUriForFile throw IllegalArgumentException.
                        val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.provider", imageFile)
                        uris.add(uri)
                    }
                    val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                        type = "image/*"
                        putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                        // The read grant lets the chosen app open the content Uris listed in
                        // EXTRA_STREAM.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.title_share_images)))
                } else {
                    Toast.makeText(activity, activity.getString(R.string.msg_no_images_selected), Toast.LENGTH_SHORT).show()
                }
            }
            2 -> {
                AnalyticsLogger.logEvent(activity, "multiple_selection_button_clicked")
                // Pressing it while already selecting only logs the event; the icon changes just
                // when selection mode is entered.
                if (activity.isSelectionMode == false) {
                    activity.isSelectionMode = true
                    activity.binding.multipleSelection.setImageResource(R.drawable.select_enabled)
                }
            }
            3 -> {
                // Back first leaves selection mode; a second press finishes the screen.
                if (activity.isSelectionMode) {
                    activity.exitSelectionMode()
                } else {
                    activity.finish()
                }
            }
            else -> {
                AnalyticsLogger.logEvent(activity, "multiple_selection_button_clicked")
                // isAdLoaded serves as the toggle state here: true means all files were selected,
                // so this press clears the set, resets the icon and leaves selection mode.
                if (activity.isAdLoaded) {
                    activity.imageAdapter?.let { adapterToDeselect ->
                        adapterToDeselect.selectedItems.clear()
                        adapterToDeselect.notifyDataSetChanged()
                    }
                    activity.isAdLoaded = false
                    activity.binding.multipleSelection.setImageResource(R.drawable.select_images)
                    activity.exitSelectionMode()
                } else {
                    // The existing set is cleared and refilled, so files picked before are not
                    // duplicated.
                    activity.imageAdapter?.let { adapterToSelect ->
                        val filesToSelect = adapterToSelect.selectedItems
                        filesToSelect.clear()
                        // Only File entries are selected; example: items of two files and one
                        // non-File entry yield a set of those two files.
                        adapterToSelect.items.forEach {
                            if (it is File) {
                                filesToSelect.add(it)
                            }
                        }
                        adapterToSelect.notifyDataSetChanged()
                    }
                    activity.isAdLoaded = true
                    activity.binding.multipleSelection.setImageResource(R.drawable.select_enabled)
                }
            }
        }
    }
}
