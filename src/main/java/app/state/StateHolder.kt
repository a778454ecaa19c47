/*
 * Pairs a mutable state with the handler that posts changes and a copy-on-write listener list that
 * can change while it is walked.
 */
package app.state

import app.util.HandlerWrapper
import java.util.concurrent.CopyOnWriteArrayList

/** A state that changes off its listeners' thread; each change is posted to them (EventRenderer kind 24). */
class StateHolder(@JvmField val handlerWrapper: HandlerWrapper, @JvmField var state: Any?) {
    @JvmField val listeners = CopyOnWriteArrayList<(Any?) -> Unit>()
}
