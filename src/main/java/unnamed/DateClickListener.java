package unnamed;

import android.view.View;

/**
 * A tap on a time bound of the search filter: picks a date, then a time, for times[0].
 */
public final class DateClickListener implements View.OnClickListener {
    public final MessageFragment fragment;
    public final long[] times;
    public final android.widget.TextView view;
    public final int type;

    public DateClickListener(MessageFragment fragment, long[] times, android.widget.TextView view, int type) {
        this.fragment = fragment;
        this.times = times;
        this.view = view;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        fragment.showDatePicker(times[0], new TimePickerHolder(type, fragment, times, view));
    }
}
