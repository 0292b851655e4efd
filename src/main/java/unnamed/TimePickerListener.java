package unnamed;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Applies a picked time to a shared Calendar while keeping its date. It then hands the resulting
 * epoch milliseconds to a holder, which stores them in the first slot of its times array and has
 * its fragment show them in its text view.
 */
public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
    public final Calendar calendar;
    public final TimePickerHolder holder;

    public TimePickerListener(Calendar calendar, TimePickerHolder holder) {
        this.calendar = calendar;
        this.holder = holder;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        Calendar calendar = this.calendar;
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // Seconds and milliseconds are zeroed so the stored value is exact to the minute: picking
        // 14:30 yields the calendar's date at 14:30:00.000.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long timeInMillis = calendar.getTimeInMillis();
        TimePickerHolder timePickerHolder = this.holder;
        // Both branches do the same work, so the holder's type does not change the result.
        switch (timePickerHolder.type) {
            case 0: {
                MessageFragment fragment = timePickerHolder.fragment;
                long[] times = timePickerHolder.times;
                TextView textView = timePickerHolder.view;
                times[0] = timeInMillis;
                fragment.setTimeText(textView, timeInMillis);
                return;
            }
            default: {
                MessageFragment fragment = timePickerHolder.fragment;
                long[] times = timePickerHolder.times;
                TextView textView = timePickerHolder.view;
                times[0] = timeInMillis;
                fragment.setTimeText(textView, timeInMillis);
                return;
            }
        }
    }
}
