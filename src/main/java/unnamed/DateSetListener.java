/*
 * Bridges the date and time dialogs: the shared Calendar carries the picked date into a
 * TimePickerDialog, and the same Calendar and holder reach the TimePickerListener that finishes
 * the pick.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * The picked date goes into the calendar, then the time of day is asked for (TimePickerListener).
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final MessageFragment fragment;
    public final Calendar calendar;
    public final TimePickerHolder holder;

    public DateSetListener(MessageFragment fragment, Calendar calendar, TimePickerHolder holder) {
        this.fragment = fragment;
        this.calendar = calendar;
        this.holder = holder;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Only year, month (0-based, as DatePicker gives it) and day change; hour and minute keep
        // their earlier values, which preset the time picker.
        calendar.set(year, month, dayOfMonth);
        // requireContext throws if the fragment is no longer attached; true asks for a 24-hour
        // clock.
        new TimePickerDialog(fragment.requireContext(),
                             new TimePickerListener(calendar, holder),
                             calendar.get(Calendar.HOUR_OF_DAY),
                             calendar.get(Calendar.MINUTE),
                             true).show();
    }
}
