package trackers

/** Holds the current value that observers follow. */
class ValueTracker(var currentValue: Any?)
