// Stand-in for the event that an outside event callback receives.
package events

class UpdateEvent(@JvmField val name: String?)
