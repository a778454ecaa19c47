// Stand-in for a camera library internal (obfuscated, no registry serves it as a public class) that androidx.room.k1_2's last kind hands a surface to.
package video

import android.view.Surface

interface SurfaceSink {
    fun provideSurface(surface: Surface?)
}
