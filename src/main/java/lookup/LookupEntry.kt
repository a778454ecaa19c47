package lookup

/** One entry of an onboarding config, keyed by the id of the screen it names. */
class LookupEntry(@JvmField val key: String?)
