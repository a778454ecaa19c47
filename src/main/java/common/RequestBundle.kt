package common

/** One capture request: its state and the stages it is taken in. */
class RequestBundle(@JvmField val state: Any, @JvmField val stages: Any)
