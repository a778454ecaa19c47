/*
 * Bundles many unrelated callback interfaces into one object whose behaviour is picked by the
 * integer kind, with target and payload holding the captured receiver and argument. Most methods
 * only cast target and payload and forward to the receiver, while apply, onPaidEvent, then(Task)
 * and the two-argument a switch on kind. The paid-event branches turn an ad value from micro-units
 * into a decimal amount and report it through two separate try blocks, so a failure in the first
 * report does not stop the second. The Task branches record a fetch outcome in shared preferences
 * under a lock, forward to a fetch handler, or finish a real-time connection attempt and choose
 * between retrying and reporting an error. No state is kept beyond the three constructor values.
 */
package app.ads.bridge

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import app.ads.core.logMessage
import app.support.AppUtils
import com.appsflyer.share.MediationNetwork
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.util.concurrent.ListenableFuture
import com.my.target.c3
import com.my.target.common.MyTargetActivity
import com.my.target.g7_2
import com.my.target.h3_2
import com.my.target.hc_2
import com.my.target.l3_2
import com.my.target.nb_2
import com.my.target.p3
import com.my.target.v5_2
import com.my.target.w3_2
import ads.revenue.AdRevenueTracker
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Date
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference
import app.ads.bridge.c2_2
import w.l1_2
import app.ads.bridge.m0_2
import app.ads.bridge.u1_2

// Callback adapter whose behaviour is chosen by [kind]; [target] and [payload] are the captured
// values each callback works on.
class MultiTaskDispatcher(
    val kind: Int,
    val target: Any?,
    val payload: Any?
)
    : androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<Any?>,
    androidx.camera.core.impl.utils.futures.AsyncFunction<Any?, Any?>,
    bc.e_2,
    com.my.target.l.b_2,
    com.my.target.f1_2.a_2,
    com.my.target.j0_2.d_2,
    com.my.target.l1_2,
    com.my.target.o0_2,
    SuccessContinuation<Any?, Any?>,
    Continuation<Any?, Any?>,
    OnPaidEventListener {

    /**
     * Hands the captured FrameLayout, together with the view and insets given to this callback, to
     * the activity helper and returns whatever that helper returns.
     */
    override fun a(view: Any?, insets: Any?): Any? {
        return (target as MyTargetActivity.a_2).a(payload as FrameLayout?, view as View?, insets as WindowInsets?)
    }

    /**
     * Kind 1 wraps the captured future with a timeout, kind 2 checks the surfaces obtained for a
     * capture session, and every other kind starts a picture capture; each path returns a future
     * rather than throwing, so callers see failures through that future.
     */
    override fun apply(o: Any?): ListenableFuture<Any?> {
        when (kind) {
            1 -> {
                val controller = target as m0_2
                val future = payload as ListenableFuture<Any?>?
                val timeoutMillis = TimeUnit.SECONDS.toMillis(3L)
                // The scheduling executor comes from the controller's field c, so the wrapped
                // future is driven by that controller's executor.
                val executor: ScheduledExecutorService = controller.c
                return nq.a_2.j(fg.a_2(future, executor, timeoutMillis, 3)) as ListenableFuture<Any?>
            }

            2 -> {
                val session = target as u1_2?
                val requestedSurfaces = payload as ArrayList<*>?
                val surfaces = o as List<*>?
                a.a_2.k("SyncCaptureSessionBase", "[$session] getSurface done with results: $surfaces")
                // An empty result list fails with IllegalArgumentException, a list with any null
                // entry fails naming the requested surface, and only a complete list succeeds; for
                // example results [s0, null] give index 1, and requestedSurfaces[1] is attached to
                // the error.
                val result: ListenableFuture<Any?> = if (surfaces!!.isEmpty()) {
                    n0.l(IllegalArgumentException("Unable to open capture session without surfaces"), 1)
                } else if (surfaces.contains(null)) {
                    // indexOf reports only the first null, and the lookup assumes the requested
                    // list is in the same order as the results.
                    val index = surfaces.indexOf(null)
                    n0.l(j0.c1_2("Surface closed", requestedSurfaces!![index] as j0.d1_2?), 1)
                } else {
                    n0.j_2.e(surfaces)
                }
                return result
            }

            else -> {
                val pictureRequest = target as j0.b_2
                val captureConfigs = payload as ArrayList<*>?
                val takePictureInternal = pictureRequest.d as c2_2?

                val num = (captureConfigs!![0] as j0.u0_2).b.h(j0.u0_2.j, 100) as Int
                val num2 = (captureConfigs[0] as j0.u0_2).b.h(j0.u0_2.i, 0) as Int
                val pipeline: t0.q_2? = (takePictureInternal!!.b as x0.e_2).u
                // When the pipeline field u is null the call returns an already failed future
                // instead of throwing, so the caller receives the "pipeline is not ready" error
                // through the normal future path.
                val future: ListenableFuture<Any?> = if (pipeline != null) {
                    (pipeline.a_5 as t0.o_2).b(num, num2) as ListenableFuture<Any?>
                } else {
                    n0.l(Exception("Failed to take picture: pipeline is not ready."), 1)
                }
                return future
            }
        }
    }

    /**
     * Does not complete the completer here; it hands the controller, the atomic reference and the
     * completer to work run on the executor from p(), which is responsible for resolving the
     * future later.
     */
    override fun attachCompleter(completer: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>): Any? {
        val controller = target as m0_2?
        val atomicReference = payload as AtomicReference<*>?
        android.support.v4.media.session.a_2.p().execute(
            lj.a_2(
                controller,
                atomicReference,
                completer,
                22
            )
        )
        // CallbackToFutureAdapter uses the value returned from attachCompleter only as a debug
        // label for the future, so this string does not affect the result.
        return "OnScreenFlashStart"
    }

    /**
     * Forwards the captured argument to the receiver's b.
     */
    override fun b() {
        (target as g7_2).b(payload as com.my.target.k?)
    }

    /**
     * Reads the Context held by the container, derives a version value from it through the payload
     * object, and pairs that value with the captured name.
     */
    override fun d(container: l1_2): Any? {
        val name = target as String?
        val version = (payload as wh.d_2).e(container.a(Context::class.java) as Context?)
        return wh.a_2(name, version)
    }

    /**
     * Kind 15 handles a banner, 16 a native ad, 17 an app-open ad, and any other kind is treated
     * as an interstitial; each branch reports the same amount once to AdRevenueTracker and once to
     * AppUtils.logAdRevenue2.
     */
    override fun onPaidEvent(adValue: AdValue) {
        when (kind) {
            15 -> {
                val adView = target as AdView?
                val activity = payload as Activity?
                try {
                    // valueMicros is in millionths of the currency unit, so 2500 micros becomes
                    // 0.0025.
                    val doubleValue = adValue.valueMicros.toDouble() / 1000000.0
                    val currencyCode: String = adValue.currencyCode
                    android.util.Log.i(
                        "OnPaidEventListenerTag",
                        "event set BannerAd revenue = $doubleValue || currency = $currencyCode"
                    )
                    // Events with a zero amount or an empty currency code are logged above but
                    // never reported.
                    if (doubleValue > 0.0 && currencyCode.length > 0) {
                        android.util.Log.i("OnPaidEventListenerTag", "event set BannerAd")
                        AdRevenueTracker.reportRevenue(
                            activity,
                            doubleValue,
                            currencyCode
                        )
                    }
                } catch (e: CancellationException) {
                    // CancellationException is rethrown so cancellation is not swallowed; any
                    // other throwable is logged and this branch goes on to the second report.
                    throw e
                } catch (e: Throwable) {
                    logMessage(e.localizedMessage)
                }

                // This second block recomputes the amount on its own, so it runs even when the
                // first report failed.
                try {
                    val myBanAmt = adValue.valueMicros.toDouble() / 1000000.0
                    // A null adView makes the !! throw here; the catch below logs it and the event
                    // is dropped.
                    val info = adView!!.responseInfo

                    // Check for null before accessing the properties of info
                    val networkName = info?.mediationAdapterClassName
                    android.util.Log.i("Apps_flyer_tag", "2-Banner setOnPaidEventListener $myBanAmt")
                    // Uses the same positive-amount and non-empty-currency rule as the first
                    // report.
                    if (myBanAmt > 0.0 && adValue.currencyCode.length > 0) {
                        val appContext = activity!!.applicationContext
                        if (appContext != null) {
                            val currencyCode: String = adValue.currencyCode
                            val adUnitId: String = adView.adUnitId
                            // The banner report passes the adapter class name, or an empty string
                            // when there is none, and the view's ad unit id.
                            AppUtils.logAdRevenue2(
                                appContext,
                                "Banner",
                                currencyCode,
                                myBanAmt,
                                "Admob",
                                networkName ?: "",
                                MediationNetwork.GOOGLE_ADMOB,
                                adUnitId
                            )
                        }
                    }
                } catch (th2: Throwable) {
                    if (th2 is CancellationException) throw th2
                    logMessage(th2.localizedMessage)
                }
            }

            // Same two-step reporting as the banner branch, for a native ad.
            16 -> {
                val nativeAd = target as NativeAd?
                val activity = payload as Activity?
                try {
                    val doubleValue = adValue.valueMicros.toDouble() / 1000000.0
                    val currencyCode: String = adValue.currencyCode
                    android.util.Log.i(
                        "OnPaidEventListenerTag",
                        "event set NativeAd  revenue = $doubleValue || currency = $currencyCode"
                    )
                    if (doubleValue > 0.0 && currencyCode.length > 0) {
                        android.util.Log.i("OnPaidEventListenerTag", "event set NativeAd")
                        AdRevenueTracker.reportRevenue(
                            activity,
                            doubleValue,
                            currencyCode
                        )
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    logMessage(e.localizedMessage)
                }
                try {
                    val myBanAmt = adValue.valueMicros.toDouble() / 1000000.0
                    // The response info may be null, so the adapter class name falls back to an
                    // empty string below.
                    val info = nativeAd!!.responseInfo
                    val networkName = info?.mediationAdapterClassName

                    if (myBanAmt > 0.0 && adValue.currencyCode.length > 0) {
                        val appContext = activity!!.applicationContext
                        if (appContext != null) {
                            val currencyCode: String = adValue.currencyCode
                            // The native report passes an empty string in the ad unit id position.
                            AppUtils.logAdRevenue2(
                                appContext,
                                "Native",
                                currencyCode,
                                myBanAmt,
                                "AdMob",
                                networkName ?: "",
                                MediationNetwork.GOOGLE_ADMOB,
                                ""
                            )
                        }
                    }
                } catch (th3: Throwable) {
                    if (th3 is CancellationException) throw th3
                    logMessage(th3.localizedMessage)
                }
            }

            // Same two-step reporting, for an app-open ad.
            17 -> {
                val appOpenAd = target as AppOpenAd?
                val activity = payload as Activity?
                try {
                    val doubleValue = adValue.valueMicros.toDouble() / 1000000.0
                    val currencyCode: String = adValue.currencyCode
                    android.util.Log.i(
                        "OnPaidEventListenerTag",
                        "event set AppOpenAd revenue = $doubleValue || currency = $currencyCode"
                    )
                    if (doubleValue > 0.0 && currencyCode.length > 0) {
                        android.util.Log.i("OnPaidEventListenerTag", "event set AppOpenAd")
                        AdRevenueTracker.reportRevenue(
                            activity,
                            doubleValue,
                            currencyCode
                        )
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    logMessage(e.localizedMessage)
                }
                try {
                    val myBanAmt = adValue.valueMicros.toDouble() / 1000000.0
                    val info: ResponseInfo = appOpenAd!!.responseInfo
                    val networkName = info.mediationAdapterClassName
                    android.util.Log.i("Apps_flyer_tag", "Appopen setOnPaidEventListener $myBanAmt")
                    if (myBanAmt > 0.0 && adValue.currencyCode.length > 0) {
                        val appContext = activity!!.applicationContext
                        if (appContext != null) {
                            val currencyCode: String = adValue.currencyCode
                            // The app-open report includes the ad's own unit id.
                            val adUnitId: String = appOpenAd.adUnitId
                            AppUtils.logAdRevenue2(
                                appContext,
                                "AppOpen",
                                currencyCode,
                                myBanAmt,
                                "AdMob",
                                networkName ?: "",
                                MediationNetwork.GOOGLE_ADMOB,
                                adUnitId
                            )
                        }
                    }
                } catch (th4: Throwable) {
                    if (th4 is CancellationException) throw th4
                    logMessage(th4.localizedMessage)
                }
            }


            else -> {
                // Any kind other than 15, 16 or 17 reaches this branch and is treated as an
                // interstitial.
                val interstitialAd = target as InterstitialAd?
                val activity = payload as Activity?
                try {
                    val AmountInDollor: Double =
                        adValue.valueMicros.toDouble() / 1000000.0
                    val Currency: String = adValue.currencyCode

                    Log.i(
                        "OnPaidEventListenerTag",
                        "event set InterstitialAd revenue = $AmountInDollor || currency = $Currency"
                    )
                    if (AmountInDollor > 0.0 && Currency.length > 0) {
                        Log.i("OnPaidEventListenerTag", "event set InterstitialAd")
                        // The interstitial first report follows the same amount and currency rule
                        // as the other branches.
                        AdRevenueTracker.reportRevenue(
                            activity,
                            AmountInDollor,
                            Currency
                        )
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    logMessage(e.localizedMessage)
                }
                try {
                    val AmountInDollor: Double =
                        adValue.valueMicros.toDouble() / 1000000.0
                    val Currency = adValue.currencyCode

                    val responseInfo: ResponseInfo = interstitialAd!!.responseInfo
                    val adapterClassName =
                        responseInfo.mediationAdapterClassName
                    if (AmountInDollor > 0.0 && Currency.length > 0) {
                        val appContextFromActivity = activity!!.applicationContext
                        if (appContextFromActivity != null) {
                            val currencyCode: String = adValue.getCurrencyCode()
                            // A null adapter class name and a null ad unit id each become an empty
                            // string.
                            AppUtils.logAdRevenue2(
                                appContextFromActivity,
                                "Interstitial",
                                currencyCode,
                                AmountInDollor,
                                "AdMob",
                                adapterClassName ?: "",
                                MediationNetwork.GOOGLE_ADMOB,
                                interstitialAd.adUnitId ?: ""
                            )
                        }
                    }
                } catch (th: Throwable) {
                    if (th is CancellationException) throw th
                    logMessage(th.localizedMessage)
                }
            }
        }
    }

    /**
     * Ignores the incoming result, stores a completed task holding the config container in the
     * cache client's field c, and returns another completed task with the same container.
     */
    override fun then(result: Any?): Task<Any?> {
        val cacheClient = target as yh.c_2?
        val configContainer = payload as yh.e_2?
        synchronized(cacheClient!!) { cacheClient.c = Tasks.forResult(configContainer) }
        return Tasks.forResult(configContainer)
    }

    override fun a() {
        (target as hc_2).d(payload as String?)
    }

    /**
     * Kind 4 forwards to the c3 receiver; any other kind forwards to the l3_2 receiver with the
     * same data argument.
     */
    override fun a(source: com.my.target.t_2?, data: com.my.target.m_2?) {
        when (kind) {
            4 -> (target as c3).b(payload as w3_2?, source as h3_2?, data)
            else -> (target as l3_2).b(payload as v5_2?, source as p3?, data)
        }
    }

    /**
     * Forwards the captured argument and the cast callback value to the receiver's a.
     */
    override fun a(o: Any?) {
        (target as nb_2).a(payload as nb_2.a_2?, o as com.my.target.b_2?)
    }

    /**
     * Kind 12 records the fetch outcome, kind 13 forwards the task to the fetch handler, and any
     * other kind completes a real-time connection attempt.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            12 -> {
                val fetchHandler = target as yh.h_2
                val fetchTime = payload as Date?
                if (task.isSuccessful) {
                    val metadata = fetchHandler.h
                    // Writes are made while holding metadata.b so that concurrent status updates
                    // do not interleave; apply() saves the change asynchronously.
                    synchronized(metadata.b) {
                        metadata.a.edit()
                            .putInt("last_fetch_status", -1)
                            .putLong("last_fetch_time_in_millis", fetchTime!!.time)
                            .apply()
                    }
                } else {
                    val exception = task.exception
                    if (exception != null) {
                        if (exception is xh.d_2) {
                            val metadata = fetchHandler.h
                            synchronized(metadata.b) {
                                metadata.a.edit().putInt("last_fetch_status", 2)
                                    .apply()
                            }
                        } else {
                            val metadata = fetchHandler.h
                            synchronized(metadata.b) {
                                metadata.a.edit().putInt("last_fetch_status", 1).apply()
                            }
                        }
                    }
                }
                // Returns the original task so the next step in the chain sees the fetch result or
                // failure unchanged.
                return task
            }

            // Passes the task with 0L and the captured header map to the handler's b and returns
            // its result.
            13 -> return (target as yh.h_2).b(task, 0L, payload as HashMap<String, String>?)

            else -> {
                val realtimeClient = target as yh.k
                val connectionTask = payload as Task<*>?
                var retryable = true
                // responseCode stays null when no HTTP response was obtained, which the finally
                // block treats differently from a known code.
                var responseCode: Int? = null
                var errorStream: InputStream? = null
                var inputStream: InputStream? = null
                try {
                    // A failed connection task is turned into an IOException so it takes the same
                    // catch path as stream errors.
                    if (!connectionTask!!.isSuccessful) {
                        throw IOException(connectionTask.exception)
                    }
                    realtimeClient.f = connectionTask.result as HttpURLConnection?
                    inputStream = realtimeClient.f.inputStream
                    errorStream = realtimeClient.f.errorStream
                    val code = realtimeClient.f.responseCode
                    responseCode = code
                    // Only a 200 response installs and starts a listener; any other code falls
                    // through to the finally block with responseCode set.
                    if (code == 200) {
                        synchronized(realtimeClient) { realtimeClient.c = 8 }
                        realtimeClient.q.e(0, yh.m_2.f)
                        val listener = realtimeClient.j(realtimeClient.f)
                        realtimeClient.g = listener
                        listener.c()
                    }
                } catch (e: IOException) {
                    // When flag e is set, the error only updates c under the lock; otherwise it is
                    // logged and left to the retry logic. Exceptions other than IOException still
                    // run the finally block and then propagate.
                    if (realtimeClient.e) {
                        synchronized(realtimeClient) { realtimeClient.c = 8 }
                    } else {
                        Log.d(
                            "FirebaseRemoteConfig",
                            "Exception connecting to real-time RC backend. Retrying the connection...",
                            e
                        )
                    }
                } finally {
                    // Release the connection, then either schedule a retry or report the failure.
                    realtimeClient.b(inputStream, errorStream)
                    // Clears b under the lock after the streams are released.
                    synchronized(realtimeClient) { realtimeClient.b = false }
                    // Retrying stops when e is set or when a code was received that yh.k.d
                    // rejects; a connection that failed before any response keeps retryable true.
                    if (realtimeClient.e || responseCode != null && !yh.k.d(responseCode)) {
                        retryable = false
                    }
                    if (retryable) {
                        val date = Date(System.currentTimeMillis())
                        // The retry step receives the current time.
                        realtimeClient.k(date)
                    }
                    // h() runs when a retry is still allowed or the response was 200. Only the
                    // non-retryable, non-200 case builds the error and hands it to g().
                    if (retryable || responseCode == 200) {
                        realtimeClient.h()
                    } else if (responseCode != null) {
                        // For example a 500 response yields the message ending in "HTTP status
                        // code: 500".
                        val defaultMessage = String.format(
                            "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                            responseCode
                        )
                        // A 403 response uses the text read from the error stream instead of the
                        // default message.
                        val message = if (responseCode == 403) {
                            yh.k.f(realtimeClient.f.errorStream)
                        } else {
                            defaultMessage
                        }
                        realtimeClient.g(xh.e_2(responseCode, message, 0))
                    }
                }
                // The connection and listener references are cleared only when the method returns
                // normally.
                realtimeClient.f = null
                realtimeClient.g = null
                // Always returns a completed task with a null result.
                return Tasks.forResult(null as Void?)
            }
        }
    }
}
