package nativead

/** The exit dialog, which shows or hides the native ad it was handed. */
typealias NativeAdController = app.callbacks2.ExitDialogFragment
