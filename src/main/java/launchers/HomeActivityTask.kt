package launchers

import com.fenberia.penorama.liveearthmap.ui.HomeActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine block of the home screen: kind 2 runs once the city and country of the current
 * location are known, and fetches the weather for them.
 */
class HomeActivityTask(
    private val activity: HomeActivity,
    private val completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.getWeatherInfo()
    }
}
