package he

/** The native ad callbacks of the screens by kind, under the name app.dispatch2.SpeedRepository uses. */
typealias a_2 = callbacks.AdClosedCallback
