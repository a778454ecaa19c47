// Stand-in for CameraX's AudioRecord compat helpers (API 29) as com.google.firebase.messaging.f_2
// kind 22 calls them: they register and unregister the recording callback on the platform's record.
package audioapi

import android.media.AudioManager
import android.media.AudioRecord
import android.os.Build
import androidx.annotation.RequiresApi
import java.util.concurrent.Executor

object AudioApi {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.Q)
    fun registerRecordingCallback(record: AudioRecord?, executor: Executor, callback: AudioManager.AudioRecordingCallback?) {
        // Skips a null record or callback silently; CameraX's helper hands both straight to
        // AudioRecord.
        if (record != null && callback != null) record.registerAudioRecordingCallback(executor, callback)
    }

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.Q)
    fun unregisterRecordingCallback(record: AudioRecord?, callback: AudioManager.AudioRecordingCallback) {
        record?.unregisterAudioRecordingCallback(callback)
    }
}
