package perf

/** Why a performance session changed: the app moved between the foreground and the background. */
enum class ExitDialogFragment { FOREGROUND_BACKGROUND }
