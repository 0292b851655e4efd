package unnamed;

import android.widget.TextView;

/**
 * Where a picked date and time go: times[0] of the search filter and the text view showing it.
 */
public final class TimePickerHolder {
    public final int type;
    public final MessageFragment fragment;
    public final long[] times;
    public final TextView view;

    public TimePickerHolder(int type, MessageFragment fragment, long[] times, TextView view) {
        this.type = type;
        this.fragment = fragment;
        this.times = times;
        this.view = view;
    }
}
