package unnamed;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Lets a text field's watcher see only the user's edits: the watcher is attached while the field
 * has focus and detached when it loses it. kind: 0 condition keyword, 2 rule title, 4 pattern title.
 */
public final class FocusListener implements View.OnFocusChangeListener {
    public final EditText field;
    public final TextWatcher watcher;
    public final int kind;

    public FocusListener(EditText field, TextWatcher watcher, int kind) {
        this.field = field;
        this.watcher = watcher;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            field.addTextChangedListener(watcher);
        } else {
            field.removeTextChangedListener(watcher);
        }
    }
}
