// Stand-in for an SDK's JSON encoder of session events (see AppComponentHandler kind 3): writes
// the event's named values as one JSON object.
package encoding

import events.EventRecord
import org.json.JSONObject

class JsonRecordEncoder {
    fun encode(record: EventRecord): String = JSONObject(record.fields).toString()

    companion object {
        val INSTANCE = JsonRecordEncoder()
    }
}
