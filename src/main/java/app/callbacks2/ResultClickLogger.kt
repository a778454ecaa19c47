package app.callbacks2

import android.util.Log
import com.onesignal.inAppMessages.IInAppMessageClickEvent as ResultEvent
import com.onesignal.inAppMessages.IInAppMessageClickListener as ResultListener

/**
 * Tıklama sonuçlarını günlüğe yazar.
 */
class ResultClickLogger : ResultListener {
    // Tıklanan sonucun URL ve aksiyon bilgisini loglar.
    override fun onClick(event: ResultEvent) {
        // The URL and actionId are joined with a space; a null value is printed as "null".
        Log.i("TAG", event.result.url + " " + event.result.actionId)
    }
}
