package di

/** A dependency module holding the instance that it provides. */
class DependencyModule(@JvmField val instance: Any?)
