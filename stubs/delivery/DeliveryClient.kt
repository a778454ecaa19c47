// Stand-in for the event-transport library's uploader, holding the context of its deliveries.
package delivery

/** Delivers events; [contextHolder] holds the context of its deliveries. */
class DeliveryClient(val contextHolder: ContextHolder) {
    class ContextHolder(val deliveryContext: Any?)
}
