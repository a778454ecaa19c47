// Stand-in for an SDK's clock interface (see app.net.ConfigSource): the current time.
package timing

interface TimeProvider {
    /** The current time in milliseconds. */
    fun now(): Long
}
