package com.google.firebase.messaging

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Merged success listener of the Play services tasks: hands the task's result to the function
 * it wraps. Kind 20 is the stamp screen's last known location, kind 21 the GPS camera's.
 */
class m_2(val function: (Any?) -> Any?, val kind: Int) : OnSuccessListener<Any?> {
    /** Kind 12: a player's analytics event of a lock that was released, with its event time and the lock. */
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null

    constructor(kind: Int, first: Any?, second: Any?) : this({ it }, kind) {
        this.first = first
        this.second = second
    }

    override fun onSuccess(result: Any?) {
        function(result)
    }
}
