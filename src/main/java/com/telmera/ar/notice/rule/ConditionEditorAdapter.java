/*
 * Binds each FilterRule in a draggable list to an editable row: a software spinner, scope and
 * function spinners, a keyword field with suggestions, and a swipe-to-delete button. For
 * suggestions, convert calls loadSuggestions. That method turns the rule's software and scope
 * ordinals into one of nine distinct-value queries over the message tables. It wraps the query in
 * a LiveData that reruns when those tables change, and observes it with lifecycleOwner. That makes
 * lifecycleOwner a field that must be set before any row is bound.
 */
package com.telmera.ar.notice.rule;

import android.widget.AutoCompleteTextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.telmera.ar.app.ArApp;
import com.telmera.ar.chatMonitor.db.ChatMonitorDatabase;
import com.telmera.ar.chatMonitor.db.ChatMonitorDatabase_Impl;
import com.telmera.ar.widget.MyItemDraggableAdapter;
import com.telmera.ar2.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.angmarch.views.NiceSpinner;

import unnamed.ActionClickListener;
import unnamed.ActionListener;
import unnamed.ConditionDao;
import unnamed.ConditionEditorBinding;
import unnamed.ConditionKeywordWatcher;
import unnamed.RuleEditorFragment;
import unnamed.EnumConverter;
import unnamed.FilterRule;
import unnamed.FocusListener;
import unnamed.MessageDaoImpl;
import unnamed.QueryLiveData;
import unnamed.RoomQuery;
import unnamed.ScopeSelectedListener;
import unnamed.StringQueryCallable;

public class ConditionEditorAdapter extends MyItemDraggableAdapter<FilterRule, BaseViewHolder> {
    public String[] conditionNames;
    public ConditionDao conditionDao;
    /**
     * Observers created in loadSuggestions are tied to this fragment's lifecycle, and convert
     * dereferences it through loadSuggestions, so a null here throws on the first bind.
     */
    public RuleEditorFragment lifecycleOwner;

    public ConditionEditorAdapter(int layoutResId, List<FilterRule> data) {
        super(layoutResId, data);
    }

    /**
     * Returns first followed by second in a new array, so {"a"} and {"b","c"} give {"a","b","c"}. A
     * null argument throws NullPointerException.
     */
    public static String[] concatArrays(String[] first, String[] second) {
        // The length is an int sum, so two arrays whose lengths add past Integer.MAX_VALUE wrap to
        // a negative size and the allocation throws.
        String[] result = new String[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /**
     * Every call builds a fresh query, LiveData and observer, so each bind of a row registers one
     * more. A software or scope ordinal outside 0..2 matches no case, and nothing is observed.
     */
    public final void loadSuggestions(FilterRule entity, AutoCompleteTextView keyword) {
        // A null host means the fragment is not attached, so the method returns before touching
        // the database.
        if (lifecycleOwner.getHost() == null) {
            return;
        }
        // kind index: 0 = WeChat and QQ together, 1 = QQ, 2 = WeChat
        switch (EnumConverter.ordinal(entity.software)) {
            // The combined case uses UNION, which also removes duplicates, so a title found in
            // both tables is suggested once.
            case 0:
                switch (EnumConverter.ordinal(entity.scope)) {
                    // Scope ordinals 0 and 1 list distinct titles filtered by the type column (0
                    // and 1). Ordinal 2 lists distinct name values with no type filter.
                    case 0: {
                        // The same weChatDao serves a query that also reads `qq-messages`. The
                        // DAO's database supplies the invalidation tracker, and the SQL alone
                        // decides which tables are read.
                        MessageDaoImpl dao = (MessageDaoImpl) ChatMonitorDatabase.getInstance(ArApp.appContext).weChatDao();
                        RoomQuery roomQuery = RoomQuery.acquire(0,
                                "SELECT DISTINCT title FROM `wechat-messages` WHERE type = 0 UNION SELECT DISTINCT title FROM `qq-messages` WHERE type = 0");
                        // The table array must name every table the SQL reads. Room's invalidation
                        // tracker only reruns the query for changes to the listed tables, so an
                        // omitted table would leave suggestions stale.
                        QueryLiveData query = ((ChatMonitorDatabase_Impl) dao.database).getInvalidationTracker()
                                .createLiveData(new String[]{"wechat-messages", "qq-messages"}, new StringQueryCallable(dao, roomQuery, 2));
                        query.observe(lifecycleOwner, new ConditionEditorBinding(this, keyword, query, 1));
                        break;
                    }
                    case 1: {
                        MessageDaoImpl dao = (MessageDaoImpl) ChatMonitorDatabase.getInstance(ArApp.appContext).weChatDao();
                        RoomQuery roomQuery = RoomQuery.acquire(0,
                                "SELECT DISTINCT title FROM `wechat-messages` WHERE type = 1 UNION SELECT DISTINCT title FROM `qq-messages` WHERE type = 1");
                        QueryLiveData query = ((ChatMonitorDatabase_Impl) dao.database).getInvalidationTracker()
                                .createLiveData(new String[]{"wechat-messages", "qq-messages"}, new StringQueryCallable(dao, roomQuery, 3));
                        query.observe(lifecycleOwner, new ConditionEditorBinding(this, keyword, query, 2));
                        break;
                    }
                    case 2: {
                        MessageDaoImpl dao = (MessageDaoImpl) ChatMonitorDatabase.getInstance(ArApp.appContext).weChatDao();
                        RoomQuery roomQuery = RoomQuery.acquire(0,
                                "SELECT DISTINCT name FROM `wechat-messages` UNION SELECT DISTINCT name FROM `qq-messages`");
                        QueryLiveData query = ((ChatMonitorDatabase_Impl) dao.database).getInvalidationTracker()
                                .createLiveData(new String[]{"wechat-messages", "qq-messages"}, new StringQueryCallable(dao, roomQuery, 4));
                        query.observe(lifecycleOwner, new ConditionEditorBinding(this, keyword, query, 3));
                        break;
                    }
                }
                break;
            // The single-table branch reads only `qq-messages` through qqDao and watches only that
            // table, with the same three scope queries.
            case 1:
                switch (EnumConverter.ordinal(entity.scope)) {
                    case 0: {
                        MessageDaoImpl dao = (MessageDaoImpl) ChatMonitorDatabase.getInstance(ArApp.appContext).qqDao();
                        RoomQuery roomQuery = RoomQuery.acquire(0, "SELECT DISTINCT title FROM `qq-messages` WHERE type = 0");
                        QueryLiveData query = ((ChatMonitorDatabase_Impl) dao.database).getInvalidationTracker()
                                .createLiveData(new String[]{"qq-messages"}, new StringQueryCallable(dao, roomQuery, 0));
                        query.observe(lifecycleOwner, new ConditionEditorBinding(this, keyword, query, 4));
                        break;
                    }
                    case 1: {
                        MessageDaoImpl dao = (MessageDaoImpl) ChatMonitorDatabase.getInstance(ArApp.appContext).qqDao();
                        RoomQuery roomQuery = RoomQuery.acquire(0, "SELECT DISTINCT title FROM `qq-messages` WHERE type = 1");
                        QueryLiveData query = ((ChatMonitorDatabase_Impl) dao.database).getInvalidationTracker()
                                .createLiveData(new String[]{"qq-messages"}, new StringQueryCallable(dao, roomQuery, 1));
                        query.observe(lifecycleOwner, new ConditionEditorBinding(this, keyword, query, 5));
                        break;
                    }
                    case 2: {
                        MessageDaoImpl dao = (MessageDaoImpl) ChatMonitorDatabase.getInstance(ArApp.appContext).qqDao();
                        RoomQuery roomQuery = RoomQuery.acquire(0, "SELECT DISTINCT name FROM `qq-messages`");
                        QueryLiveData query = ((ChatMonitorDatabase_Impl) dao.database).getInvalidationTracker()
                                .createLiveData(new String[]{"qq-messages"}, new StringQueryCallable(dao, roomQuery, 2));
                        query.observe(lifecycleOwner, new ConditionEditorBinding(this, keyword, query, 6));
                        break;
                    }
                }
                break;
            // This branch has the same shape for `wechat-messages`, again through weChatDao.
            case 2:
                switch (EnumConverter.ordinal(entity.scope)) {
                    case 0: {
                        MessageDaoImpl dao = (MessageDaoImpl) ChatMonitorDatabase.getInstance(ArApp.appContext).weChatDao();
                        RoomQuery roomQuery = RoomQuery.acquire(0, "SELECT DISTINCT title FROM `wechat-messages` WHERE type = 0");
                        QueryLiveData query = ((ChatMonitorDatabase_Impl) dao.database).getInvalidationTracker()
                                .createLiveData(new String[]{"wechat-messages"}, new StringQueryCallable(dao, roomQuery, 5));
                        query.observe(lifecycleOwner, new ConditionEditorBinding(this, keyword, query, 7));
                        break;
                    }
                    case 1: {
                        MessageDaoImpl dao = (MessageDaoImpl) ChatMonitorDatabase.getInstance(ArApp.appContext).weChatDao();
                        RoomQuery roomQuery = RoomQuery.acquire(0, "SELECT DISTINCT title FROM `wechat-messages` WHERE type = 1");
                        QueryLiveData query = ((ChatMonitorDatabase_Impl) dao.database).getInvalidationTracker()
                                .createLiveData(new String[]{"wechat-messages"}, new StringQueryCallable(dao, roomQuery, 0));
                        query.observe(lifecycleOwner, new ConditionEditorBinding(this, keyword, query, 8));
                        break;
                    }
                    case 2: {
                        MessageDaoImpl dao = (MessageDaoImpl) ChatMonitorDatabase.getInstance(ArApp.appContext).weChatDao();
                        RoomQuery roomQuery = RoomQuery.acquire(0, "SELECT DISTINCT name FROM `wechat-messages`");
                        QueryLiveData query = ((ChatMonitorDatabase_Impl) dao.database).getInvalidationTracker()
                                .createLiveData(new String[]{"wechat-messages"}, new StringQueryCallable(dao, roomQuery, 1));
                        query.observe(lifecycleOwner, new ConditionEditorBinding(this, keyword, query, 0));
                        break;
                    }
                }
                break;
        }
    }

    /**
     * On every bind, builds both label lists and selects the item's current scope and function. It
     * then shows the keyword, attaches listeners that hold this item and this row's field, loads
     * suggestions and closes the swipe layout.
     */
    @Override
    public final void convert(BaseViewHolder helper, FilterRule item) {
        // Labels are built in the order EnumConverter.values returns them, and ordinal(item.scope) is used as
        // a position in this list. The two orders must agree. An unexpected value reaches throw
        // null, which raises NullPointerException.
        String[] scopeNames = new String[EnumConverter.values(4).length];
        // values(4) is also called above just for the array length, so both calls must return the
        // same number of values. Otherwise the loop overruns the array or leaves null labels.
        int[] scopes = EnumConverter.values(4);
        for (int i = 0; i < scopes.length; i++) {
            String name;
            // Each value 1..4 maps to one label. If values(4) yields exactly 1..4, the fourth
            // label has ordinal 3, which has no case in loadSuggestions, so a rule with that scope
            // gets no suggestions.
            switch (scopes[i]) {
                case 1:
                    name = "好友名";
                    break;
                case 2:
                    name = "群名";
                    break;
                case 3:
                    name = "群昵称";
                    break;
                case 4:
                    name = "消息内容";
                    break;
                default:
                    throw null;
            }
            scopeNames[i] = name;
        }
        List<String> dataSetForScope = Arrays.asList(scopeNames);

        // Same rule for the seven functions: the label order must match the positions that
        // ordinal(item.function) returns.
        String[] functionNames = new String[EnumConverter.values(7).length];
        // If the values come back as 1..7 in order, ordinal(item.function) 2 selects the third
        // label.
        int[] functions = EnumConverter.values(7);
        for (int i = 0; i < functions.length; i++) {
            String name;
            switch (functions[i]) {
                case 1:
                    name = "等于";
                    break;
                case 2:
                    name = "不等于";
                    break;
                case 3:
                    name = "包含";
                    break;
                case 4:
                    name = "不包含";
                    break;
                case 5:
                    name = "起始于";
                    break;
                case 6:
                    name = "终止于";
                    break;
                case 7:
                    name = "匹配所有";
                    break;
                default:
                    throw null;
            }
            functionNames[i] = name;
        }
        List<String> dataSetForFunction = Arrays.asList(functionNames);

        NiceSpinner software = helper.getView(R.id.item_condition_software);
        // This spinner always shows one fixed label at index 0, whatever item.software holds,
        // while loadSuggestions still branches on item.software.
        software.attachDataSource(Collections.singletonList("微信"));
        software.setSelectedIndex(0);

        NiceSpinner scope = helper.getView(R.id.item_condition_scope);
        scope.attachDataSource(dataSetForScope);
        scope.setSelectedIndex(EnumConverter.ordinal(item.scope));

        NiceSpinner function = helper.getView(R.id.item_condition_function);
        function.attachDataSource(dataSetForFunction);
        function.setSelectedIndex(EnumConverter.ordinal(item.function));

        AutoCompleteTextView keyword = helper.getView(R.id.item_condition_keyword);
        keyword.setText(item.keyword);

        // Both listeners hold this bind's item and keyword field, so a change of selection acts on
        // the rule shown in this row.
        scope.setOnSpinnerItemSelectedListener(new ScopeSelectedListener(this, item, keyword, 0));
        function.setOnSpinnerItemSelectedListener(new ActionListener(item, 0, keyword));

        // This runs after the keyword text and spinner listeners are set. The observer it
        // registers writes into this row's keyword field.
        loadSuggestions(item, keyword);

        // The watcher is handed to the focus listener with the field rather than added to the
        // field in this method, and the rule adapter does the same with 2 as the last argument.
        ConditionKeywordWatcher textWatcher = new ConditionKeywordWatcher(0, item);
        keyword.setOnFocusChangeListener(new FocusListener(keyword, textWatcher, 0));


        final SwipeLayout swipeLayout = helper.getView(R.id.swipe_button_layout);
        // A recycled row may still be swiped open from its previous item. Closing it here keeps a
        // delete button from showing on a different rule.
        swipeLayout.close();
        helper.getView(R.id.delete).setOnClickListener(new ActionClickListener(this, item, helper, 0));
    }
}
