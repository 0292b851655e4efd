/*
 * Shows the notification rules as a reorderable list and seeds default vibrations and rules on
 * first use. onCreateView gets the DAOs from AppDatabase, loads every stored rule into
 * RulesSummaryAdapter and wires drag-to-reorder. It inserts seven preset vibration patterns when
 * none are stored, and six preset rules with their conditions when no rule is stored, then has
 * MessageNotifier reload. The adapter's list is the working copy: onPause writes it back through
 * updateRules and reloads the notifier again, so the order and flags held in those objects are
 * what gets stored. The toolbar buttons open the ring, vibration and match-log dialogs, and the
 * help menu item shows a usage dialog.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.telmera.ar.app.AppDatabase;
import com.telmera.ar.notice.rule.RulesSummaryAdapter;
import com.telmera.ar2.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NotificationManagerFragment extends ToolbarFragment {
    /**
     * 全局属性
     */
    public RulesSummaryAdapter ruleAdapter;
    /**
     * Assigned in onCreateView; onPause calls through rulesDao, so it relies on onCreateView
     * having run first.
     */
    public VibrationDao vibrationDao;
    public RuleDao rulesDao;
    public ConditionDao conditionsDao;

    @Override
    public final String getDefaultTitle() {
        return "通知管理";
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The help item is added after whatever the superclass put into the menu.
        inflater.inflate(R.menu.toolbar_help, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Any other item returns false, so the host activity or other handlers still get to
        // process it.
        if (item.getItemId() != R.id.action_help) return false;
        PaymentRequestUtil.showConfirmDialog(getContext(), "帮助", "每条规则由若干条件组成, 消息满足其中一条即命中, 按规则的响铃、震动和通知提醒\n\n"
                + "开关: 启用或停用规则\n拖动手柄: 调整规则顺序, 靠前的规则先匹配\n编辑: 修改规则的条件和动作\n"
                + "我的铃声 / 我的震动: 试听和管理提示音与震动\n匹配记录: 查看最近消息命中的规则", null, null, null, null, "好的", null);
        return true;
    }

    /**
     * 视图构造与布局
     *
     * @param inflater  Inflater
     * @param container Container
     * @return 视图的根节点
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_notification_manager, container, false);

        /* init database */
        vibrationDao = AppDatabase.getInstance().vibrationDao();
        rulesDao = AppDatabase.getInstance().rulesDao();
        conditionsDao = AppDatabase.getInstance().conditionsDao();

        /* btn init */
        view.findViewById(R.id.btn_my_ring).setOnClickListener(v -> new RingDialog(this).show());
        view.findViewById(R.id.btn_my_vibration).setOnClickListener(v -> new VibrationDialog(this).show());
        view.findViewById(R.id.action_match_logs).setOnClickListener(v -> new MatchLogDialog().show(getActivity()));

        // 初始化RecyclerView
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList; the preset
        // seeding below and later additions call addData, which must be able to grow it.
        ruleAdapter = new RulesSummaryAdapter(R.layout.item_rule_summary, new ArrayList<>(Arrays.asList(((DaoImpl) rulesDao).getAllRules())));
        ruleAdapter.host = this;
        ruleAdapter.ruleDao = AppDatabase.getInstance().rulesDao();

        // The callback moves items within the adapter's own list. Long-press dragging is switched
        // off, so a drag starts only from the view with id reorder in each row, and a long press
        // elsewhere on the row does nothing to the order.
        ItemDragAndSwipeCallback touchHelperCallback = new ItemDragAndSwipeCallback(ruleAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(touchHelperCallback);
        touchHelper.attachToRecyclerView(recyclerView);
        ruleAdapter.enableDragItem(touchHelper, R.id.reorder, false);
        ruleAdapter.setToggleDragOnLongPress(false);

        ruleAdapter.setOnItemDragListener(new DragListener(8, this));

        // 添加预设项目
        VibrationPattern[] vibrations = ((DaoImpl) vibrationDao).getAllVibrations();
        // The presets are built on every call because the seeded rules below reference them. Their
        // ids are replaced by the inserted row ids only when the table was empty; otherwise they
        // keep the ids they were built with.
        VibrationPattern vibDefault = new VibrationPattern(1, "默认震动", new long[]{100, 200, 200, 100});
        VibrationPattern vib80ms = new VibrationPattern(2, "80ms震动", new long[]{0, 80});
        VibrationPattern vib01sLight = new VibrationPattern(3, "0.1s轻震动", new long[]{10, 15, 10, 15, 10, 15, 10, 15});
        VibrationPattern vib01s = new VibrationPattern(4, "0.1s震动", new long[]{0, 100});
        VibrationPattern vib02s = new VibrationPattern(5, "0.2s震动", new long[]{0, 200});
        VibrationPattern vib05s = new VibrationPattern(6, "0.5s震动", new long[]{0, 500});
        VibrationPattern vib1s = new VibrationPattern(7, "1s震动", new long[]{0, 1000});
        // Seeding happens only when no pattern at all is stored, so if a user deletes some presets
        // but not all, the missing ones are not restored.
        if (vibrations.length == 0) {
            vibDefault.id = ((DaoImpl) vibrationDao).insertVibration(vibDefault);
            vib80ms.id = ((DaoImpl) vibrationDao).insertVibration(vib80ms);
            vib01sLight.id = ((DaoImpl) vibrationDao).insertVibration(vib01sLight);
            vib01s.id = ((DaoImpl) vibrationDao).insertVibration(vib01s);
            vib02s.id = ((DaoImpl) vibrationDao).insertVibration(vib02s);
            vib05s.id = ((DaoImpl) vibrationDao).insertVibration(vib05s);
            vib1s.id = ((DaoImpl) vibrationDao).insertVibration(vib1s);
        }

        // The adapter's data came from getAllRules, so an empty list means the database holds no
        // rule yet; seeding therefore runs only on first use or after every rule was deleted.
        if (ruleAdapter.getData().isEmpty()) {
            List<FilterRule> filterRules;

            MatchRule rule = new MatchRule(1, "特别关心", vib05s, "_close_friend.mp3", new ArrayList<>());
            // The rule id must come from insertRule before any condition is built, because each
            // FilterRule takes rule.id as its owner. The flags set after the insert reach the
            // database through the updateRules call in onPause, which writes these same objects
            // from the adapter.
            rule.id = ((DaoImpl) rulesDao).insertRule(rule);
            rule.ringWhenSilent = true;
            rule.vibrateWhenSilent = true;
            ruleAdapter.addData(rule);

            // Each condition is added to the in-memory rule.conditions and inserted on its own,
            // and its id is then taken from that insert, so the list shown and the stored rows
            // match.
            filterRules = rule.conditions;
            FilterRule closeFriendRule = new FilterRule(rule.id, 1, 1, 1, "Ta - 请编辑");
            filterRules.add(closeFriendRule);
            closeFriendRule.id = ((ConditionDaoImpl) conditionsDao).insertCondition(closeFriendRule);
            closeFriendRule = new FilterRule(rule.id, 2, 3, 1, "Ta - 请编辑");
            filterRules.add(closeFriendRule);
            closeFriendRule.id = ((ConditionDaoImpl) conditionsDao).insertCondition(closeFriendRule);
            closeFriendRule = new FilterRule(rule.id, 3, 4, 5, "[微信红包]");
            filterRules.add(closeFriendRule);
            closeFriendRule.id = ((ConditionDaoImpl) conditionsDao).insertCondition(closeFriendRule);

            // 重要消息
            rule = new MatchRule(3, "重要消息", vib05s, "", new ArrayList<>());
            rule.id = ((DaoImpl) rulesDao).insertRule(rule);
            rule.vibrateWhenSilent = true;
            rule.showNotification = true;
            ruleAdapter.addData(rule);
            filterRules = rule.conditions;
            FilterRule importantRule = new FilterRule(rule.id, 1, 4, 3, "@我的微信名 - 请编辑");
            filterRules.add(importantRule);
            importantRule.id = ((ConditionDaoImpl) conditionsDao).insertCondition(importantRule);
            importantRule = new FilterRule(rule.id, 2, 4, 3, "@所有人");
            filterRules.add(importantRule);
            importantRule.id = ((ConditionDaoImpl) conditionsDao).insertCondition(importantRule);
            importantRule = new FilterRule(rule.id, 3, 4, 3, "@all");
            filterRules.add(importantRule);
            importantRule.id = ((ConditionDaoImpl) conditionsDao).insertCondition(importantRule);

            // 取消规则
            rule = new MatchRule(4, "取消提醒", null, "", new ArrayList<>());
            rule.id = ((DaoImpl) rulesDao).insertRule(rule);
            // This rule and the next one get no vibration and no ring name; cancelNotification is
            // the only action they set.
            rule.cancelNotification = true;
            ruleAdapter.addData(rule);
            filterRules = rule.conditions;
            FilterRule cancelRule = new FilterRule(rule.id, 1, 4, 1, "$上一条消息内容");
            filterRules.add(cancelRule);
            cancelRule.id = ((ConditionDaoImpl) conditionsDao).insertCondition(cancelRule);
            cancelRule = new FilterRule(rule.id, 2, 4, 5, "#接龙");
            filterRules.add(cancelRule);
            cancelRule.id = ((ConditionDaoImpl) conditionsDao).insertCondition(cancelRule);
            cancelRule = new FilterRule(rule.id, 3, 3, 1, "不关心的人 - 请编辑");
            filterRules.add(cancelRule);
            cancelRule.id = ((ConditionDaoImpl) conditionsDao).insertCondition(cancelRule);

            // 群消息免打扰
            rule = new MatchRule(5, "群消息免打扰", null, "", new ArrayList<>());
            rule.id = ((DaoImpl) rulesDao).insertRule(rule);
            rule.cancelNotification = true;
            ruleAdapter.addData(rule);
            filterRules = rule.conditions;
            FilterRule groupSilentRule = new FilterRule(rule.id, 1, 2, 1, "免打扰但想看撤回的群 - 请编辑");
            filterRules.add(groupSilentRule);
            groupSilentRule.id = ((ConditionDaoImpl) conditionsDao).insertCondition(groupSilentRule);

            // 好友响铃
            rule = new MatchRule(6, "好友-震动+叮咚", vibDefault, "_dingdong.mp3", new ArrayList<>());
            rule.id = ((DaoImpl) rulesDao).insertRule(rule);
            ruleAdapter.addData(rule);
            filterRules = rule.conditions;
            FilterRule friendRingRule = new FilterRule(rule.id, 1, 1, 7, "/");
            filterRules.add(friendRingRule);
            friendRingRule.id = ((ConditionDaoImpl) conditionsDao).insertCondition(friendRingRule);

            // 群响铃
            rule = new MatchRule(7, "群-震动", vib80ms, "", new ArrayList<>());
            rule.id = ((DaoImpl) rulesDao).insertRule(rule);
            ruleAdapter.addData(rule);
            filterRules = rule.conditions;
            FilterRule groupRingRule = new FilterRule(rule.id, 1, 2, 7, "/");
            filterRules.add(groupRingRule);
            groupRingRule.id = ((ConditionDaoImpl) conditionsDao).insertCondition(groupRingRule);
        }

        // The reload comes after seeding, so the notifier starts with the preset rules as well as
        // any stored ones.
        MessageNotifier.loadRules();

        // 规则列表底部的 Footer
        View footerView = inflater.inflate(R.layout.footer_notification_manager, container, false);
        // The footer is added before the adapter is attached to the RecyclerView, so the first
        // layout already includes it.
        ruleAdapter.addFooterView(footerView);

        recyclerView.setAdapter(ruleAdapter);

        // 添加按钮
        ImageButton addBtn = view.findViewById(R.id.action_add);
        addBtn.setOnClickListener(new ClickActionListener(this, 5, recyclerView));

        return view;
    }

    /**
     * Writes back every rule in the adapter, in its current order, in one updateRules call each
     * time the page is left, and has the notifier load them.
     */
    @Override
    public final void onPause() {
        // 退出页面时记录修改
        called = true;
        ((DaoImpl) rulesDao).updateRules(ruleAdapter.getData().toArray(new MatchRule[0]));
        // The reload comes after the write, so the notifier matches the rules in the order they
        // were just saved.
        MessageNotifier.loadRules();
    }
}
