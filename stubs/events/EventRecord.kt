// Stand-in for an SDK's session event (see AppComponentHandler kind 3): its named values.
package events

class EventRecord(val fields: Map<String, Any?>)
