/*
 * Receives the AppsFlyer validation results for subscription purchases and only logs them.
 * onResponse walks a map keyed by subscription ID and logs the subscription purchase on success or
 * the failure data otherwise. onFailure logs the reason and prints the error's stack trace.
 * Exceptions in either method are logged by message only, except cancellation, which is rethrown.
 */
package app.callbacks2

import android.util.Log
import app.ads.core.logDebug
import app.ads.core.logMessage
import com.appsflyer.api.PurchaseClient
import com.appsflyer.internal.models.SubscriptionValidationResult
import java.util.concurrent.CancellationException

class SubscriptionValidationListener : PurchaseClient.SubscriptionPurchaseValidationResultListener {
    override fun onResponse(
        results: MutableMap<String, SubscriptionValidationResult>?
    ) {
        try {
            // The "onResponse A" debug text tells this listener apart from the in-app purchase
            // listener, which logs "onResponse B".
            logDebug("", "AppFlyer", "onResponse A")
            results?.let {
                // Null values are skipped, and a null map means there is nothing to iterate.
                for ((key, value) in it) {
                    if (value != null) {
                        if (value.success) {
                            Log.i(
                                "AppFlyer",
                                "AppsFlyerTest [PurchaseConnector]: Subscription with ID $key was validated successfully"
                            )
                            Log.i("AppFlyer", value.subscriptionPurchase.toString())
                        } else {
                            Log.i(
                                "AppFlyer",
                                "AppsFlyerTest [PurchaseConnector]: Subscription with ID $key wasn't validated successfully"
                            )
                            Log.i("AppFlyer", value.failureData.toString())
                        }
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            // Only the message of any other error is kept, so the SDK callback returns normally.
            logMessage(t.localizedMessage)
        }
    }

    override fun onFailure(result: String, error: Throwable?) {
        try {
            logDebug("$result $error", "AppFlyer", "onFailure")
            Log.i("AppFlyer", "AppsFlyerTest [PurchaseConnector]: Validation fail: $result")
            // The safe call skips the stack trace when the SDK passes no error.
            error?.printStackTrace()
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            logMessage(t.localizedMessage)
        }
    }
}
