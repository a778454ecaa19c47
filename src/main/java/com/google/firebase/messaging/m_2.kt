package com.google.firebase.messaging

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Merged success listener of the Play services tasks: hands the task's result to the function
 * it wraps. Kind 20 is the stamp screen's last known location, 21 the address screen's.
 */
class m_2(val function: (Any?) -> Any?, val kind: Int) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        function(result)
    }
}
