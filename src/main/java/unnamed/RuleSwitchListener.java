/*
 * Bound to one rule's enable switch in a RulesSummaryAdapter row. Each toggle sets rule.enabled
 * and saves the rule through that adapter's ruleDao.
 */
package unnamed;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.telmera.ar.notice.rule.RulesSummaryAdapter;

/** Switches a rule on or off and saves it. */
public final class RuleSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final RulesSummaryAdapter adapter;
    public final SwitchCompat enable;
    public final MatchRule rule;

    public RuleSwitchListener(RulesSummaryAdapter adapter, SwitchCompat enable, MatchRule rule) {
        this.adapter = adapter;
        this.enable = enable;
        this.rule = rule;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag is set before the save so the stored rule carries it;
        // RuleFragment.collectMatches skips disabled rules.
        rule.enabled = isChecked;
        ((DaoImpl) adapter.ruleDao).updateRules(new MatchRule[]{rule});
    }
}
