package app.util

/** A signal that waiters block on until it is opened: Android's ConditionVariable. */
typealias ReadySignal = android.os.ConditionVariable
