package common

/** The exit dialog's views, where the native ad and its loading text sit. */
typealias NativeAdBinding = app.databinding2.ExitDialogBinding
