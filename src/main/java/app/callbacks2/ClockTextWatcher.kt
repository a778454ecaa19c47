/*
 * One TextWatcher serves two screens, chosen by mode. Modes 0 and 1 select the feedback submit
 * button only while the watched text is non-empty. Any other mode treats the host as
 * WorldClocksActivity and rewrites its clock views with the device time on each text change. The
 * host activity must match the mode, because the casts fail otherwise.
 */
package app.callbacks2

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.TextClock
import com.fenberia.penorama.liveearthmap.ui.BaseActivity
import com.fenberia.penorama.liveearthmap.ui.FeedbackActivity
import com.fenberia.penorama.liveearthmap.ui.WorldClocksActivity
import java.util.Calendar
import java.util.Locale

class ClockTextWatcher(private val activity: BaseActivity, private val mode: Int) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (mode) {
            0, 1 -> {}
            else -> {
                Log.d("currentTextClock", "beforeTextChanged -> $s")
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            0, 1 -> {}
            else -> {
                val clocks = activity as WorldClocksActivity
                // Get the current time
                val calendar = Calendar.getInstance()
                // Calendar.HOUR runs 0 to 11, so 12:07 after midnight reads hour 0 and is shown as
                // "12:07" with "AM"; %02d pads 9:05 to "09:05".
                var hour = calendar[Calendar.HOUR]
                val minutes = calendar[Calendar.MINUTE]
                val description = if (calendar[Calendar.AM_PM] == Calendar.AM) "AM" else "PM"

                // Handle special case for 12-hour format
                if (hour == 0) hour = 12

                // Format the time
                val strCurrentTime = "%02d:%02d".format(hour, minutes)

                // Update the UI
                if ((clocks.binding.textClockTime as TextClock).text.toString() != strCurrentTime) {
                    (clocks.binding.textClockTime as TextClock).text = strCurrentTime
                }
                // As with the time view above, the AM/PM label is written only when its text
                // differs, so repeated callbacks within the same minute leave both views as they
                // are.
                if ((clocks.binding.textClockAmPm as TextClock).text.toString() != description) {
                    (clocks.binding.textClockAmPm as TextClock).text = description.uppercase(Locale.ROOT)
                }
                Log.d("currentTextClock", "Time: $strCurrentTime $description")
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            // A null Editable leaves the button's selected state as it was.
            0 -> {
                s?.let {
                    (activity as FeedbackActivity).binding.btnSubmit.isSelected = it.isNotEmpty()
                }
            }

            1 -> {
                s?.let {
                    (activity as FeedbackActivity).binding.btnSubmit.isSelected = s.isNotEmpty()
                }
            }

            else -> {
                Log.d("currentTextClock", "afterTextChanged -> $s")
            }
        }
    }
}
