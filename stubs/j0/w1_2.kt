// Stand-in for CameraX's OptionsBundle in its obfuscated form: k copies a mutable bundle.
package j0

import androidx.camera.core.impl.OptionsBundle

object w1_2 {
    @JvmStatic
    fun k(options: s1_2): OptionsBundle = OptionsBundle.from(options.bundle)
}
