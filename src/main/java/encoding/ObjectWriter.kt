package encoding

/** Writes an object, field by field, into a stream. */
interface ObjectWriter : ValueWriter
