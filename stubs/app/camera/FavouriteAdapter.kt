// Stand-in for CameraX's lifecycle camera provider state that app.camera.CameraBinder's copy of
// bindToLifecycle reads: the camera count, the CameraX instance and its coordinator's operating
// mode, the binding mode and the bind itself, which only records what was bound.
package app.camera

import androidx.lifecycle.LifecycleOwner
import cameracore.BoundCamera
import cameracore.CameraSelector
import cameracore.WorkSession

class FavouriteAdapter {
    var cameraCount = 0
    var cameraX: Instance? = null
    var mode = 0

    class Instance(val runtime: Runtime?)

    class Runtime(val coordinator: Coordinator)

    class Coordinator(private val mode: Int) {
        fun operatingMode(): Int = mode
    }

    companion object {
        @JvmStatic
        fun applyMode(state: FavouriteAdapter, mode: Int) {
            state.mode = mode
        }

        /**
         * Only builds a BoundCamera; CameraX's bind also throws when no camera fits the selector.
         */
        @JvmStatic
        fun bind(state: FavouriteAdapter, owner: LifecycleOwner, selector: CameraSelector, session: WorkSession): BoundCamera =
            BoundCamera(owner, selector, session)
    }
}
