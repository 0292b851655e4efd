package unnamed;

import android.view.View;

/**
 * The rule editor's choice row a ring or vibration picker writes back to: the editor, the label
 * that shows the pick and the rule that keeps it.
 */
public final class ItemBinding {
    public final RuleEditorFragment ruleEditor;
    public final View labelView;
    public final MatchRule rule;

    public ItemBinding(RuleEditorFragment ruleEditor, View labelView, MatchRule rule) {
        this.ruleEditor = ruleEditor;
        this.labelView = labelView;
        this.rule = rule;
    }
}
