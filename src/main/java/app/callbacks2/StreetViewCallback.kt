/*
 * Runs one street-view action, picked by a fixed integer id, each time it is invoked for the given
 * StreetViewActivity. Id 0 returns the eight category labels as a string array. Ids 1–3 and 6–9
 * open a category screen with a scene transition. Ids 4 and 5 handle leaving the screen, and any
 * other id opens the national parks screen. Navigation cases return Unit, so callers get Any? back
 * and must know which id returns data.
 */
package app.callbacks2

import android.app.ActivityOptions
import android.content.Intent

import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.liveStreet.bridges.BridgesActivity
import com.fenberia.penorama.liveearthmap.liveStreet.dravario.DravarioActivity
import com.fenberia.penorama.liveearthmap.liveStreet.historical.HistoricalActivity
import com.fenberia.penorama.liveearthmap.liveStreet.pellaRo.PellaRoActivity
import com.fenberia.penorama.liveearthmap.liveStreet.mosque.MosqueActivity
import com.fenberia.penorama.liveearthmap.liveStreet.museums.MuseumsActivity
import com.fenberia.penorama.liveearthmap.liveStreet.nationalParks.NationalParksActivity
import com.fenberia.penorama.liveearthmap.liveStreet.temples.TemplesActivity
import com.fenberia.penorama.liveearthmap.ui.StreetViewActivity

/**
 * actionId is a val and the when below depends only on it, so one instance always performs the
 * same action; each action needs its own instance.
 */
class StreetViewCallback(private val activity: StreetViewActivity,
                         private val actionId: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // Labels map to ids: historical 6, bridges 7, dravario 8, iconic buildings 9, national
        // parks any unlisted id, mosque 1, temples 2, museums 3.
        when (actionId) {
            // Labels are read from resources at call time, so they follow the current
            // configuration; the array order is the display order, with index 0 being historical
            // places.
            0 -> return arrayOf(
                activity.getString(R.string.historical_places),
                activity.getString(R.string.bridges),
                activity.getString(R.string.dravario),
                activity.getString(R.string.iconic_buildings),
                activity.getString(R.string.national_parks),
                activity.getString(R.string.mosque),
                activity.getString(R.string.temples),
                activity.getString(R.string.museums)
            )
            1 -> {
                // makeSceneTransitionAnimation with no shared elements gives a plain window
                // transition; its bundle travels with the Intent so the target screen animates in.
                activity.startActivity(
                    Intent(activity, MosqueActivity::class.java),
                    ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
                )
                return Unit
            }
            2 -> {
                activity.startActivity(
                    Intent(activity, TemplesActivity::class.java),
                    ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
                )
                return Unit
            }
            3 -> {
                activity.startActivity(
                    Intent(activity, MuseumsActivity::class.java),
                    ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
                )
                return Unit
            }
            // Returns whatever the activity's static helper returns, unlike the navigation cases,
            // which return Unit.
            4 -> return StreetViewActivity.callSuperOnBackPressed(activity)
            5 -> {
                // The event is logged before finish() so it is recorded while the activity is
                // still open; this path closes the screen directly instead of going through the
                // back-press helper used by id 4.
                activity.logSimpleEvent("street_view_activity_on_back")
                activity.finish()
                return Unit
            }
            6 -> {
                activity.startActivity(
                    Intent(activity, HistoricalActivity::class.java),
                    ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
                )
                return Unit
            }
            7 -> {
                activity.startActivity(
                    Intent(activity, BridgesActivity::class.java),
                    ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
                )
                return Unit
            }
            8 -> {
                activity.startActivity(
                    Intent(activity, DravarioActivity::class.java),
                    ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
                )
                return Unit
            }
            9 -> {
                activity.startActivity(
                    Intent(activity, PellaRoActivity::class.java),
                    ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
                )
                return Unit
            }
            else -> {
                // Catches every id not matched above, including negative ids and ids of 10 or
                // more; for example, 12 opens the national parks screen.
                activity.startActivity(
                    Intent(activity, NationalParksActivity::class.java),
                    ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
                )
                return Unit
            }
        }
    }
}
