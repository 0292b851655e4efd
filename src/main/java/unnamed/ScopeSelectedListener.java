/*
 * On a pick in a condition's scope spinner, maps the picked position to a scope number, stores it
 * in the condition and saves the condition. It then asks the adapter to reload keyword
 * suggestions. kind is kept but not read here.
 */
package unnamed;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.telmera.ar.notice.rule.ConditionEditorAdapter;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

/** Kind 0: sets a condition's scope from the picked entry, saves it and reloads the suggestions. */
public final class ScopeSelectedListener implements OnSpinnerItemSelectedListener {
    public final ConditionEditorAdapter adapter;
    public final FilterRule condition;
    public final AutoCompleteTextView keyword;
    public final int kind;

    public ScopeSelectedListener(ConditionEditorAdapter adapter, FilterRule condition, AutoCompleteTextView keyword, int kind) {
        this.adapter = adapter;
        this.condition = condition;
        this.keyword = keyword;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
        // The position indexes the array from EnumConverter.values(4), so the spinner's entries
        // must follow that array's order.
        condition.scope = EnumConverter.values(4)[position];
        ((ConditionDaoImpl) adapter.conditionDao).updateCondition(condition);
        // Runs after the save, with the condition already holding its new scope.
        adapter.loadSuggestions(condition, keyword);
    }
}
