package app.dispatch2

/** A type that ConfigSource stands for; it declares nothing that the class overrides. */
interface SequenceMatcher
