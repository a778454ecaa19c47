/*
 * Open so it can be subclassed; the flag starts false and has no synchronisation.
 */
package flags

/** Keeps the flag that androidx.room.n0_2 kind 2 works out last. */
open class FlagHolder {
    var flag: Boolean = false
}
