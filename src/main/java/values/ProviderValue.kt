package values

/** A value that a provider hands out. */
class ProviderValue(val value: Any?)
