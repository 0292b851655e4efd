/*
 * Copies the title field's text into rule.title after each edit. Only afterTextChanged acts, and
 * nothing is saved here; the rule editor saves the title in its onPause.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Keeps a rule's title as its title field is edited. */
public final class RuleTitleWatcher implements TextWatcher {
    public final EditText title;
    public final MatchRule rule;

    public RuleTitleWatcher(EditText title, MatchRule rule) {
        this.title = title;
        this.rule = rule;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Takes the whole current text, so a cleared field gives an empty title, never null.
        rule.title = s.toString();
    }
}
