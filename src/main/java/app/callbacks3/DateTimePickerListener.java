/*
 * NumberPicker listener that writes the new value into one SetDateTimeActivity field chosen by
 * caseIndex: case 0 sets hour, case 1 sets minute, and any other index sets the AM/PM marker. It
 * then calls updateTimeText, so the shown time follows each change.
 */
package app.callbacks3;

import android.widget.NumberPicker;

import com.fenberia.penorama.liveearthmap.ui.gpsCamera.SetDateTimeActivity;

public final class DateTimePickerListener implements NumberPicker.OnValueChangeListener {
    public final int caseIndex;
    public final SetDateTimeActivity activity;

    public DateTimePickerListener(SetDateTimeActivity setDateTimeActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = setDateTimeActivity;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
        switch (this.caseIndex) {
            case 0:
                SetDateTimeActivity hourActivity = this.activity;
                hourActivity.hour = newValue;
                hourActivity.updateTimeText();
                return;
            case 1:
                SetDateTimeActivity minuteActivity = this.activity;
                minuteActivity.minute = newValue;
                minuteActivity.updateTimeText();
                return;
            default:
                SetDateTimeActivity amPmActivity = this.activity;
                // Picker value 0 means AM; any other value, such as 1, means PM.
                amPmActivity.amPm = newValue == 0 ? "AM" : "PM";
                amPmActivity.updateTimeText();
                return;
        }
    }
}
