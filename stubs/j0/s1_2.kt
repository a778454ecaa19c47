// Stand-in for CameraX's MutableOptionsBundle in its obfuscated form: l() makes an empty one.
package j0

import androidx.camera.core.impl.MutableOptionsBundle

class s1_2 private constructor(@JvmField val bundle: MutableOptionsBundle) {
    companion object {
        @JvmStatic
        fun l(): s1_2 = s1_2(MutableOptionsBundle.create())
    }
}
