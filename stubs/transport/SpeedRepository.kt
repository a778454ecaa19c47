// Stand-in for the event-transport library's runtime and its work scheduler, as dispatch.Dispatcher kind 8 calls them.
package transport

import java.util.concurrent.CopyOnWriteArrayList

/** The one delivery runtime: its [scheduler] plans each delivery of events. */
class SpeedRepository private constructor() {
    val scheduler = Scheduler()

    /** Holds each planned delivery with the attempt it is. */
    class Scheduler {
        val planned = CopyOnWriteArrayList<Pair<DeliveryContext, Int>>()

        fun schedule(context: DeliveryContext, attempt: Int) {
            planned.add(context to attempt)
        }
    }

    companion object {
        private val instance = SpeedRepository()

        /**
         * Always gives the instance, whereas TransportRuntime.getInstance throws until initialize
         * has been called.
         */
        @JvmStatic
        fun getInstance(): SpeedRepository = instance
    }
}
