// Stand-ins for the CameraX types that app.camera.CameraBinder's copy of the provider's
// bindToLifecycle names: the provider's interface, a camera selector, a use case, the bound camera
// and the group of use cases bound together. The app binds its cameras through CameraX itself.
package cameracore

import androidx.lifecycle.LifecycleOwner

interface CameraFactory {
    fun cameraCount(): Int
}

class CameraSelector

interface MostVisitedCallback

class WorkSession(val useCases: List<MostVisitedCallback>, val effects: List<Any>)

class BoundCamera(val owner: LifecycleOwner, val selector: CameraSelector, val session: WorkSession)
