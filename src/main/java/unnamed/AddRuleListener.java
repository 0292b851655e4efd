/*
 * Saves a new rule built from the tapped log item, puts it first in the fragment's list and opens
 * it for editing. The rule is inserted first so its id can key the condition. Then every rule is
 * renumbered and saved, the page list and MessageNotifier's rules are reloaded, and the fragment's
 * listener and an editor dialog get the rule.
 */
package unnamed;

import android.content.DialogInterface;

import com.telmera.ar.app.AppDatabase;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Kind 1: the match log's "添加规则": adds a rule, first in the list, whose condition is the tapped
 * message's chat (group name for a group, friend name otherwise), and opens it in the editor.
 */
public final class AddRuleListener implements DialogInterface.OnClickListener {
    public final RuleFragment fragment;
    public final RuleListItem item;
    public final int kind;

    public AddRuleListener(RuleFragment fragment, RuleListItem item, int kind) {
        this.fragment = fragment;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DaoImpl rulesDao = (DaoImpl) AppDatabase.getInstance().rulesDao();
        MatchRule rule = new MatchRule(0, item.message.title, null, "", new ArrayList<>());
        rule.id = rulesDao.insertRule(rule);
        // The third argument is 2 when the message status is 2 and 1 otherwise; the message title
        // is the value to match.
        FilterRule condition = new FilterRule(rule.id, 1, item.message.status == 2 ? 2 : 1, 1, item.message.title);
        condition.id = ((ConditionDaoImpl) AppDatabase.getInstance().conditionsDao()).insertCondition(condition);
        rule.conditions.add(condition);
        MatchRule[] rules = new MatchRule[fragment.rules.length + 1];
        rules[0] = rule;
        System.arraycopy(fragment.rules, 0, rules, 1, fragment.rules.length);
        // Each order follows the array position: with three old rules, the new one gets 0 and the
        // old ones get 1 to 3.
        for (int i = 0; i < rules.length; i++) {
            rules[i].order = i;
        }
        rulesDao.updateRules(rules);
        fragment.rules = rules;
        if (fragment.rulesPage != null)
            fragment.rulesPage.ruleAdapter.setNewData(new ArrayList<>(Arrays.asList(rules)));
        MessageNotifier.loadRules();
        fragment.listener.onRuleChanged(rule);
        RuleEditorFragment editor = RuleEditorFragment.newInstance(rule);
        editor.resultListener = fragment.listener;
        fragment.showDialog(editor);
    }
}
