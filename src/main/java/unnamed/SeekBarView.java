package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** AppCompat's SeekBar, the view a SeekBarHelper styles. */
public class SeekBarView extends SeekBar {
    public SeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
