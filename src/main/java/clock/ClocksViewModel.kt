/*
 * Keeps the time-zone rows in LiveData inside a ViewModel, so the list survives configuration
 * changes.
 */
package clock

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.database.schema.Clock2

/** The time zones the country picker lists. */
class ClocksViewModel : ViewModel() {
    val clocks = MutableLiveData<List<Clock2>>()
}
