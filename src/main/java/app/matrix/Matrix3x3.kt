package app.matrix

/** A 3x3 matrix, its nine values row by row. */
class Matrix3x3(val values: FloatArray = FloatArray(9))
