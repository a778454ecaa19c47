// Stand-in for the event-transport library's transport context (no version served holds these members).
package transport

import priority.DeliveryPriority

/** Where and how urgently a batch of events is delivered. */
data class DeliveryContext(val backend: String, val priority: DeliveryPriority = DeliveryPriority.DEFAULT) {
    fun withPriority(priority: DeliveryPriority): DeliveryContext = copy(priority = priority)
}
