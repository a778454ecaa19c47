/*
 * Declares a preview owner with a nullable texture slot that starts empty, and a callback that
 * keeps a reference to that owner.
 */
package preview

import android.graphics.SurfaceTexture

/** A texture view's preview, which may hold a surface texture detached from its view. */
class SurfaceOwner {
    @JvmField
    var detachedSurfaceTexture: SurfaceTexture? = null
}

/** Releases a preview's surface texture for [owner]. */
class SurfaceReleaseCallback(@JvmField val owner: SurfaceOwner)
