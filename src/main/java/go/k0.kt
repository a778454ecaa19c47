package go

/** The native ad callbacks of the screens by kind, under the name app.dispatch2.SpeedRepository uses. */
typealias k0 = app.callbacks3.ActionHandler
