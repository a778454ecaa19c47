package app.databinding2

/** Holds the lookup that a bound screen reads its entries from. */
class LookupBinding(@JvmField val lookup: Any?)
