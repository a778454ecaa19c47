/*
 * Handles a click on a pinned location's menu control. With mode 0 it inflates the pin-location
 * menu, checks that each required view exists, builds a DialogAdBinding, stores it and a bottom
 * sheet on the PinLocationActivity reached through owner.items, and wires copy, share and delete
 * to PlaceOptionsClickListener with a shared flag. It then fills the sheet's ad area. A ready
 * cached native ad from NativeAdManager is shown, a loading one gets an AdLoadCallback, and
 * otherwise a new request starts. Any other mode passes a DialogAction to runDebounced on the
 * adapter.
 */
package app.gallery

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.logMessage
import app.ads.core.runDebounced
import app.callbacks2.AdLoadCallback
import app.callbacks2.DialogAction
import app.callbacks2.DialogCancelListener
import app.callbacks2.DialogDismissListener
import app.callbacks2.PlaceOptionsClickListener
import app.databinding.DialogAdBinding
import com.google.android.material.bottomsheet.BottomSheetDialog as ActionSheet
import app.ui.adapter.PlaceListAdapter
import app.views.ViewLookup
import com.google.android.material.card.MaterialCardView
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PinLocation
import com.fenberia.penorama.liveearthmap.ui.PinLocationActivity
import ads.AdMediaType
import ads.NativeAdManager
import kotlin.jvm.internal.Ref
import java.util.concurrent.CancellationException

/**
 * mode selects the action: 0 opens the menu sheet for pinLocation, and any other value schedules a
 * DialogAction with code 13.
 */
class PinLocationMenuClickListener(
    val owner: PlaceListAdapter,
    val pinLocation: PinLocation,
    val mode: Int
) : View.OnClickListener {


    override fun onClick(view: View) {
        when (mode) {
            // owner.items must be the PinLocationActivity, or the cast throws ClassCastException;
            // inside with, the activity's layoutInflater, dialogBinding, adDialog and ad state are
            // used directly.
            0 ->  with(owner.items as PinLocationActivity) {
                val placeModel = pinLocation
                // Inflated with no parent; its root later becomes the dialog's content view.
                val menuView = layoutInflater.inflate(R.layout.menu_pin_location, null, false)

                // Builds the error for the first required view the layout lacks
                val missingView = { id: Int ->
                    NullPointerException(
                        "Missing required view with ID: " + menuView.resources.getResourceName(id)
                    )
                }

                // Each lookup throws the NullPointerException built above for the first id that is
                // missing, so a layout that lacks any of these views fails here, before any dialog
                // is created.
                val adLayoutView = ViewLookup.findChildView(R.id.adLayout, menuView) as ConstraintLayout?
                    ?: throw missingView(R.id.adLayout)
                val admobContainerView =
                    ViewLookup.findChildView(R.id.admob_native_container, menuView) as FrameLayout?
                        ?: throw missingView(R.id.admob_native_container)
                val copyBtnView = ViewLookup.findChildView(R.id.copyBtn, menuView) as ConstraintLayout?
                    ?: throw missingView(R.id.copyBtn)
                // The three icon views are only checked for presence; they are not kept in the
                // binding.
                ViewLookup.findChildView(R.id.copyIcon, menuView) as MaterialCardView?
                    ?: throw missingView(R.id.copyIcon)
                val deleteBtnView = ViewLookup.findChildView(R.id.deleteBtn, menuView) as ConstraintLayout?
                    ?: throw missingView(R.id.deleteBtn)
                ViewLookup.findChildView(R.id.deleteIcon, menuView) as MaterialCardView?
                    ?: throw missingView(R.id.deleteIcon)
                val nativeBorderView = ViewLookup.findChildView(R.id.nativeBorder, menuView)
                    ?: throw missingView(R.id.nativeBorder)
                val nativeContainerView =
                    ViewLookup.findChildView(R.id.native_container, menuView) as ConstraintLayout?
                        ?: throw missingView(R.id.native_container)
                val loadingTextView = ViewLookup.findChildView(R.id.nativeLoadingAd, menuView) as TextView?
                    ?: throw missingView(R.id.nativeLoadingAd)
                val shareBtnView = ViewLookup.findChildView(R.id.shareBtn, menuView) as ConstraintLayout?
                    ?: throw missingView(R.id.shareBtn)
                ViewLookup.findChildView(R.id.shareIcon, menuView) as MaterialCardView?
                    ?: throw missingView(R.id.shareIcon)
                val topView = ViewLookup.findChildView(R.id.topView, menuView)
                    ?: throw missingView(R.id.topView)

                // The binding is stored on the activity as dialogBinding, and the code below reads
                // it back from there.
                val binding = DialogAdBinding()
                binding.root = menuView as ConstraintLayout
                binding.adLayout = adLayoutView
                binding.admobNativeContainer = admobContainerView
                binding.copyBtn = copyBtnView
                binding.deleteBtn = deleteBtnView
                binding.nativeBorder = nativeBorderView
                binding.nativeContainer = nativeContainerView
                binding.nativeLoadingAd = loadingTextView
                binding.shareBtn = shareBtnView
                binding.topView = topView
                dialogBinding = binding

                // The sheet is also kept on the activity as adDialog.
                val dialog = ActionSheet(this)
                adDialog = dialog

                // Reading the property into a local narrows it to non-null for the block below.
                val menuBinding = dialogBinding
                if (menuBinding != null) {
                    dialog.setCancelable(true)
                    dialog.setContentView(menuBinding.root as ConstraintLayout)
                    dialog.show()

                    // One mutable flag is shared by the dismiss and cancel listeners and by all
                    // three option buttons, so each sees the others' writes.
                    val cancelled = Ref.BooleanRef()
                    dialog.setOnDismissListener(
                        DialogDismissListener(
                            this@with,
                            cancelled,
                            1
                        )
                    )
                    // After the cancel listener, the copy, share and delete buttons get a
                    // PlaceOptionsClickListener with codes 0, 1 and 2, each bound to this pin, the
                    // shared flag and this dialog.
                    dialog.setOnCancelListener(
                        DialogCancelListener(
                            this@with,
                            cancelled,
                            1
                        )
                    )

                    (menuBinding.copyBtn as ConstraintLayout).setOnClickListener(
                        PlaceOptionsClickListener(
                            cancelled,
                            this@with,
                            placeModel,
                            dialog,
                            0
                        )
                    )

                    (menuBinding.shareBtn as ConstraintLayout).setOnClickListener(
                        PlaceOptionsClickListener(
                            cancelled,
                            this@with,
                            placeModel,
                            dialog,
                            1
                        )
                    )

                    (menuBinding.deleteBtn as ConstraintLayout).setOnClickListener(
                        PlaceOptionsClickListener(
                            cancelled,
                            this@with,
                            placeModel,
                            dialog,
                            2
                        )
                    )


                    // Read again from the activity, as menuBinding was above.
                    val adBinding = dialogBinding
                    if (adBinding != null) {
                        // adview holds the nativeBorder view and adRequest holds the
                        // nativeContainer layout.
                        val adview = adBinding.nativeBorder as View

                        val frameLayout = adBinding.admobNativeContainer as FrameLayout

                        val adRequest = adBinding.nativeContainer as ConstraintLayout

                        // adContainer is the whole ad area: it is made visible before a source is
                        // chosen and hidden at the end when any gate fails.
                        val adContainer = adBinding.adLayout as ConstraintLayout

                        // The ad is requested only under three conditions: the user is not
                        // premium, the network has Wi-Fi, cellular or Ethernet transport, and
                        // AdConfig.showPinDetailNative is 1. Otherwise the ad container is hidden.
                        if (!PremiumBilling.isPremium) {
                            val connectivityManager =
                                this@with.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            // activeNetwork is null when there is no default network, and then the
                            // ad area is hidden.
                            val network = connectivityManager.activeNetwork
                            if (network != null) {
                                val capabilities =
                                    connectivityManager.getNetworkCapabilities(network)
                                // getNetworkCapabilities may return null; that case also hides the
                                // ad area.
                                if (capabilities != null &&
                                    (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) &&
                                    AdConfig.showPinDetailNative == 1
                                ) {
                                    // Clears every NativeAdManager callback once, only when no
                                    // request is pending, no load is running and
                                    // callbacksResetPending is set; lowering the flag makes later
                                    // openings skip this block.
                                    if (!adRequested && !nativeAdLoading && callbacksResetPending) {
                                        callbacksResetPending = false
                                        NativeAdManager.featureOneCallback = null
                                        NativeAdManager.secondaryCallback = null
                                        NativeAdManager.featureThreeCallback = null
                                        NativeAdManager.fullScreenCallback = null
                                        NativeAdManager.languageCallback = null
                                        NativeAdManager.innerCallback = null
                                    }
                                    // Lays out the ad containers for the layout without media
                                    // before any ad is placed in them.
                                    refreshAdLayout(
                                        adRequest,
                                        frameLayout,
                                        adview,
                                        AdMediaType.WITHOUT_MEDIA,
                                        false
                                    )
                                    PinLocationActivity.setVisibleIfEnabled(adview)

                                    // Removes any ad view left in the container; failures are only
                                    // logged, but CancellationException is rethrown so coroutine
                                    // cancellation is not swallowed.
                                    try {
                                        frameLayout.removeAllViews()
                                    } catch (e: CancellationException) {
                                        throw e
                                    } catch (throwable: Throwable) {
                                        logMessage(throwable.localizedMessage)
                                    }

                                    // The container, the loading text and the whole area become
                                    // visible before a source is chosen, so the sheet shows its
                                    // loading state first.
                                    adRequest.visibility = View.VISIBLE

                                    (adBinding.nativeLoadingAd as TextView).visibility = View.VISIBLE

                                    adContainer.visibility = View.VISIBLE


                                    // Every slot callback and adPreferences are cleared here, so
                                    // among these only the callback chosen below, if any, stays
                                    // set.
                                    NativeAdManager.innerCallback = null
                                    NativeAdManager.adPreferences = null
                                    NativeAdManager.featureOneCallback = null
                                    NativeAdManager.secondaryCallback = null
                                    NativeAdManager.featureThreeCallback = null
                                    NativeAdManager.fullScreenCallback = null
                                    NativeAdManager.languageCallback = null

                                    // Slots are tried in a fixed order: featureOne, featureThree,
                                    // fullScreen, then language. For each slot a load in progress
                                    // comes before a ready ad, and the codes 0 to 3 follow that
                                    // order. Example: featureOne idle with no ad and featureThree
                                    // loading registers AdLoadCallback with code 1 and returns.
                                    // requestNativeAd runs only when every slot is idle and empty.
                                    when {
                                        NativeAdManager.featureOneLoading -> {
                                            NativeAdManager.featureOneCallback =
                                                AdLoadCallback(this@with, false, 0)
                                            return
                                        }

                                        NativeAdManager.featureOneNativeAd != null -> {
                                            // The branch condition has just checked that this ad
                                            // is not null; every ready ad is bound with false.
                                            populateNativeAd(NativeAdManager.featureOneNativeAd!!, false)
                                            return
                                        }

                                        NativeAdManager.featureThreeLoading -> {
                                            NativeAdManager.featureThreeCallback =
                                                AdLoadCallback(this@with, false, 1)
                                            return
                                        }

                                        NativeAdManager.featureThreeNativeAd != null -> {
                                            populateNativeAd(
                                                NativeAdManager.featureThreeNativeAd!!,
                                                false
                                            )
                                            return
                                        }

                                        NativeAdManager.fullScreenLoading -> {
                                            NativeAdManager.fullScreenCallback =
                                                AdLoadCallback(this@with, false, 2)
                                            return
                                        }

                                        NativeAdManager.fullScreenNativeAd != null -> {
                                            populateNativeAd(NativeAdManager.fullScreenNativeAd!!, false)
                                            return
                                        }

                                        NativeAdManager.languageAdLoading -> {
                                            NativeAdManager.languageCallback =
                                                AdLoadCallback(this@with, false, 3)
                                            return
                                        }

                                        NativeAdManager.languageNativeAd != null -> {
                                            populateNativeAd(NativeAdManager.languageNativeAd!!, false)
                                            return
                                        }

                                        else -> {
                                            // Every branch returns, so the line that hides the ad
                                            // area is reached only from a failed gate.
                                            requestNativeAd(false)
                                            return
                                        }
                                    }
                                }
                            }
                        }
                        // Reached for premium users, without a usable network, or when
                        // showPinDetailNative is not 1.
                        adContainer.visibility = View.GONE
                    }
                }
            }
            else -> {
                // Any mode other than 0 wraps the adapter and this pin in a DialogAction with code
                // 13 and hands it to runDebounced, with the adapter as receiver.
                owner.run {
					runDebounced(DialogAction(13, owner, pinLocation))
                }
            }
        }
    }


}
