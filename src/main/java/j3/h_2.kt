package j3

/** The native ad callbacks of the screens by kind, under the name app.dispatch2.SpeedRepository uses. */
typealias h_2 = app.player.MultiRoleHandler
