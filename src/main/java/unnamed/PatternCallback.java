/*
 * Writes the edited text into the pattern's title after each change, so the pattern follows the
 * field. The two earlier TextWatcher callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** Kind 3: keeps a vibration pattern's title as its title field is edited. */
public final class PatternCallback implements TextWatcher {
    public final int kind;
    public final VibrationPattern pattern;

    public PatternCallback(int kind, VibrationPattern pattern) {
        this.kind = kind;
        this.pattern = pattern;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // toString copies the Editable, which the field keeps changing.
        pattern.title = s.toString();
    }
}
