/*
 * Runs publishListSize for the loaded items inside the caller's coroutine scope, so the size is
 * published from that coroutine.
 */
package categories

import app.camlist.publishListSize
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Publishes the size of a loaded favourites list (FavouriteMireZoFragment.companionLock), which
 * the category screens observe; kind tells the category as in ApplyLambda.
 */
class ListLambda(val items: List<*>, completion: Continuation<*>?, val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        publishListSize(items)(scope)
    }
}
