package unnamed;

import com.telmera.ar.widget.MyButton;
import com.telmera.ar2.R;

/**
 * Mode 0 saves the "no title" preference; any other mode saves the "no text" one.
 */
public final class FilterToggleListener implements CheckChangeListener {
    public final int mode;
    public final MyButton button;

    public FilterToggleListener(MyButton button, int mode) {
        this.mode = mode;
        this.button = button;
    }

    @Override
    public final void onCheckedChanged(boolean checked) {
        switch (mode) {
            case 0:
                // Turning a single filter on deselects the button and clears the "both" flag, so
                // the combined option switches off.
                if (checked) {
                    button.setSelected(false);
                    PrefsHelper.putBoolean(R.string.bool_notification_filter_not_show_both_no, false);
                }

                PrefsHelper.putBoolean(R.string.bool_notification_filter_not_show_no_title, checked);
                break;
            default:
                if (checked) {
                    button.setSelected(false);
                    PrefsHelper.putBoolean(R.string.bool_notification_filter_not_show_both_no, false);
                }

                PrefsHelper.putBoolean(R.string.bool_notification_filter_not_show_no_text, checked);
                break;
        }

    }
}
