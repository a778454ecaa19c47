/*
 * One shared, mutable value for the whole process; it starts at 0.
 */
package config

/**
 * How the premium screens show their close crosses: 0 hides both, 1 shows the right one at once,
 * 2 shows the right one after three seconds, any other value the left one after three seconds.
 */
object ClockState {
    @JvmField
    var mode: Int = 0
}
