package app.events

/**
 * One change of an observed value, as TabObserver kind 2 hands it to each listener.
 */
class FlowEvent(val value: Any?)
