package app.databinding2

/** Holds the value a provider was bound to. */
class BindingHolder(val target: Any?)
