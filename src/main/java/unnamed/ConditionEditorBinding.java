package unnamed;

import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.lifecycle.Observer;

import com.telmera.ar.notice.rule.ConditionEditorAdapter;

/**
 * Groups one condition editor's view, adapter and suggestion query. kind is kept as passed and not read
 * here. As the observer of the query's suggestions it puts them into the keyword field; the
 * newest binding of a field owns it, and an older one stops observing when it next hears a value.
 */
public final class ConditionEditorBinding implements Observer<String[]> {

    public final int kind;
    public final AutoCompleteTextView view;
    public final ConditionEditorAdapter adapter;
    public final QueryLiveData query;

    public ConditionEditorBinding(ConditionEditorAdapter adapter, AutoCompleteTextView view, QueryLiveData query, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.view = view;
        this.query = query;
        view.setTag(this);
    }

    @Override
    public void onChanged(String[] suggestions) {
        if (view.getTag() != this) {
            query.removeObserver(this);
            return;
        }
        view.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_dropdown_item_1line, suggestions));
    }
}
