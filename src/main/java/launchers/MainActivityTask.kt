/*
 * Each invocation builds a fresh LanguageBannerLoader from the stored activity and kind and runs
 * its load. The class implements a suspending function type, so coroutine builders such as launch
 * accept it directly.
 */
package launchers

import app.callbacks2.LanguageBannerLoader
import com.fenberia.penorama.liveearthmap.ui.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine block of the splash screen, run through the language banner loader with the same
 * kind: 2 is the one-time attribution setup that follows the start-up initialisation.
 */
class MainActivityTask(
    private val activity: MainActivity,
    private val completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        LanguageBannerLoader(activity, kind).load()
    }
}
