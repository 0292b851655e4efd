package unnamed;

import android.view.View;
import android.widget.EditText;

import com.telmera.ar.chatMonitor.adapter.NotificationAdapter;
import com.telmera.ar.widget.MyButton;
import com.telmera.ar.widget.MyFoldingCell;
import com.telmera.ar2.R;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

/**
 * A merged listener; kind picks the role, and target and extra have that role's types:
 * 0: a condition's function spinner (FilterRule, keyword field): stores the picked function.
 * 4: a notification cell's toggle (NotificationAdapter, the group's first NotificationRecord): keeps
 * whether the group is unfolded.
 * 5: the "no title and no text" filter toggle (title toggle, text toggle): turning it on turns
 * the two single toggles off; the choice is saved.
 * 7: the rule editor's result (rule name field, row holder): shows the rule's new name.
 * A message list's date header keeps its MessageAdapter as target and header holder as extra.
 */
public final class ActionListener implements Runnable, CheckChangeListener, OnSpinnerItemSelectedListener, MyFoldingCell.OnToggleListener, RuleObserver {
    public final Object target;
    public final int kind;
    public final Object extra;

    public ActionListener(Object target, int kind, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void run() {
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        if (checked) {
            ((MyButton) target).setSelected(false);
            ((MyButton) extra).setSelected(false);
            PrefsHelper.putBoolean(R.string.bool_notification_filter_not_show_no_title, false);
            PrefsHelper.putBoolean(R.string.bool_notification_filter_not_show_no_text, false);
        }
        PrefsHelper.putBoolean(R.string.bool_notification_filter_not_show_both_no, checked);
    }

    @Override
    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
        FilterRule condition = (FilterRule) target;
        condition.function = EnumConverter.values(7)[position];
    }

    @Override
    public void onToggle(MyFoldingCell cell, boolean unfolding) {
        ((NotificationAdapter) target).expandedMap.put(((NotificationRecord) extra).packageName, unfolding);
    }

    /** The rule editor closed with this rule. */
    @Override
    public void onRuleChanged(MatchRule rule) {
        ((EditText) target).setText(rule.title);
    }
}
