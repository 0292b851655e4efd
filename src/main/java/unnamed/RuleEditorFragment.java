/*
 * Builds the rule editor's view around one MatchRule and binds each control to a field of that
 * rule. Each switch writes its field and at once saves the whole rule through updateState. Title
 * and condition edits only change the rule and its condition objects in memory. onPause then
 * writes the rule and every condition, reloads the notifier's rules and tells resultListener and
 * callback. The rule must be set, as newInstance does, before onCreateView runs, since nearly
 * every step there reads it.
 */
package unnamed;

import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telmera.ar.app.AppDatabase;
import com.telmera.ar.notice.rule.ConditionEditorAdapter;
import com.telmera.ar2.R;

/**
 * The rule editor, shown as a dialog: the rule's title and conditions, its ring and vibration,
 * the switches of its actions and the repeat reminder's interval and count. Picks and switches are
 * saved at once; the title and conditions are saved when the editor closes, then resultListener
 * and callback hear of the rule.
 */
public final class RuleEditorFragment extends FragmentBase {
    /**
     * The one rule object that the views, the listeners and the saves in updateState and onPause
     * all work on, so a change made through any of them is seen by the others.
     */
    public MatchRule rule;
    /** The rule new conditions belong to. */
    public MatchRule currentGroup;
    public RuleDao ruleDao;
    public ConditionDao conditionDao;
    public ConditionEditorAdapter adapter;
    public RecyclerView recyclerView;
    public TextView primaryChoiceText;
    public TextView secondaryChoiceText;
    public View ringtoneOptionTitle;
    public View ringtoneOptionView;
    public View vibrationOptionView;
    public View silentOptionView;
    public CompoundButton silentSwitch;
    public RuleObserver resultListener;
    public Runnable callback;

    /**
     * Sets rule, which onCreateView reads without a null check; currentGroup starts out as that
     * same rule.
     */
    public static RuleEditorFragment newInstance(MatchRule rule) {
        RuleEditorFragment editor = new RuleEditorFragment();
        editor.rule = rule;
        editor.currentGroup = rule;
        return editor;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        final View view = inflater.inflate(R.layout.dialog_rule_editor, container, false);
        // A final local copy, so the lambdas below can capture the rule.
        final MatchRule rule = this.rule;
        ruleDao = AppDatabase.getInstance().rulesDao();
        conditionDao = AppDatabase.getInstance().conditionsDao();

        EditText title = view.findViewById(R.id.et_rule_title);
        title.setText(rule.title);
        // The watcher only sets rule.title; the title reaches the database when onPause calls
        // updateState.
        title.addTextChangedListener(new RuleTitleWatcher(title, rule));

        recyclerView = view.findViewById(R.id.recycler_conditions);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // The adapter is given the rule's own condition list, and onPause saves the conditions
        // from that same list.
        adapter = new ConditionEditorAdapter(R.layout.item_condition, rule.conditions);
        adapter.conditionDao = conditionDao;
        adapter.lifecycleOwner = this;
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.btn_add_condition).setOnClickListener(new OptionClickListener(this, 0));

        final TextView ring = view.findViewById(R.id.tv_ring);
        // A null or empty ring name shows a placeholder. Otherwise the text from the last dot on
        // is cut off, so "bell.mp3" shows as "bell" and "a.b.ogg" as "a.b". Because the test is
        // dot > 0, a name whose only dot comes first, such as ".ogg", is shown whole.
        String ringName = rule.ringName == null || rule.ringName.isEmpty() ? "无" : rule.ringName;
        int dot = ringName.lastIndexOf(".");
        ring.setText(dot > 0 ? ringName.substring(0, dot) : ringName);
        ring.setOnClickListener(v -> {
            RingDialog ringDialog = new RingDialog(this);
            ringDialog.header = new ItemBinding(this, ring, rule);
            ringDialog.show();
        });
        final TextView vibration = view.findViewById(R.id.tv_vibration);
        vibration.setText(rule.vibration == null || rule.vibration.title.isEmpty() ? "无" : rule.vibration.title);
        vibration.setOnClickListener(v -> {
            VibrationDialog vibrationDialog = new VibrationDialog(this);
            vibrationDialog.header = new ItemBinding(this, vibration, rule);
            vibrationDialog.show();
        });

        ringtoneOptionTitle = view.findViewById(R.id.tv_ring_option_title);
        ringtoneOptionView = view.findViewById(R.id.ll_ring_option);
        vibrationOptionView = view.findViewById(R.id.ll_vibration_option);
        silentOptionView = view.findViewById(R.id.ll_silent_option);
        silentSwitch = view.findViewById(R.id.sw_cancel_notification);
        // These repeat the label tests above to choose which option rows show. Ring options show
        // only with a ring and vibration options only with a vibration. The silent row shows only
        // when there is neither. They are computed once, from the rule as it is when the view is
        // built.
        boolean noRing = rule.ringName == null || rule.ringName.isEmpty();
        boolean noVibration = rule.vibration == null || rule.vibration.title.isEmpty();
        ringtoneOptionTitle.setVisibility(noRing ? View.GONE : View.VISIBLE);
        ringtoneOptionView.setVisibility(noRing ? View.GONE : View.VISIBLE);
        vibrationOptionView.setVisibility(noVibration ? View.GONE : View.VISIBLE);
        silentOptionView.setVisibility(noRing && noVibration ? View.VISIBLE : View.GONE);

        CompoundButton ringWhenSilent = view.findViewById(R.id.sw_ring_when_silent);
        ringWhenSilent.setChecked(rule.ringWhenSilent);
        ringWhenSilent.setOnCheckedChangeListener((b, checked) -> {
            rule.ringWhenSilent = checked;
            updateState();
        });
        CompoundButton ringStream = view.findViewById(R.id.sw_ring_stream);
        // Checked only for STREAM_RING. A toggle writes STREAM_RING or STREAM_MUSIC, so after a
        // toggle the stored stream is one of those two.
        ringStream.setChecked(rule.ringType == AudioManager.STREAM_RING);
        ringStream.setOnCheckedChangeListener((b, checked) -> {
            rule.ringType = checked ? AudioManager.STREAM_RING : AudioManager.STREAM_MUSIC;
            updateState();
        });
        CompoundButton vibrateWhenSilent = view.findViewById(R.id.sw_vibrate_when_silent);
        vibrateWhenSilent.setChecked(rule.vibrateWhenSilent);
        vibrateWhenSilent.setOnCheckedChangeListener((b, checked) -> {
            rule.vibrateWhenSilent = checked;
            updateState();
        });
        silentSwitch.setChecked(rule.cancelNotification);
        silentSwitch.setOnCheckedChangeListener((b, checked) -> {
            rule.cancelNotification = checked;
            updateState();
        });
        CompoundButton showNotification = view.findViewById(R.id.sw_show_notification);
        showNotification.setChecked(rule.showNotification);
        showNotification.setOnCheckedChangeListener((b, checked) -> {
            rule.showNotification = checked;
            updateState();
        });
        CompoundButton repeat = view.findViewById(R.id.sw_repeat);
        repeat.setChecked(rule.repeatReminderEnabled);
        repeat.setOnCheckedChangeListener((b, checked) -> {
            rule.repeatReminderEnabled = checked;
            updateState();
        });

        primaryChoiceText = view.findViewById(R.id.tv_repeat_interval);
        // The interval is kept in seconds and shown in whole minutes by integer division: 300
        // shows as 5, 90 as 1, and anything under 60 as 0.
        primaryChoiceText.setText(rule.repeatReminderIntervalSeconds / 60 + "分钟");
        primaryChoiceText.setOnClickListener(new OptionClickListener(this, 1));
        secondaryChoiceText = view.findViewById(R.id.tv_repeat_times);
        secondaryChoiceText.setText(rule.repeatReminderTimes + "次");
        secondaryChoiceText.setOnClickListener(new OptionClickListener(this, 2));

        view.findViewById(R.id.btn_info_ring_type).setOnClickListener(new OptionClickListener(this, 3));
        view.findViewById(R.id.btn_info_cancel_notification).setOnClickListener(new OptionClickListener(this, 4));
        view.findViewById(R.id.btn_info_show_notification).setOnClickListener(new OptionClickListener(this, 5));
        view.findViewById(R.id.btn_info_repeat).setOnClickListener(new OptionClickListener(this, 6));
        // Done only dismisses the dialog; all saving is left to onPause.
        view.findViewById(R.id.btn_done).setOnClickListener(v -> dialog.dismiss());
        return view;
    }

    /** Saves the rule as it is now. */
    public void updateState() {
        ((DaoImpl) ruleDao).updateRules(new MatchRule[]{rule});
    }

    @Override
    public void onPause() {
        // The rule is written first, then each condition, and MessageNotifier.loadRules runs only
        // after both.
        updateState();
        for (FilterRule condition : rule.conditions) {
            ((ConditionDaoImpl) conditionDao).updateCondition(condition);
        }
        MessageNotifier.loadRules();
        // Both listeners are optional and run in this order: resultListener with the edited rule,
        // then callback.
        if (resultListener != null) {
            resultListener.onRuleChanged(rule);
        }
        if (callback != null) {
            callback.run();
        }
    }
}
