/*
 * Implementations are configured through setters, each of which accepts null; reset stands apart
 * from them.
 */
package app.utils

import app.dispatch3.TaggedDispatcher

/** A source that can be reset and that takes its update and state listeners and its dispatcher. */
interface DateKeyProvider {
    fun reset()

    fun setUpdateListener(listener: UpdateListener?)

    fun setDispatcher(dispatcher: TaggedDispatcher?)

    fun setStateListener(listener: StateListener?)
}
