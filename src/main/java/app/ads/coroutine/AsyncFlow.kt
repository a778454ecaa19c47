package app.ads.coroutine

/** A cold stream of values, collected one collector at a time. */
typealias AsyncFlow = kotlinx.coroutines.flow.Flow<Any?>

/** Receives the values an [AsyncFlow] emits. */
typealias FlowCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>
