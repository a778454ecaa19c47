/*
 * A Callable that returns the stored update id unchanged; control is kept but not read.
 */
package app.sessions

import java.util.concurrent.Callable

/** The session update that a camera control waits for: it gives the update's id (EventRenderer kind 15). */
class VersionTask(@JvmField val control: Any?, @JvmField val updateId: Long) : Callable<Long> {
    override fun call(): Long = updateId
}
