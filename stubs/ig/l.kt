// Stand-in for Crashlytics' report helper in its obfuscated form: a() sends the controller's
// pending reports; none are kept here, so it finishes at once.
package ig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object l {
    @JvmStatic
    fun a(controller: j_2.Controller): Task<Void> = Tasks.forResult(null)
}
