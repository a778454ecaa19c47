// Stand-in for Firebase Performance's application process state, as dispatch.Dispatcher kind 0 passes it.
package perf

/** Why a performance session changed: the app moved between the foreground and the background. */
enum class ExitDialogFragment { FOREGROUND_BACKGROUND }
