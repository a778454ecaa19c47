/*
 * kind only appears in the log text: every kind takes the else branch and logs under the tag
 * ResultHandler.
 */
package callbacks

import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Result callbacks of the screens, picked by kind. Kind 7: the world clocks' country picker, whose
 * choice reaches the list through the clock table's observer, so the result itself is only logged.
 */
class ResultHandler(private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // resultCode is the platform's code, for example -1 for RESULT_OK; the result's data
        // intent is not read.
        when (kind) {
            else -> Log.d("ResultHandler", "kind $kind: result ${result.resultCode}")
        }
    }
}
