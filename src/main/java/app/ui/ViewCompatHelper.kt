package app.ui

/** The screens set their window-insets listeners through androidx's ViewCompat. */
typealias ViewCompatHelper = androidx.core.view.ViewCompat
