/*
 * Receives the AppsFlyer validation results for in-app purchases and only writes them to the log.
 * onResponse walks a map keyed by purchase token and logs each result's product purchase or
 * failure data, depending on its success flag. onFailure logs the reason and prints the error's
 * stack trace. Both methods catch any throwable and log only its message, except cancellation,
 * which is rethrown.
 */
package app.callbacks2

import android.util.Log
import app.ads.core.logDebug
import app.ads.core.logMessage
import com.appsflyer.api.PurchaseClient
import com.appsflyer.internal.models.InAppPurchaseValidationResult
import java.util.concurrent.CancellationException

class InAppPurchaseListener : PurchaseClient.InAppPurchaseValidationResultListener {
    override fun onResponse(
        results: MutableMap<String, InAppPurchaseValidationResult>?,
    ) {
        try {
            logDebug("", "AppFlyer", "onResponse B")
            results?.let {
                // Null entries are skipped, and a null map means the loop never runs.
                for ((purchaseToken, result) in results) {
                    if (result != null) {
                        if (result.success) {
                            Log.i(
                                "AppFlyer",
                                "AppsFlyerTest [PurchaseConnector]:  Product with Purchase Token$purchaseToken was validated successfully"
                            )
                            Log.i("AppFlyer", result.productPurchase.toString())
                        } else {
                            Log.i(
                                "AppFlyer",
                                "AppsFlyerTest [PurchaseConnector]:  Product with Purchase Token $purchaseToken wasn't validated successfully"
                            )
                            Log.i("AppFlyer", result.failureData.toString())
                        }
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            // Other errors are reduced to their message, so only cancellation propagates back to
            // the caller.
            logMessage(t.localizedMessage)
        }
    }
    /**
     * error may be null; the interpolated debug text then contains the word null, and no stack
     * trace is printed.
     */
    override fun onFailure(result: String, error: Throwable?) {
        try {
            logDebug("$result $error", "AppFlyer", "onFailure")
            Log.i("AppFlyer", "AppsFlyerTest [PurchaseConnector]: Validation fail: $result")
            error?.printStackTrace()
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            logMessage(t.localizedMessage)
        }
    }
}
