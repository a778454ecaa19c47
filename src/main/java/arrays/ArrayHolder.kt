package arrays

/** Holds an array of values. */
class ArrayHolder(val values: Array<Any?>)
