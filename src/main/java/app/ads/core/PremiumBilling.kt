/*
 * Keeps the premium flag in four stores: the isPremium field, the premiumState LiveData,
 * "premium_user" in the "app_data" preferences, and "purchase" in "LIVE_STREET_PREFS". It also
 * drives billingHelper for prices and purchases. setUpConnection must run first, because it seeds
 * the field and LiveData from "app_data" and creates and initializes the helper. Until then, price
 * getters return "" and purchase calls do nothing. grantPremium and refreshPremiumStatus write all
 * four stores, and they assign premiumState.value, which LiveData allows only on the main thread.
 */
package app.ads.core

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.obbetor.iap.billing.ObbeTorBillingHelper
import com.fenberia.penorama.liveearthmap.ui.PremiumActivity

import app.ads.callback.AdClosedCallback
import app.ads.listener.TaggedHolder

import java.util.concurrent.CancellationException

object PremiumBilling {

    @JvmField
    var billingHelper: ObbeTorBillingHelper? = null
    val premiumState = MutableLiveData(false)
    var isPremium = false

    fun grantPremium(callback: AdClosedCallback, context: Context) {

        // callback.activity is cast to Activity and throws if it holds anything else.
        val sharedPreferences = (callback.activity as Activity).getSharedPreferences("app_data", Context.MODE_PRIVATE)

        val editor = sharedPreferences.edit()
        editor.putBoolean("premium_user", true).apply()
        editor.apply()
        isPremium = true


        context.getSharedPreferences("LIVE_STREET_PREFS", Context.MODE_PRIVATE).edit().apply {
            putBoolean("purchase", true)
            apply()
        }
        premiumState.value = true
    }

    fun refreshPremiumStatus(callback: AdClosedCallback, context: Context) {
        try {
            // With no helper yet this is false, so calling refresh before setUpConnection clears
            // premium in every store.
            val isPremium = billingHelper?.isPremiumUser() == true

            val sharedPreferences = (callback.activity as Activity).getSharedPreferences("app_data", Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putBoolean("premium_user", isPremium).apply()
            editor.apply()
            PremiumBilling.isPremium = isPremium

            premiumState.value = isPremium

            context.getSharedPreferences("LIVE_STREET_PREFS", Context.MODE_PRIVATE).edit().apply {
                putBoolean("purchase", isPremium)
                apply()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)

        }

    }

    fun getYearlyPrice(activity: PremiumActivity): String {
        return try {
            // Returns an empty string when there is no helper, no product with this id, or any
            // exception.
            billingHelper?.getSubscriptionProductPriceById("yearly-sub")?.price ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    fun getMonthlyPrice(activity: PremiumActivity): String {
        return try {
            billingHelper?.getSubscriptionProductPriceById("monthly-sub")?.price ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    fun getWeeklyPrice(): String {
        return try {
            billingHelper?.getSubscriptionProductPriceById("weekly-sub")?.price ?: ""
        } catch (e: Exception) {
            ""
        }
    }



    /**
     * Reads the saved flag before the helper exists, so the UI reflects the last known state until
     * billing reports back.
     */
    fun setUpConnection(activity: Activity) {
        val callback = AdClosedCallback(activity)

        val appPref = activity.getSharedPreferences("app_data", Context.MODE_PRIVATE)
        isPremium = appPref.getBoolean("premium_user", false)
        // This is the same preference read again, so premiumState and isPremium start with equal
        // values.
        val count = appPref.getBoolean("premium_user", false)
        premiumState.value = count
        Log.d("checkPremiumUser", "setUpConnection: " + premiumState.value + " and " + isPremium + " ")
        Log.i("Billing_Helper_tag", "setUpConnection: ")
        // Registers the subscription and one-time product ids. Billing events go to a TaggedHolder
        // built from the callback and activity.
        billingHelper = ObbeTorBillingHelper(activity).setSubProductIds(
            mutableListOf(
                "livestreet_subs", "weekly_sub"
            )
        ).setInAppProductIds(mutableListOf("live_street_view_pro")).enableLogging(true)
            .setBillingListener(TaggedHolder(21, callback, activity))

        billingHelper?.initialize()


    }


    @JvmStatic
    fun subscribeWeekly(activity: Activity) {
        // Does nothing while billingHelper is null.
        billingHelper?.subscribe(activity, "weekly-sub")
    }

    /** The state of a purchase call, for the premium screen to follow. */
    val purchaseCallState = MutableLiveData<Any?>()

    /**
     * Starts the purchase of a plan: "yearly" and "monthly" are subscriptions, "life_time" the
     * one-time product. Nothing starts while there is no helper.
     */
    fun launchBillingFlow(activity: Activity, plan: String) {
        // Any plan other than "yearly" or "monthly", including an unknown string, buys the
        // one-time product.
        when (plan) {
            "yearly" -> billingHelper?.subscribe(activity, "yearly-sub")
            "monthly" -> billingHelper?.subscribe(activity, "monthly-sub")
            else -> billingHelper?.buyInApp(activity, "live_street_view_pro")
        }
    }


}
