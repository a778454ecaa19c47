package app.source

/** Names one media period of a player's timeline. */
class PeriodId(@JvmField val uid: Any?, @JvmField val windowSequenceNumber: Long)
