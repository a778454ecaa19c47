// Stand-in for the event transport's reasons an event is dropped, with their stored numbers.
package metrics

enum class DropReason(@JvmField val number: Int) {
    MESSAGE_TOO_OLD(1)
}
