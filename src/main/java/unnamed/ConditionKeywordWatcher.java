/*
 * Copies the field's whole text into condition.keyword after every edit, so the condition holds
 * the current keyword; the other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** Kind 0: keeps a condition's keyword as its keyword field is edited. */
public final class ConditionKeywordWatcher implements TextWatcher {
    public final int kind;
    public final FilterRule condition;

    public ConditionKeywordWatcher(int kind, FilterRule condition) {
        this.kind = kind;
        this.condition = condition;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // toString yields a fixed String, so later edits of the Editable do not change the stored
        // keyword.
        condition.keyword = s.toString();
    }
}
