// Stand-in for an SDK's holder of its session event encoders (see AppComponentHandler kind 3),
// whose companion is touched before an event is encoded; nothing else of it is used.
package serialization

class RecordSerializer {
    companion object
}
