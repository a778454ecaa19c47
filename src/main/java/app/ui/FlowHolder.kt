/*
 * A two-call contract: start begins the work and stop ends it.
 */
package app.ui

/** Something that runs between a start and a stop. */
interface FlowHolder {
    fun start()
    fun stop()
}
