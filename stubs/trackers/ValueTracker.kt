// Stand-in for an outside library's value holder that dispatch.Dispatcher kind 9 reads.
package trackers

/** Holds the current value that observers follow. */
class ValueTracker(var currentValue: Any?)
