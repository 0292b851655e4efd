package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** AppCompatEditText as content from the input method reaches it: the framework inserts it. */
public class ContentEditText extends EditText {
    public ContentEditText(Context context) {
        super(context);
    }

    public ContentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
