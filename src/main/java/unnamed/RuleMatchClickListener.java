/*
 * Reacts to rule changes and item clicks in a list of matched messages owned by RuleFragment. On a
 * rule change it recomputes each item's rule name through the fragment and refreshes the adapter.
 * On a click, once the fragment is ready, it re-runs the fragment's rules against the clicked
 * message and the message before it. It then builds a report of the first rule that matched, the
 * conditions that hit and the actions that rule triggers, and shows the report in a dialog with
 * add-rule and edit-rule buttons.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class RuleMatchClickListener implements BaseQuickAdapter.OnItemClickListener, RuleObserver {
    public final RuleFragment host;

    public RuleMatchClickListener(RuleFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onRuleChanged(MatchRule rule) {
        int i;
        // Every item is updated in place before one full refresh, so a list of any size costs a
        // single notifyDataSetChanged call.
        ArrayList<RuleListItem> list = this.host.items;
        int size = list.size();
        for (i = 0; i < size; ++i) {
            RuleListItem item = list.get(i);
            item.ruleName = this.host.matchText(item.message);
        }
        androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter = this.host.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RuleListItem item;
        MatchRule matchedRule;
        String senderLine;
        RuleFragment fragment = this.host;
        // While the fragment's rules are not ready, a notice dialog is shown and the click ends
        // before the list data is read.
        if(!fragment.ready) {
            PaymentRequestUtil.showConfirmDialog(fragment.getContext(), "匹配记录", "规则准备中, 请稍后再试", null, null, null, null, "好的", null);
            return;
        }
        List data = adapter.getData();
        item = (RuleListItem)data.get(position);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        WechatMessage message = item.message;
        String timeText = dateFormat.format(message.timestamp);
        // Only a message with status 2 shows title and sender together; any other status shows the
        // title alone.
        if(message.status == 2) {
            senderLine = message.title + " - " + message.sender;
        }
        else {
            senderLine = message.title;
        }
        String listedRuleName = item.ruleName;

        // Rules are tried in array order and the loop stops at the first one that returns any
        // matched filters. If rules A and B would both match, only A is reported.
        matchedRule = null;
        StringBuilder builder = new StringBuilder();
        HttpResponse result = new HttpResponse(0, false);
        WechatMessage previous = RuleFragment.findPreviousMessage(message);
        ArrayList<FilterRule> matchedFilters = new ArrayList<>();
        MatchRule[] rules = fragment.rules;
        for (MatchRule rule : rules) {
            ArrayList<FilterRule> filters = RuleFragment.collectMatches(rule, message, previous);
            if (!filters.isEmpty()) {
                matchedRule = rule;
                matchedFilters = filters;
                break;
            }
        }

        if(matchedRule != null) {
            result.rule = matchedRule;
            builder.append("按当前规则 最终命中: \n");
            builder.append(matchedRule.title);
            builder.append("\n");
            // The name shown in the list was computed earlier, so when it differs from the rule
            // matched now, both names appear.
            if(!matchedRule.title.equals(listedRuleName)) {
                builder.append("(列表显示规则: ");
                builder.append(listedRuleName);
                builder.append(")\n");
            }

            builder.append("\n");
            for (FilterRule rule : matchedFilters) {
                // The previous-message line is added at most once, and only when some matched
                // filter uses one of the two previous-message placeholders.
                if ("$上一条消息内容".equals(rule.keyword) || "$上一条消息名字".equals(rule.keyword)) {
                    if (previous != null) {
                        builder.append("上一条消息: ");
                        builder.append(previous.content);
                        builder.append("\n\n");
                    } else {
                        builder.append("上一条消息: 无\n\n");
                    }
                    break;
                }
            }
            builder.append("命中条件:\n");
            for (FilterRule rule : matchedFilters) {
                builder.append("- ");
                builder.append(EnumUtils.typeLabel(rule.scope));
                builder.append(" ");
                builder.append(EnumUtils.operatorLabel(rule.function));
                builder.append(" ");
                String keyName = rule.keyword;
                // The four placeholder keywords are shown as readable labels without the leading
                // '$'; any other keyword is printed as stored.
                if ("$上一条消息内容".equals(keyName)) {
                    keyName = "上一条消息内容";
                } else if ("$上一条消息名字".equals(keyName)) {
                    keyName = "上一条消息发送人";
                } else if ("$刚回复的对象".equals(keyName)) {
                    keyName = "刚回复的对象";
                } else if ("$刚回复的群聊".equals(keyName)) {
                    keyName = "刚回复的群聊";
                }
                builder.append(keyName);
                builder.append("\n");
            }

            builder.append("\n触发动作:\n");
            // Stays false until some action line is appended. Once set, the fallback line is
            // skipped.
            boolean actionListed = false;
            if (matchedRule.ringName != null && !matchedRule.ringName.isEmpty()) {
                builder.append("- 响铃: ");
                builder.append(matchedRule.ringName);
                builder.append("\n");
                actionListed = true;
            }
            if (matchedRule.vibration != null && matchedRule.vibration.vibeList.length > 0) {
                builder.append("- 震动: ");
                builder.append(matchedRule.vibration.title);
                builder.append("\n");
                actionListed = true;
            }
            if (matchedRule.showNotification) {
                builder.append("- 发出通知\n");
                actionListed = true;
            }
            if (matchedRule.cancelNotification) {
                builder.append("- 删除原微信通知\n");
                actionListed = true;
            }
            if (matchedRule.repeatReminderEnabled) {
                builder.append("- 重复提醒: ");
                // The interval is stored in seconds and shown in whole minutes by integer
                // division, so 90 seconds prints as 1.
                builder.append(matchedRule.repeatReminderIntervalSeconds / 60);
                builder.append("分钟 x ");
                builder.append(matchedRule.repeatReminderTimes);
                builder.append("次\n");
                actionListed = true;
            }
            if (!actionListed) {
                builder.append("- 无额外动作\n");
            }
            // Trimming removes the trailing newline left by the last action line.
            result.text = builder.toString().trim();
        } else {
            builder.append("当前规则重新匹配结果:\n未命中任何规则");
            result.text = builder.toString();
        }

        // The dialog title is the list's rule name, not the newly matched rule's title. The edit
        // listener receives result, which holds the matched rule or stays without a rule when
        // nothing matched.
        PaymentRequestUtil.showConfirmDialog(fragment.getContext(), item.ruleName, timeText + "\n" + senderLine + ":\n" + message.content + "\n\n" + result.text
                , null, null, "添加规则", new AddRuleListener(fragment, item, 1),
                "编辑规则", new EditRuleListener(fragment, result, item, 1));
    }
}
