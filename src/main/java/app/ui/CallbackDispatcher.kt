/*
 * Acts as one object behind several unrelated callback interfaces. An integer kind, fixed in the
 * constructor, chooses the behaviour, and two untyped slots, first and second, hold values whose
 * types depend on that kind. Constructors set the kind and fill the slots. Each interface method
 * then casts the slots to the types it expects, so calling a method on an instance built for
 * another kind fails at the cast. The camera constructor pairs with onSuccess and onFailure, and
 * the flow and context constructors pair with collect and createDataSource. The general
 * constructor serves the bounds, task and native-ad kinds.
 */
package app.ui

import android.content.Context
import app.ads.bridge.Camera2CameraImpl
import app.ads.bridge.CameraStateListener
import app.ads.coroutine.AsyncFlow
import app.ads.coroutine.FlowCollector
import app.ads.coroutine.FlowTransform
import app.dispatch2.KindDispatcher
import app.dispatch5.DispatchRunnable
import app.gallery.InlineAdViewHolder
import app.gallery.MainAdViewHolder
import app.gallery.MountainsAdViewHolder
import app.gallery.OptionsAdapter
import app.gallery.PlacesAdViewHolder
import app.gallery.PlacesAdapter
import app.gallery.StreetAdapter
import app.gallery.AdViewHolder
import app.helpers.TaskDataSource
import app.helpers.TaskOptions
import providers.TaskSource
import ads.NativeAdCallbacks
import ads.NativeAdManager
import component.AppComponent
import com.google.android.gms.ads.nativead.NativeAd
import app.camera.CameraCaptureException
import app.camera.CaptureSessionConfig
import app.errors.CameraError
import logging.Logger
import app.matrix.Matrix3x3
import app.matrix.MatrixBuilder
import app.sources.DataSourceOptions
import app.media.CachedDataSource
import app.media.DataSource
import app.media.DataSourceFactory
import androidx.camera.core.impl.utils.futures.FutureCallback as ConnectionCallbacks
import arrays.ArrayHolder
import arrays.ArrayUtils
import java.util.concurrent.CancellationException

class CallbackDispatcher : AsyncFlow, TaskSource, ConnectionCallbacks<Any?>, NativeAdCallbacks, DataSourceFactory {
    // Selects which of the callback roles this instance serves.
    private val kind: Int

    /**
     * Kind 1: the upstream flow and the transform function that collect uses.
     */
    constructor(first: AsyncFlow, second: Function2<*, *, *>) {
        this.kind = 1
        this.first = first
        this.second = second
    }

    /**
     * Kind 10: the holder is passed through ArrayUtils.wrap before it is stored, while the int
     * array is stored as given.
     */
    constructor(first: ArrayHolder, second: IntArray) {
        this.kind = 10
        this.first = ArrayUtils.wrap(first)
        this.second = second
    }

    /**
     * Kind 9 leaves first null, so toString prints matrix values only after first is set to a
     * Matrix3x3 through its public setter.
     */
    constructor(second: MatrixBuilder) {
        this.kind = 9
        this.second = second
    }

    /**
     * Public and mutable, unlike second, so callers can replace it after construction; onFailure
     * compares it by identity against the camera's current state listener.
     */
    var first: Any? = null
    private val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Kind 8: the slots are crossed, with the camera in second and the listener in first, which
     * matches the casts in onSuccess and onFailure.
     */
    constructor(first: Camera2CameraImpl, second: CameraStateListener) {
        this.second = first
        this.first = second
        kind = 8
    }

    constructor(context: Context) : this(context, DataSourceOptions(5, false))

    constructor(context: Context, options: DataSourceOptions) {
        // Keeps the application context rather than the given one, so the factory does not hold on
        // to an Activity or another shorter-lived context.
        this.first = context.applicationContext
        this.second = options
        kind = 11
    }

    @Override
    override fun onSuccess(result: Any?) {
        // Moves the camera from state 10 to 11 only when the coordinator reports mode 2; any other
        // combination leaves the state unchanged.
        val impl = this.second as Camera2CameraImpl
        if (impl.coordinator.mode() == 2 && impl.state == 10) {
            impl.setState(11)
        }
    }

    @Override
    override fun toString(): String {
        // Kind 0 prints first and second as bounds, e.g. first 1 and second 5 give Bounds{lower=1
        // upper=5}.
        if (kind == 0) {
            return "Bounds{lower=" + this.first + " upper=" + this.second + "}"
        }
        if (kind == 9) {
            var str = "[ "
            // With first null the loop is skipped and the result is "[ ] null"; otherwise all nine
            // values are appended, each followed by a space, and then the matrix's own string.
            if (this.first != null) {
                for (i in 0..8) {
                    str = "$str${(this.first as Matrix3x3).values[i]} "
                }
            }
            return "$str] " + this.first as Matrix3x3?
        }
        // Every other kind uses the default Object string.
        return super.toString()
    }

    @Override
    override fun onFailure(t: Throwable) {
        // A capture failure goes to the first session config whose tags include the exception's
        // tag; nothing is posted if no config matches or the matching config has no error
        // listener.
        if (t is CameraCaptureException) {
            val impl = this.second as Camera2CameraImpl
            val cameraCaptureResultImplTag = t.tag
            var sessionConfig: CaptureSessionConfig? = null
            for (config in impl.attachState.configs() as Collection<CaptureSessionConfig>) {
                if (config.tags().contains(cameraCaptureResultImplTag)) {
                    sessionConfig = config
                    break
                }
            }
            if (sessionConfig != null) {
                val impl2 = this.second as Camera2CameraImpl
                val executor = android.support.v4.media.session.a_2.p()
                val errorListener = sessionConfig.errorListener
                if (errorListener != null) {
                    impl2.debugLog("Posting surface closed", Throwable())
                    // The listener runs on the executor returned by
                    // android.support.v4.media.session.a_2.p(), not on the calling thread.
                    executor.execute(DispatchRunnable(17, errorListener, sessionConfig))
                }
            }
        }
        else if (t is CancellationException) {
            (this.second as Camera2CameraImpl).debugLog("Unable to configure camera cancelled", null)
        } else {
            val impl = this.second as Camera2CameraImpl
            // The error state is set only while the camera is still in state 10; the failure is
            // logged either way.
            if (impl.state == 10) {
                impl.setErrorState(10, CameraError(4, t), true)
            }
            Logger.error("Camera2CameraImpl", "Unable to configure camera " + this.second, t)
            val impl2 = this.second as Camera2CameraImpl
            // This is an identity check, so the listener is reset only if the camera still holds
            // the same listener this instance was built with, and a newer listener installed
            // meanwhile is kept.
            if (impl2.stateListener === first) {
                impl2.resetStateListener()
            }
        }
    }

    @Override
    override fun onNativeAdLoaded(ad: NativeAd?) {
        // Every branch ignores the ad argument and reads NativeAdManager.innerNativeAd after the
        // super call; when that is null, the holder hides its ad and its flag is set to true.
        // Kinds 3 to 6 choose the holder and adapter types, and any other kind uses AdViewHolder
        // with PlacesAdapter.
        when (kind) {
            3 -> {
                val holder = this.first as MountainsAdViewHolder
                super.onNativeAdLoaded(ad)
                val nativeAd = NativeAdManager.innerNativeAd
                // The ad is stored on the adapter before the holder shows it.
                if (nativeAd != null) {
                    (this.second as PlacesAdapter).nativeAd = nativeAd
                    holder.showNativeAd(nativeAd)
                } else {
                    holder.hideAd()
                    holder.adRequested = true
                }
            }
            4 -> {
                val holder = this.first as PlacesAdViewHolder
                super.onNativeAdLoaded(ad)
                val nativeAd = NativeAdManager.innerNativeAd
                if (nativeAd != null) {
                    (this.second as PlacesAdapter).nativeAd = nativeAd
                    holder.showNativeAd(nativeAd)
                } else {
                    holder.hideAd()
                    holder.adRequested = true
                }
            }
            5 -> {
                val holder = this.first as InlineAdViewHolder
                super.onNativeAdLoaded(ad)
                val nativeAd = NativeAdManager.innerNativeAd
                if (nativeAd != null) {
                    (this.second as OptionsAdapter).nativeAd = nativeAd
                    holder.showNativeAd(nativeAd)
                } else {
                    holder.hideAd()
                    holder.isAdShowing = true
                }
            }
            6 -> {
                val holder = this.first as MainAdViewHolder
                super.onNativeAdLoaded(ad)
                val nativeAd = NativeAdManager.innerNativeAd
                if (nativeAd != null) {
                    (this.second as StreetAdapter).nativeAd = nativeAd
                    holder.bindNativeAd(nativeAd)
                } else {
                    holder.hideAdLayout()
                    holder.adBound = true
                }
            }
            else -> {
                val holder = this.first as AdViewHolder
                super.onNativeAdLoaded(ad)
                val nativeAd = NativeAdManager.innerNativeAd
                if (nativeAd != null) {
                    (this.second as PlacesAdapter).nativeAd = nativeAd
                    holder.showAd(nativeAd)
                } else {
                    holder.hideAdLayout()
                    holder.adShown = true
                }
            }
        }
    }

    @Override
    override fun onAdFailedToLoad(error: String) {
        // Each kind handles failure like the null-ad path of onNativeAdLoaded for that kind, and
        // the adapter in second is not touched.
        when(kind) {
            5 -> {
                super.onAdFailedToLoad(error)
                val holder = this.first as InlineAdViewHolder
                holder.hideAd()
                holder.isAdShowing = true
            }
            3 -> {
                super.onAdFailedToLoad(error)
                val holder = this.first as MountainsAdViewHolder
                holder.hideAd()
                holder.adRequested = true
            }
            4 -> {
                super.onAdFailedToLoad(error)
                val holder = this.first as PlacesAdViewHolder
                holder.hideAd()
                holder.adRequested = true
            }
            6 -> {
                super.onAdFailedToLoad(error)
                val holder = this.first as MainAdViewHolder
                holder.hideAdLayout()
                holder.adBound = true
            }
            else -> {
                super.onAdFailedToLoad(error)
                val holder = this.first as AdViewHolder
                holder.hideAdLayout()
                holder.adShown = true
            }
        }
    }

    /**
     * Each call asks the nested TaskSource in second for options and builds a new TaskDataSource
     * with the context of the component held by the KindDispatcher in first.
     */
    override fun provide(): Any {
        val context = ((this.first as KindDispatcher).component as AppComponent).context
        return TaskDataSource(context, (this.second as TaskSource).provide() as TaskOptions)
    }

    /**
     * Kind 1: wraps the downstream collector in a FlowTransform with the function from second,
     * then collects the upstream flow in first through that wrapper.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        (this.first as AsyncFlow).collect(FlowTransform(collector, second as Function2<*, *, *>))
    }

    /**
     * Kind 11: every call creates a new CachedDataSource around a fresh source from the stored
     * options, using the stored application context.
     */
    override fun createDataSource(): DataSource {
        return CachedDataSource(first as Context, (second as DataSourceOptions).createDataSource())
    }
}
