// Stand-in for an event callback of outside code that app.helpers2.SwitchingCallback overrides:
// the methods it overrides.
package inject

import events.Delegate
import events.UpdateEvent
import media.Placeholder

interface EventCallback {
    fun onEvent(event: UpdateEvent?)

    fun onUpdate(event: UpdateEvent?)

    fun getDelegate(): Delegate

    fun getPlaceholder(): Placeholder?

    fun getPriority(): Int

    fun accepts(value: String?): Boolean
}
