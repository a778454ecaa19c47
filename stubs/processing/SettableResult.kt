// Stand-in for CameraX's settable future, as app.dispatch3.TaggedDispatcher fills it: the
// completer that sets it.
package processing

import futures.Completer

class SettableResult {
    @JvmField
    var completer: Completer? = null
}
