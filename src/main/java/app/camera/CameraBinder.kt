/*
 * Binds use cases for a single camera to a lifecycle owner, keeping all state in a
 * FavouriteAdapter. bindToLifecycle rejects operating mode 2 and then sets mode 1 on that state.
 * It then hands the use cases, wrapped in a WorkSession, to FavouriteAdapter.bind, all inside a
 * trace section. The companion default instance and cameraCount read the same shared state.
 */
package app.camera

import android.os.Trace
import androidx.lifecycle.LifecycleOwner
import cameracore.BoundCamera
import cameracore.CameraFactory
import cameracore.CameraSelector
import cameracore.MostVisitedCallback
import cameracore.WorkSession
import com.bumptech.glide.c_2
import java.util.Arrays
import kotlin.collections.toList

/**
 * Binds use cases to a [LifecycleOwner] through the shared [FavouriteAdapter] state.
 */
class CameraBinder(val internalState: FavouriteAdapter) : CameraFactory {


    companion object {

        /**
         * Default instance backed by a new [FavouriteAdapter].
         */
        @JvmField
        val defaultInstance: CameraBinder = CameraBinder(FavouriteAdapter())
    }

    /**
     * Returns the camera count kept in [internalState].
     */
    override fun cameraCount(): Int {
        return internalState.cameraCount
    }

    fun bindToLifecycle(
        lifecycleOwner: LifecycleOwner,
        cameraSelector: CameraSelector,
        vararg useCases: MostVisitedCallback
    ): BoundCamera {
        // The use cases are copied into their own array before they are turned into a list.
        val t: Array<out MostVisitedCallback> = Arrays.copyOf(useCases, useCases.size)
        Trace.beginSection(c_2.A("CX:bindToLifecycle"))
        try {
            // Mode 2 is the concurrent camera mode, which single-camera binding does not support.
            val instance = internalState.cameraX
            // A null cameraX counts as mode 0, so binding goes ahead before the camera instance
            // exists; a cameraX whose runtime is null throws IllegalStateException instead.
            if ((if (instance == null) 0 else (instance.runtime ?: throw IllegalStateException("CameraX not initialized yet.")).coordinator.operatingMode()) == 2) {
                throw UnsupportedOperationException(
                    "bindToLifecycle for single camera is not supported in concurrent camera " +
                            "mode, call unbindAll() first"
                )
            }
            // Mode 1 is set only after the mode 2 check passes, and before bind reads the state.
            FavouriteAdapter.applyMode(internalState, 1)
            return FavouriteAdapter
                .bind(
                    internalState,
                    lifecycleOwner,
                    cameraSelector,
                    WorkSession(
                        t.toList(),
                        emptyList()
                    )
                )
        } finally {
            // Placed in finally, so the trace section closes even when a check above throws.
            Trace.endSection()
        }
    }
}
