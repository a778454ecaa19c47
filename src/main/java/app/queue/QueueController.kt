package app.queue

/** Controls a queued step: result is what the step hands on when the queue reaches it. */
class QueueController(@JvmField val result: Any?)
