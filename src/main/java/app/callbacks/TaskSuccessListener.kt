package app.callbacks

import com.google.android.gms.tasks.OnSuccessListener

/** Kind 21: hands a task's result to the given function. */
class TaskSuccessListener(private val target: Any, private val kind: Int) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        when (kind) {
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as (Any?) -> Unit).invoke(result)
            }
        }
    }
}
