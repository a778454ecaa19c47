/*
 * One shared view-to-animator map; a second put for the same view replaces the first animator.
 */
package app.ui

import android.animation.Animator
import android.view.View

/** Animators running on views. */
object ViewCompat {
    @JvmField
    val a = HashMap<View, Animator>()
}
