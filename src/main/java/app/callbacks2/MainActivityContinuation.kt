/*
 * Resumes MainActivity.Companion.initAppFlyer after it suspends. It stores the resumed value, sets
 * the label's sign bit, and calls the function again with itself as the continuation, so the
 * function can tell a resume from a fresh call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package app.callbacks2

import com.fenberia.penorama.liveearthmap.ui.MainActivity
import kotlin.coroutines.jvm.internal.ContinuationImpl

class MainActivityContinuation(val activity: MainActivity, completion: ContinuationImpl?) : ContinuationImpl(completion) {
  var result: Any? = null
  var label: Int = 0
  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.value
    // The sign bit tells the suspend function that it is being resumed
    this.label = this.label or Integer.MIN_VALUE
    return (MainActivity.Companion::initAppFlyer as (MainActivity, Any?, Any?) -> Any?)(activity, null, this)
  }
}
