/*
 * Serves several unrelated roles through three untyped slots, listener, view and pool, which each
 * method casts to the type its role needs. Built from a pool, a factory and a reset action, it
 * acquires and recycles objects. Built from a camera handle and a frame processor, transform turns
 * one input edge into an OutputMap of output edges and links each through linkOutputEdge. Other
 * methods encode values, measure layout widgets, dismiss ad views and build an AppUpdateManager.
 * Calling a method on an instance built for another role fails with ClassCastException.
 */
package app.media2

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import android.view.View
import android.widget.TextView
import ads.AdManager
import app.media2.BannerLoadListener as SplashBannerListener
import app.callbacks2.HomeClickHandler
import app.dispatch2.KindDispatcher
import app.helpers.AppUpdateManager
import app.helpers.TaskDataSource
import app.helpers.UpdateInfoSource
import camera.CameraHandle
import component.AppComponent
import encoding.ObjectWriter
import encoding.ValueWriter
import encoding.WriteException
import futures.FutureUtils
import geometry.TransformMath
import listeners.EdgeListener
import logging.Logger
import maps.OutputMap
import measure.WidgetMeasurer
import measuring.MeasureResult
import output.OutputConfig
import pooling.Recyclable
import pooling.ResetAction
import pooling.ResultCallback
import pools.BasicPool
import pools.ObjectPool
import providers.TaskSource
import registry.Registrable
import scheduling.ScheduledTaskHost
import tasks.IndexedRunnable
import transform.TransformSpec
import widgets.LayoutWidget
import widgets.WidgetContainer
import writers.StreamWriterContext
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

class MediaViewController() : TaskSource, Registrable, SplashBannerListener, ObjectPool, ScheduledTaskHost {
    /**
     * Meaning depends on the constructor used: camera handle, reset action, measure result, writer
     * map, click handler or provider.
     */
    var listener: Any? = null
    var view: Any? = null
    var pool: Any? = null

    constructor(view: Any?, listener: Any?, pool: Any?) : this() {
        this.view = view
        this.listener = listener
        this.pool = pool
    }

    /**
     * Marks recyclable instances released, lets the reset action clear the instance, then returns
     * the pool's own answer.
     */
    override fun release2(instance: Any?): Boolean {
        if (instance is Recyclable) {
            instance.stateVerifier().isReleased = true
        }
        (listener as ResetAction).reset(instance)
        return (pool as BasicPool).release2(instance)
    }

    /**
     * Reuses a pooled object when one exists and otherwise creates one through the factory in
     * view. Level 2 is Log.VERBOSE, so creation is logged only when verbose logging is enabled.
     */
    override fun acquire(): Any? {
        var result = (pool as BasicPool).acquire()
        if (result == null) {
            result = (view as ResultCallback).create()
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + result!!.javaClass)
            }
        }
        // The released flag is cleared for both reused and new objects, mirroring release2.
        if (result is Recyclable) {
            result.stateVerifier().isReleased = false
        }
        return result
    }

    /**
     * Hides the view and resets AdManager's shared status, loading flag and pending callback
     * before invoking the handler, so the handler sees an idle manager.
     */
    override fun dismiss() {
        (view as TextView).visibility = View.GONE
        AdManager.status = AdManager.idleStatus
        AdManager.isLoading = false
        AdManager.pendingCallback = null
        (listener as HomeClickHandler).invoke()
    }

    /**
     * Builds a TransformSpec for one output edge, passing the camera only when the input carries a
     * camera transform. The crop, rotation and mirroring come from the output's config.
     */
    fun linkOutputEdge(input: NodeInput, entry: Map.Entry<OutputConfig, NodeInput>) {
        val output: NodeInput = entry.value
        Logger.debug("SurfaceProcessorNode", "     -> outputEdge = $output")
        val resolution = input.streamConfig.resolution
        val cropRect = entry.key.cropRect
        val camera = if (input.hasCameraTransform) listener as CameraHandle else null
        val rotationDegrees = entry.key.rotationDegrees
        val mirroring = entry.key.mirroring
        val transformSpec = TransformSpec(resolution, cropRect, camera, rotationDegrees, mirroring)
        val format = entry.key.format
        com.bumptech.glide.d_2.a()
        output.checkNotClosed()
        com.bumptech.glide.c_2.g("Consumer can only be linked once.", !output.consumerLinked)
        // Set right after the check, so a second link on the same output sees consumerLinked
        // already true.
        output.consumerLinked = true
        val surface = output.deferredSurface
        // When the output's surface future completes, SurfaceOutputFunction builds the result.
        // CallbackAdapter kind 0 then passes it to the processor's onOutputSurface or logs the
        // failure.
        FutureUtils.addCallback(
            FutureUtils.transformAsync(
                surface.surfaceFuture(),
                SurfaceOutputFunction(output, surface, format, transformSpec, null),
                android.support.v4.media.session.a_2.p()
            ),
            CallbackAdapter(0, this, output),
            android.support.v4.media.session.a_2.p()
        )
    }

    @Throws(IOException::class)
    fun encode(value: Any?, stream: ByteArrayOutputStream) {
        val writers = view as HashMap<Any?, Any?>
        val context = StreamWriterContext(stream, writers, listener as HashMap<Any?, Any?>, pool as ObjectWriter)
        if (value == null) {
            return
        }
        val writer: ValueWriter = writers[value.javaClass] as ObjectWriter?
            ?: throw WriteException("No encoder for " + value.javaClass)
        writer.write(value, context)
    }

    /**
     * Fills the shared MeasureResult from the widget, lets the measurer size it, and copies the
     * measured size and baseline back. It returns whether the measurer asked for a solver pass.
     */
    fun measureChild(strategy: Int, measurer: WidgetMeasurer, widget: LayoutWidget): Boolean {
        val measure = listener as MeasureResult
        val behaviors = widget.dimensionBehaviors
        val matchDefaults = widget.matchConstraintDefaults
        measure.horizontalBehavior = behaviors[0]
        measure.verticalBehavior = behaviors[1]
        measure.horizontalDimension = widget.currentWidth()
        measure.verticalDimension = widget.currentHeight()
        measure.needsSolverPass = false
        measure.measureStrategy = strategy
        val horizontalMatch = measure.horizontalBehavior == 3
        val verticalMatch = measure.verticalBehavior == 3
        val horizontalUsesRatio = horizontalMatch && widget.dimensionRatio > 0.0f
        val verticalUsesRatio = verticalMatch && widget.dimensionRatio > 0.0f
        // A match-constraint axis (behaviour 3) with a positive ratio and default 4 is measured
        // with behaviour 1. For example, dimensionRatio 1.5 with matchDefaults[0] 4 sends
        // horizontal behaviour 1.
        if (horizontalUsesRatio && matchDefaults[0] == 4) {
            measure.horizontalBehavior = 1
        }
        if (verticalUsesRatio && matchDefaults[1] == 4) {
            measure.verticalBehavior = 1
        }
        measurer.measure(widget, measure)
        widget.setWidth(measure.measuredWidth)
        widget.setHeight(measure.measuredHeight)
        widget.hasBaseline = measure.measuredHasBaseline
        widget.setBaselineDistance(measure.measuredBaseline)
        // Strategy is reset so the shared result does not carry it into the next measurement.
        measure.measureStrategy = 0
        return measure.needsSolverPass
    }

    override fun hide() {
        (view as TextView).visibility = View.GONE
    }

    /**
     * Releases the frame processor before scheduling the follow-up runnable.
     */
    fun release() {
        (view as FrameProcessor).release()
        com.bumptech.glide.d_2.q(IndexedRunnable(this, 20))
    }

    /**
     * Clears AdManager's loading state but leaves its status untouched, unlike dismiss. It invokes
     * the handler held in pool, not listener.
     */
    override fun onLoadFailed(error: String) {
        AdManager.isLoading = false
        AdManager.pendingCallback = null
        (pool as HomeClickHandler).invoke()
    }

    /**
     * Minimums are cleared while the size is set and then restored, with negatives raised to 0.
     * For example, minWidth -1 returns as 0. The root container in pool is then laid out at the
     * given optimization level.
     */
    fun applyMeasuredSize(container: WidgetContainer, optimizationLevel: Int, width: Int, height: Int) {
        val minWidth = container.minWidth
        val minHeight = container.minHeight
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        container.minWidth = if (minWidth < 0) 0 else minWidth
        container.minHeight = if (minHeight < 0) 0 else minHeight
        val root = pool as WidgetContainer
        root.optimizationLevel = optimizationLevel
        root.layout()
    }

    /**
     * Replaces pool with a fresh OutputMap, so the previous call's map is no longer held. Each
     * output config gets its own edge built from the input edge.
     */
    fun transform(request: TransformRequest): OutputMap<OutputConfig, NodeInput> {
        com.bumptech.glide.d_2.a()
        val processor = view as FrameProcessor?
        val processorName = processor.toString()
        val input = request.input
        Logger.debug(
            "SurfaceProcessorNode",
            "SurfaceProcessorNode Transform (Processor=" + processorName + "\n   inputEdge = " + input
        )
        val outputs = request.outputs
        for (item in outputs) {
            Logger.debug("SurfaceProcessorNode", "   outputConfig = " + (item as OutputConfig))
        }
        pool = OutputMap<OutputConfig, NodeInput>()
        for (item in outputs) {
            val config = item as OutputConfig
            val map = pool as OutputMap<OutputConfig, NodeInput>
            val cropRect = config.cropRect
            val rotationDegrees = config.rotationDegrees
            val mirroring = config.mirroring
            val matrix = Matrix(input.sensorToBufferTransform)
            val cropRectF = RectF(cropRect)
            val size = config.size
            // Sensor-to-buffer transform first, then the mapping from the crop rect to the output
            // size, with the config's rotation and mirroring.
            matrix.postConcat(
                TransformMath.rectToRectTransform(cropRectF, TransformMath.sizeToRectF(size), rotationDegrees, mirroring)
            )
            com.bumptech.glide.c_2.c(
                TransformMath.isAspectRatioMatching(
                    TransformMath.rotateSize(TransformMath.rectToSize(cropRect), rotationDegrees),
                    false,
                    size
                )
            )
            val fullRect = Rect(0, 0, size.width, size.height)
            // The output edge reuses the input's stream config with only the resolution swapped
            // for the output size.
            val builder = input.streamConfig.toBuilder()
            builder.resolution = size
            val streamConfig = builder.build()
            // Rotation is the difference, for example 90 minus 90 gives 0. Mirroring is true only
            // when input and config differ. The crop covers the whole output, starting at 0,0.
            map[config] = NodeInput(
                config.targets,
                config.format,
                streamConfig,
                matrix,
                false,
                fullRect,
                input.rotationDegrees - rotationDegrees,
                -1,
                input.mirroring != mirroring
            )
        }
        // The processor receives its input surface request after all output edges exist and before
        // any is linked.
        processor!!.onInputSurface(input.createSurfaceRequest(listener as CameraHandle, true))
        for (entry in (pool as OutputMap<OutputConfig, NodeInput>).entries) {
            linkOutputEdge(input, entry)
            // Each output edge gets an invalidation listener tied to this input and entry.
            entry.value.addInvalidationListener(EdgeListener(this, input, entry, 15))
        }
        val outputMap = pool as OutputMap<OutputConfig, NodeInput>
        // Registers a release task on the input so the output map is handled when the input is
        // released.
        val releaseTask = com.applovin.impl.sdk.ad.d_2(outputMap, 6)
        input.releaseCallbacks.add(releaseTask)
        return pool as OutputMap<OutputConfig, NodeInput>
    }

    /**
     * Rebuilds the list in view from scratch with every child that uses behaviour 3 on either
     * axis, then marks the dependency graph invalidated.
     */
    fun collectVisibleChildren(container: WidgetContainer) {
        val matchChildren = view as ArrayList<Any?>
        matchChildren.clear()
        val childCount = container.children.size
        for (i in 0 until childCount) {
            val child = container.children[i] as LayoutWidget
            val behaviors = child.dimensionBehaviors
            if (behaviors[0] == 3 || behaviors[1] == 3) {
                matchChildren.add(child)
            }
        }
        container.dependencyGraph.invalidated = true
    }

    /**
     * Combines the task source in view with the context from pool's component into a new
     * AppUpdateManager.
     */
    override fun provide(): Any {
        val source = (view as TaskSource).provide()
        (listener as TaskSource).provide() as UpdateInfoSource
        val context = ((pool as KindDispatcher).component as AppComponent).context
        return AppUpdateManager(source as TaskDataSource, context)
    }

    /**
     * Role used by transform and linkOutputEdge; pool starts null until transform fills it.
     */
    constructor(listener: CameraHandle, view: FrameProcessor) : this() {
        this.listener = listener
        this.view = view
    }

    /**
     * Pool role used by acquire and release2.
     */
    constructor(pool: BasicPool, view: ResultCallback, listener: ResetAction) : this() {
        this.pool = pool
        this.view = view
        this.listener = listener
    }
}
