/*
 * Maps an integer position to a stage object, or to null.
 */
package app.list

/** Gives the stage at a position, or null. */
interface ViewHolderCallback {
    fun getStage(i: Int): Any?
}
