package app.math

/** Small helpers for compass angles. */
object MathUtils {
    /** The angle in degrees brought into [0, 360). */
    @JvmStatic
    fun normalize(degrees: Float): Double = ((degrees % 360.0) + 360.0) % 360.0
}
