/*
 * Runs the splash screen's two start-up steps in sequence as a suspend lambda; the constructor's
 * continuation is not kept.
 */
package app.callbacks2

import com.fenberia.penorama.liveearthmap.ui.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 0: the splash screen's start-up work, run once it is created: the SDKs and remote config,
 * then the user session.
 */
class StartupTask(
    private val activity: MainActivity,
    continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Every kind takes the single else branch.
        when (kind) {
            else -> {
                MainActivity.initSdks(activity)
                // initSdks finishes before this runs, and an exception thrown by it skips the
                // session step.
                MainActivity.initUserSession(activity)
            }
        }
    }
}
