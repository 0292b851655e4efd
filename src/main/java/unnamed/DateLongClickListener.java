package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * A long press on a time bound of the search filter clears it ("不限").
 */
public final class DateLongClickListener implements View.OnLongClickListener {
    public final MessageFragment fragment;
    public final long[] times;
    public final TextView view;
    public final int type;

    public DateLongClickListener(MessageFragment fragment, long[] times, TextView view, int type) {
        this.fragment = fragment;
        this.times = times;
        this.view = view;
        this.type = type;
    }

    @Override
    public boolean onLongClick(View v) {
        times[0] = 0;
        fragment.setTimeText(view, 0);
        return true;
    }
}
