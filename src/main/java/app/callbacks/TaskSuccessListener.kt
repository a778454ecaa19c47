package app.callbacks

/** The success listener of a Play task that hands its result to a function: see [CallbackDispatcher]. */
typealias TaskSuccessListener = CallbackDispatcher
