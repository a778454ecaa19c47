/*
 * A callable that starts a new instance of target's activity class from from.
 */
package components

import android.app.Activity
import android.content.Intent

/** Kind 0: opens the screen of the given activity's class from the home screen. */
class HomeNavigateAction(
    private val kind: Int,
    private val from: Activity,
    private val target: Activity,
) : () -> Unit {
    override fun invoke() {
        // There is only an else branch, so kind never changes the result.
        when (kind) {
            else -> from.startActivity(Intent(from, target.javaClass))
        }
    }
}
