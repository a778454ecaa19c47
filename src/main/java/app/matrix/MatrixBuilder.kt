/*
 * Holds a new Matrix3x3, all zeros at first, ready to be filled value by value.
 */
package app.matrix

/** Builds a [Matrix3x3] value by value. */
class MatrixBuilder {
    val matrix = Matrix3x3()
}
