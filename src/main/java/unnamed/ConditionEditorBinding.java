package unnamed;

import android.widget.AutoCompleteTextView;

import com.telmera.ar.notice.rule.ConditionEditorAdapter;

/**
 * Groups one condition editor's view, adapter and controller. kind is kept as passed and not read
 * here.
 */
public final class ConditionEditorBinding {

    public final int kind;
    public final AutoCompleteTextView view;
    public final ConditionEditorAdapter adapter;
    public final ConditionController controller;

    public ConditionEditorBinding(ConditionEditorAdapter conditionEditorAdapter, AutoCompleteTextView autoCompleteTextView, ConditionController conditionController, int kind) {
        this.kind = kind;
        this.adapter = conditionEditorAdapter;
        this.view = autoCompleteTextView;
        this.controller = conditionController;
    }
}
