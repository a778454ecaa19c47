// Stand-in for the event transport's upload scheduler that app.dispatch3.TaggedDispatcher hands
// each waiting transport to.
package scheduling

import transport.Transport

interface Scheduler {
    fun schedule(transport: Transport, attempt: Int, force: Boolean)
}
