/*
 * Copies the day picked in a CalendarView into the activity's calendar, then has the activity
 * refresh its date text to show that day.
 */
package app.callbacks3

import android.widget.CalendarView
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.SetDateTimeActivity

class CalendarDateListener(
    private val activity: SetDateTimeActivity
) : CalendarView.OnDateChangeListener{
    override fun onSelectedDayChange(
        view: CalendarView,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        activity.calendar.set(year, month, dayOfMonth)
        activity.updateDateText()
    }
}
