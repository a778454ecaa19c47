/*
 * Implements many unrelated callback interfaces in one class and picks each override's behaviour
 * from the integer kind fixed at construction. Every method that depends on kind is a when over
 * kind with an else branch, so any instance answers every interface, but each method takes a
 * single branch for a given kind. onNativeAdLoaded writes into NativeAdManager's static ad slots,
 * so its effect is visible wherever those fields are read.
 */
package app.support

import android.content.Context
import android.hardware.camera2.TotalCaptureResult
import android.util.Log
import ads.NativeAdManager
import app.ads.bridge.AdItemBinding
import app.ads.bridge.CaptureResultCheck
import camera.StartState
import capture.CaptureCountdownTimer
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
import com.google.android.ump.FormError
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.protobuf.p_2
import com.inmobi.media.jh_2
import com.fenberia.penorama.liveearthmap.ui.MainActivity
import components.ComponentCreator
import config.LoaderConfig
import encoding.JsonRecordEncoder
import events.EventRecord
import extractors.ExtractorProvider
import extractors.MediaExtractor
import mapping.Mapper as ValueFunction
import messages.ProtoRecord
import output.OutputConsumer
import platform.PlatformTagProvider
import serialization.RecordSerializer
import transport.PayloadTransformer
import v4.StreamExtractor
import java.io.IOException
import java.lang.reflect.Constructor
import java.nio.charset.Charset
import java.util.concurrent.ExecutorService
import com.google.protobuf.f_2 as ProtoOutput

/**
 * Multi-purpose callback whose behaviour is selected by [kind].
 */
class AppComponentHandler(
    val kind: Int
) : PlatformTagProvider,
    PayloadTransformer,
    OutputConsumer,
    PurchasesUpdatedListener,
    CaptureCountdownTimer,
    ComponentCreator,
    ExtractorProvider,
    OnConsentInfoUpdateFailureListener,
    OnNativeAdLoadedListener,
    ValueFunction,
    CaptureResultCheck
{

    // The argument must be an ExecutorService or the cast throws ClassCastException.
    override fun accept(o: Any?) {
        (o as ExecutorService).shutdown()
    }

    // Kind 3 encodes an EventRecord as JSON and returns its UTF-8 bytes, kind 14 serialises a
    // ProtoRecord into an exact-size array, kind 25 yields true and kind 26 yields null. Every
    // other kind, 18 included, returns whether the List argument contains Boolean true, so
    // listOf(false, true) gives true.
    override fun apply(arg: Any?): Any? = when(kind) {
        3 -> {
            val message = (arg as EventRecord)

            RecordSerializer.Companion.javaClass

            val content: String = JsonRecordEncoder.INSTANCE.encode(message)

            content.toByteArray(Charset.forName("UTF-8"))
        }
        14 -> {
            val messageType: p_2 = (arg as ProtoRecord)

            try {
                val size: Int = messageType.c(null)
                val byteArray = ByteArray(size)
                val output = ProtoOutput(byteArray, size)
                messageType.d(output)
                // The value from c(null) sizes both the array and ProtoOutput, and unless output.f
                // then equals that size the result is rejected with IllegalStateException rather
                // than returned.
                if (size - output.f != 0) {
                    throw IllegalStateException("Did not write as much data as expected.")
                }
                byteArray
            } catch (ex: IOException) {
                throw RuntimeException(
                    "Serializing " +
                            ProtoRecord::class.java.name +
                            " to a byte array threw an IOException (should never happen).",
                    ex
                )
            }
        }
        25 -> true
        // The cast still runs, so an argument that is not a TotalCaptureResult fails with
        // ClassCastException before null is returned.
        26 -> {
            (arg as TotalCaptureResult)
            null
        }
        else -> (arg as List<*>).contains(true)
    }

    override fun isCaptureComplete(result: TotalCaptureResult) = when(kind) {
        // Both branches call StartState.checkResult with false, so the answer does not depend on
        // kind.
        27 -> StartState.checkResult(result, false)
        else -> StartState.checkResult(result, false)
    }

    override fun createExtractors() = arrayOf<MediaExtractor>(StreamExtractor())

    override fun onPurchasesUpdated(client: BillingResult, purchases: List<Purchase>?) {
        when(kind) {
            // Kind 5 forwards the billing result and the purchase list to jh_2.b, and every other
            // kind forwards them to jh_2.a.
            5 -> jh_2.b(client, purchases)
            else -> jh_2.a(client, purchases)
        }
    }

    // Both branches resolve media3 decoder classes by reflection. Class.forName throws
    // ClassNotFoundException when a class is absent, and nothing here catches it.
    fun findExtractorConstructor() : Constructor<out MediaExtractor?>? = when (kind) {
        15 -> {
            var extractorConstructor2: Constructor<out MediaExtractor?>? = null
            val flacExtensionClass: Class<*> =
                Class.forName("androidx.media3.decoder.flac.FlacLibrary")
            // Comparing with true turns a null or non-Boolean result of the static isAvailable
            // call into false.
            val isFlacLibraryAvailable: Boolean =
                true == flacExtensionClass.getMethod("isAvailable").invoke(null)
            if (isFlacLibraryAvailable) {
                // The FlacExtractor constructor taking one int is fetched only when FlacLibrary
                // reports available; otherwise null is returned.
                extractorConstructor2 =
                    Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                        .asSubclass(MediaExtractor::class.java)
                        .getConstructor(Int::class.javaPrimitiveType)
            }
            extractorConstructor2
        }
        else -> {
            Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                .asSubclass(MediaExtractor::class.java)
                .getConstructor()
        }
    }

    override fun onConsentInfoUpdateFailure(formError: FormError?) {
        MainActivity.defaultState
        Log.i("MyConsentTag", "Consent gathered: ${formError?.message}")
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        // Each kind stores the ad in its own NativeAdManager slot and clears that slot's loading
        // flag; kinds outside 19 to 23 fill the language slot.
        when (kind) {
            19 -> {
                NativeAdManager.innerNativeAd = ad
                NativeAdManager.innerAdLoading = false
            }
            20 -> {
                NativeAdManager.featureThreeNativeAd = ad
                NativeAdManager.featureThreeLoading = false
            }
            21 -> {
                NativeAdManager.fullScreenNativeAd = ad
                NativeAdManager.fullScreenLoading = false
            }
            22 -> {
                NativeAdManager.exitNativeAd = ad
                NativeAdManager.exitAdLoading = false
            }
            23 -> {
                NativeAdManager.featureOneNativeAd = ad
                NativeAdManager.featureOneLoading = false
            }
            else -> {
                NativeAdManager.languageNativeAd = ad
                NativeAdManager.languageAdLoading = false
            }
        }
    }

    // Kind 0 gives minSdkVersion as text and kind 1 a device form label. Any other kind gives the
    // installer package name passed through FirebaseCommonRegistrar.a. Each case falls back to an
    // empty string.
    override fun getPlatformTag(context: Context): String = when (kind) {
        0 -> {
            context.applicationInfo?.minSdkVersion?.toString() ?: ""
        }
        // Features are tested in the order tv, watch, auto, embedded and the first match wins, so
        // a device reporting both television and watch yields tv.
        1 -> when {
            context.packageManager.hasSystemFeature("android.hardware.type.television") -> {
                "tv"
            }
            context.packageManager.hasSystemFeature("android.hardware.type.watch") -> {
                "watch"
            }
            context.packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
            context.packageManager.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
            else -> ""
        }
        else -> context.packageManager.getInstallerPackageName(context.packageName)
            ?.let { FirebaseCommonRegistrar.a(it) } ?: ""
    }

    // Kind 8 goes through AbtRegistrar.a, kinds 11 and 12 through TransportRegistrar.c and
    // TransportRegistrar.b, and every other kind through TransportRegistrar.a.
    override fun createComponent(l: AdItemBinding): Any? = when (kind) {
        8 -> {
            AbtRegistrar.a(l)
        }
        11 -> {
            TransportRegistrar.c(l)
        }
        12 -> {
            TransportRegistrar.b(l)
        }
        else -> {
            TransportRegistrar.a(l)
        }
    }

    // The config is never read, and the instance gets kind 18, which matches no explicit branch
    // and so takes each method's else path.
    constructor(config: LoaderConfig) : this(18)
}
