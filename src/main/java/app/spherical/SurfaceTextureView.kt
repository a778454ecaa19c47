/*
 * Holds a surface texture, its surface and the players that draw on it; the copy-on-write list can
 * be walked while it changes.
 */
package app.spherical

import android.graphics.SurfaceTexture
import android.view.Surface
import app.player.PlaybackEntry
import java.util.concurrent.CopyOnWriteArrayList

/** A view's surface texture and its surface, and the players that draw on it (EventRenderer kind 6). */
class SurfaceTextureView {
    @JvmField var surfaceTexture: SurfaceTexture? = null
    @JvmField var surface: Surface? = null
    @JvmField val listeners = CopyOnWriteArrayList<PlaybackEntry>()
}
