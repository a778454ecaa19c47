/*
 * One class implements many single-method callback and converter interfaces at once, and the
 * constructor's kind value decides how several of those methods behave. Inset handling pads the
 * given view according to kinds 0 to 5 and shares one fallback for every other kind. The settings
 * lookup picks the System, Secure or Global table by kind, apply routes a payload to a static
 * converter or else encodes it to bytes, and then maps kind 24 to 403. The remaining overrides
 * ignore kind and pass their arguments straight to one static method, so a caller must build the
 * instance with the kind that matches the interface it registers it under.
 */
package app.callbacks2

import android.content.ContentResolver
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.InAppMessageResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.applovin.impl.j5_2
import com.applovin.impl.m3_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.u3_2
import com.applovin.impl.w3_2
import com.appsflyer.internal.AFe1mSDK
import com.appsflyer.internal.AFf1zSDK
import com.obbetor.iap.billing.ObbeTorBillingHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.fenberia.penorama.liveearthmap.ui.NewPremiumActivity
import com.fenberia.penorama.liveearthmap.ui.PermissionActivity
import com.fenberia.penorama.liveearthmap.ui.PermissionScreen
import com.fenberia.penorama.liveearthmap.ui.PremiumActivity
import com.fenberia.penorama.liveearthmap.ui.PremiumBlackActivity
import com.fenberia.penorama.liveearthmap.ui.PremiumZippoActivity
import com.fenberia.penorama.liveearthmap.ui.TamperActivity
import com.fenberia.penorama.liveearthmap.ui.WorldClocksActivity
import conversion.Converter
import events.MessagingEvent
import mapping.Mapper
import resolving.Resolver
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * kind is fixed at construction, so every interface one instance is registered under shares the
 * same kind.
 */
class CallbackAdapter(val kind: Int) :
    OnApplyWindowInsetsListener,
    ActivityResultCallback<Any?>,
    Mapper,
    com.applovin.impl.sdk.m_2.d_2,
    u3_2.b_2,
    AFe1mSDK,
    InAppMessageResponseListener,
    Continuation<Any?, Any?>,
    Converter,
    Resolver,
    PurchasesUpdatedListener,
    com.my.tracker.obfuscated.b2_2 {

    override fun onActivityResult(result: Any?) {
        // The unchecked cast throws ClassCastException if anything other than an ActivityResult is
        // delivered.
        val task = result as ActivityResult
        WorldClocksActivity.instance
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Each branch returns the insets object it received, so child views are dispatched the
        // same insets unchanged. Kinds 0, 2, 4 and 5 and any kind outside 0 to 5 pad all four
        // sides from mask 519. Kind 1 pads only the bottom, and kind 3 pads only the top by the
        // status bar height. For example, kind 3 with a 63 px status bar sets padding (0, 63, 0,
        // 0), which overwrites any earlier padding on the other three sides.
        return when (kind) {
            0 -> NewPremiumActivity.DEFAULT_STATE.run {
                // 519: system bars mask
                val systemBars = insets.getInsets(519)
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }

            1 -> PermissionActivity.defaultFlag.run {
                v.setPadding(
                    0, 0, 0,
                    insets.getInsets(519).bottom
                )
                insets
            }

            2 -> PermissionScreen.INITIAL_STATE.run {
                val systemBars = insets.getInsets(519)
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }

            3 -> PremiumActivity.DEFAULT_ZERO.run {
                v.setPadding(
                    0,
                    insets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
                    0,
                    0
                )
                insets
            }

            4 -> PremiumBlackActivity.DEFAULT_FLAG.run {
                val systemBars = insets.getInsets(519)
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }

            5 -> PremiumZippoActivity.DEFAULT_VALUE.run {
                val systemBars = insets.getInsets(519)
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }

            else -> TamperActivity.exitStatus.run {
                val systemBars = insets.getInsets(519)
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
        }
    }

    override fun fetch(uri: Uri?): Map<String?, Any?>? {
        return AFf1zSDK.a(uri)
    }

    override fun a(
        resolver: ContentResolver,
        property: String
    ): String? {
        // Kind 17 reads Settings.System, kind 18 reads Settings.Secure, and every other kind falls
        // back to Settings.Global. Each returns null when the named setting is absent.
        return when(kind) {
            17 -> Settings.System.getString(resolver, property)
            18 -> Settings.Secure.getString(resolver, property)
            else -> Settings.Global.getString(resolver, property)
        }
    }

    override fun onInAppMessageResponse(result: InAppMessageResult) {
        ObbeTorBillingHelper.a(result)
    }

    /**
     * Kinds 8 to 16 and 20 cast the payload to j5_2, so a payload of another type throws
     * ClassCastException before the converter runs. Every other kind treats the payload as a
     * MessagingEvent and returns its encoded bytes.
     */
    override fun apply(payload: Any?): Any? =
        when (kind) {
            8 -> com.applovin.impl.a3.w(payload as j5_2)
            9 -> com.applovin.impl.a3.u(payload as j5_2)
            10 -> com.applovin.impl.a3.t(payload as j5_2)
            11 -> com.applovin.impl.a3.v(payload as j5_2)
            12 -> com.applovin.impl.a3.y(payload as j5_2)
            13 -> m3_2.h(payload as j5_2)
            14 -> com.applovin.impl.sdk.ad.b_2.t(payload as j5_2)
            15 -> com.applovin.impl.sdk.ad.b_2.E(payload as j5_2)
            16 -> com.applovin.impl.sdk.ad.b_2.p(payload as j5_2)
            20 -> AppLovinNativeAdImpl.p(payload as j5_2)
            else -> {
                val proto = payload as MessagingEvent
                val controller = com.google.firebase.messaging.p_2.a
                val out = ByteArrayOutputStream()
                try {
                    // An IOException is swallowed, so the caller gets whatever bytes were written
                    // before the failure, possibly an empty array.
                    controller.encode(proto, out)
                } catch (_: IOException) {
                }
                out.toByteArray()
            }
        }

    /**
     * The task is never inspected. The boxed result depends only on kind: 403 for kind 24, and -1
     * otherwise.
     */
    override fun then(p0: Task<Any?>): Any {
        return when (kind) {
            24 -> 403
            else -> -1
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        com.my.tracker.obfuscated.m0_2.e(result, purchases)

    }

    override fun a(): Any? {
        return com.my.tracker.obfuscated.p2_2.e()
    }

    override fun a(value: Any?): Any? {
        // The cast to non-null Long throws on null or on any non-Long argument before w3_2.b is
        // reached.
        return w3_2.b(value as Long)
    }
}
