package unnamed;

import android.content.DialogInterface;

/**
 * Kind 1: the match log's "编辑规则": opens the rule that matched the tapped message in the
 * editor; when no rule matched there is nothing to edit.
 */
public final class EditRuleListener implements DialogInterface.OnClickListener {
    public final RuleFragment fragment;
    public final HttpResponse result;
    public final RuleListItem item;
    public final int kind;

    public EditRuleListener(RuleFragment fragment, HttpResponse result, RuleListItem item, int kind) {
        this.fragment = fragment;
        this.result = result;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (result.rule == null) {
            return;
        }
        RuleEditorFragment editor = RuleEditorFragment.newInstance(result.rule);
        editor.resultListener = fragment.listener;
        fragment.showDialog(editor);
    }
}
