package launchers

/**
 * The home screen's coroutine block under the name q_2 kind 8 launches it by: kind 2 asks for the
 * weather at the current location.
 */
typealias HomeActivityTask = app.callbacks2.HomeActivityCoroutine
