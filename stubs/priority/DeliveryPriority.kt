// Stand-in for the event-transport library's priority.
package priority

/** How urgently events are delivered. */
enum class DeliveryPriority { DEFAULT, VERY_LOW, HIGHEST }
