package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telmera.ar.app.AppDatabase;
import com.telmera.ar.app.ArApp;
import com.telmera.ar.chatMonitor.db.ChatMonitorDatabase;
import com.telmera.ar.notice.rule.RecentMatchesAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The match log: the recent WeChat messages that match a rule, newest first, each with the title
 * of the first enabled rule it matches. Tapping one explains the match (RuleMatchClickListener).
 */
public final class RuleFragment extends ToolbarFragment {
    /** How many of each chat's latest messages are tried against the rules. */
    public static final int MESSAGES_PER_CHAT = 20;

    public final ArrayList<RuleListItem> items = new ArrayList<>();
    public RecentMatchesAdapter adapter;
    /** True once the rules are loaded. */
    public boolean ready;
    public MatchRule[] rules = new MatchRule[0];
    public RuleMatchClickListener listener;
    /** The rules page the log is opened over: the log works on its rules, so that edits made here stand. */
    public NotificationManagerFragment rulesPage;

    @Override
    public String getDefaultTitle() {
        return "匹配记录";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        if (fragmentManager != null && fragmentManager.current instanceof NotificationManagerFragment)
            rulesPage = (NotificationManagerFragment) fragmentManager.current;
        rules = rulesPage != null ? rulesPage.ruleAdapter.getData().toArray(new MatchRule[0])
                : ((DaoImpl) AppDatabase.getInstance().rulesDao()).getAllRules();
        ready = true;
        MessageDaoImpl dao = (MessageDaoImpl) ChatMonitorDatabase.getInstance(ArApp.appContext).weChatDao();
        ArrayList<WechatMessage> messages = new ArrayList<>();
        for (ChatMessage latest : dao.loadLatestPerTitle()) {
            Collections.addAll(messages, dao.loadOlderWechatByTitle(latest.getTitle(), latest.getId() + 1, MESSAGES_PER_CHAT));
        }
        Collections.sort(messages, (a, b) -> Long.compare(b.timestamp, a.timestamp));
        for (WechatMessage message : messages) {
            String ruleName = matchText(message);
            if (!ruleName.isEmpty()) {
                RuleListItem item = new RuleListItem();
                item.message = message;
                item.ruleName = ruleName;
                items.add(item);
            }
        }
        adapter = new RecentMatchesAdapter(items);
        listener = new RuleMatchClickListener(this);
        adapter.setOnItemClickListener(listener);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /** The log closes: the rules page shows the rules as edited here. */
    @Override
    public void onPause() {
        if (rulesPage != null)
            rulesPage.ruleAdapter.notifyDataSetChanged();
    }

    /** The title of the first rule the message matches, or "" when none does. */
    public String matchText(WechatMessage message) {
        WechatMessage previous = findPreviousMessage(message);
        for (MatchRule rule : rules) {
            if (!collectMatches(rule, message, previous).isEmpty()) {
                return rule.title == null ? "" : rule.title;
            }
        }
        return "";
    }

    /** The message before this one in the same chat, or null. */
    public static WechatMessage findPreviousMessage(WechatMessage message) {
        MessageDaoImpl dao = (MessageDaoImpl) ChatMonitorDatabase.getInstance(ArApp.appContext).weChatDao();
        WechatMessage[] older = dao.loadOlderWechatByTitle(message.title, message.msgId, 1);
        return older.length == 0 ? null : older[0];
    }

    /**
     * The rule's conditions that the message meets, as the notifier tests them: none for a
     * disabled rule or the user's own message.
     */
    public static ArrayList<FilterRule> collectMatches(MatchRule rule, WechatMessage message, WechatMessage previous) {
        ArrayList<FilterRule> matched = new ArrayList<>();
        if (!rule.enabled || "我".equals(message.getName())) {
            return matched;
        }
        for (FilterRule condition : rule.conditions) {
            if (condition.matches(message, previous)) {
                matched.add(condition);
            }
        }
        return matched;
    }
}
