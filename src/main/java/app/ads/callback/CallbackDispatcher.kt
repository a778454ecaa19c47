/*
 * Packs several unrelated callbacks into one function object: the constructor captures an integer
 * selector and two values, and each invoke call casts those values plus its single argument to the
 * types the selected branch expects, then forwards them. Branch 0 writes a string into preferences
 * and saves it through the store view model, and branch 1 switches the NewPremiumActivity views
 * between trial and non-trial text. Branches 2 to 8 hand their three values to static helpers, and
 * any other kind calls removeCallbacks on a handler. A value of the wrong type makes its cast
 * throw ClassCastException.
 */
package app.ads.callback

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ads.core.getFormattedString
import androidx.sqlite.SQLiteConnection as PurchaseCallback
import com.appsflyer.AFLogger
import com.appsflyer.sdk_base.logger.AFLoggerBase
import com.appsflyer.sdk_base.logger.LogTag
import com.obbetor.iap.billing.helper.billingPrefernces.PurchaseDao_Impl
import com.obbetor.iap.billing.helper.billingPrefernces.PurchasedProduct
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ff
import com.inmobi.media.Hc
import com.inmobi.media.ci_2
import com.inmobi.media.gk_2
import com.inmobi.media.va_2
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.NewPremiumActivity
import coroutines.CoroutineContext2
import dispatch.Dispatcher
import java.io.IOException
import okhttp3.internal.cache.DiskLruCache_2 as DiskLruCache
import androidx.datastore.preferences.core.MutablePreferences as EditablePreferences

/**
 * Single-argument callback that runs one of several actions, chosen by [kind],
 * on the captured [data] and [attachment].
 */
class CallbackDispatcher (
    val kind: Int,
    val data: Any?,
    val attachment: Any?
) : (Any?) -> Any?{

    /**
     * Returns whatever the chosen branch yields: null for kind 0, Unit for kind 1 and for the
     * fallback, and the helper's result for kinds 2 to 8. Any kind outside 0 to 8 lands in the
     * fallback, so kind 42, for example, is treated as a CoroutineContext2 and Dispatcher pair.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind){
            0 -> {
                val store = data as ProductDetailsStoreViewModel
                val callback = attachment as String

                val listener = p1 as EditablePreferences
                // The string is written into the mutable preferences first, and then the same
                // preferences object is passed to saveValue together with that string.
                listener[ProductDetailsStoreViewModel.VALUE_KEY] = callback
                store.saveValue(listener, callback)
                null
            }
            1 -> {
                val activity = data as NewPremiumActivity
                val finalfreeTrailItem = attachment as String
                val selectedTrial = p1 as Boolean

                val binding = activity.binding

                (binding.lastSmallOrangeCheck as ImageView).visibility = if (selectedTrial) View.VISIBLE else View.GONE
                binding.cancelAnyTimeText.visibility = if (!selectedTrial) View.VISIBLE else View.GONE
                binding.noPaymentTv.visibility = if (selectedTrial) View.VISIBLE else View.GONE
                (binding.trialEnabledTv as TextView).visibility = if (selectedTrial) View.VISIBLE else View.GONE

                if (selectedTrial) {
                    binding.continueText.text = activity.getString(R.string.continue_for_free)
                    (binding.renewalInfoText as TextView).text = activity.getString(R.string.no_payment_now)
                    // finalfreeTrailItem fills the payment info only in the trial case, while the
                    // headline format receives it in both cases.
                    binding.paymentInfoText.text= activity.getFormattedString(R.string.payment_info_trial_full, finalfreeTrailItem)
                    (binding.freeTrialToggleText as TextView).text = activity.getString(R.string.disable_free_trial)
                    (binding.headlineText as TextView).text = activity.getFormattedString(R.string.premium_headline_with_trial, finalfreeTrailItem)
                } else {
                    binding.continueText.text = activity.getString(R.string.continue_)
                    (binding.renewalInfoText as TextView).text = activity.getString(R.string.subs_with_auto_renewal_cancel_anytime)
                    binding.paymentInfoText.text = activity.getString(R.string.payment_info)
                    (binding.freeTrialToggleText as TextView).text = activity.getString(R.string.enable_free_trial)
                    (binding.headlineText as TextView).text = activity.getFormattedString(R.string.premium_headline_without_trial, finalfreeTrailItem)
                }
                Unit
            }
            2 -> {
                val field = data as LogTag
                val logger = attachment as String

                val contextGetter = p1 as AFLoggerBase
                AFLogger.k(field, logger, contextGetter)
            }
            3 -> {
                val dao = data as PurchaseDao_Impl
                val initialPurchase = attachment as PurchasedProduct

                val callback = p1 as PurchaseCallback
                PurchaseDao_Impl.a(dao, initialPurchase, callback)
            }
            4 -> {
                val self = data as DiskLruCache
                val editor = attachment as DiskLruCache.Editor

                val then = p1 as IOException
                DiskLruCache.Editor.a(self, editor, then)
            }
            5 -> {
                val ad = data as Hc
                val adMetaInfo = attachment as AdMetaInfo
                val adBody = p1 as InMobiNative
                // Kinds 5, 6 and 7 all call Hc.a with an Hc first argument, and the overload is
                // chosen at compile time by the static type of the second argument: AdMetaInfo,
                // InMobiAdRequestStatus or gk_2.
                Hc.a(ad, adMetaInfo, adBody)
            }
            6 -> {
                val adRequestStatus = data as Hc
                val statusCode = attachment as InMobiAdRequestStatus
                val status = p1 as InMobiNative
                Hc.a(adRequestStatus, statusCode, status)
            }
            7 -> {
                val callback = data as Hc
                val adLoadFailed = attachment as gk_2
                val statusCode = p1 as InMobiNative

                Hc.a(callback, adLoadFailed, statusCode)
            }
            8 ->{
                val visibilityChecker = data as va_2
                val ff = attachment as Ff

                val listener = p1 as ci_2
                va_2.a(visibilityChecker, ff, listener)
            }
            else ->{
                val binder = data as CoroutineContext2
                val callback = attachment as Dispatcher

                val throwable = p1 as Throwable
                // Whatever Throwable arrives, this branch does the same thing: it passes the
                // captured Dispatcher to removeCallbacks on binder.handler and returns Unit.
                binder.handler.removeCallbacks(callback)
                Unit
            }
        }
    }
}
