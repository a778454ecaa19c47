/*
 * Runs as a suspend block on a coroutine scope to set up the AppsFlyer SDK: it turns on debug
 * logging, initializes the library with the context, registers a session-ready listener, then
 * builds a Google Play purchase client and starts it observing transactions. Only the debug-log
 * step is guarded, so a failure there is logged and setup continues.
 */
package app.callbacks2

import android.content.Context
import app.ads.core.logMessage
import app.callbacks.MultiListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.api.PurchaseClient
import com.appsflyer.api.Store
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

class AppsFlyerInitializer(private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        try {
            AppsFlyerLib.getInstance().setDebugLog(true)
        } catch (th: Throwable) {
            // Cancellation is rethrown so the coroutine still stops.
            if (th is CancellationException) {
                throw th
            }
            logMessage(th.localizedMessage)
        }
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, this.context)
        AppsFlyerLib.getInstance().registerSessionReadyListener(MultiListener(27))
        PurchaseClient.Builder(this.context, Store.GOOGLE).logSubscriptions(true).autoLogInApps(true).setSandbox(false).setSubscriptionPurchaseEventDataSource(MultiListener(28)).setInAppPurchaseEventDataSource(MultiListener(29)).setSubscriptionValidationResultListener(SubscriptionValidationListener()).setInAppValidationResultListener(InAppPurchaseListener()).build().startObservingTransactions()
    }
}
