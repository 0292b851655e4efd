package unnamed;

import android.app.DatePickerDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmera.ar.app.ArApp;
import com.telmera.ar.chatMonitor.adapter.MessageAdapter;
import com.telmera.ar2.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Abstract base for message lists. Subclasses supply the repository, the empty hint and whether
 * only recalled messages are shown. The filter fields below are read as a snapshot by
 * loadMessages.
 */
abstract public class MessageFragment extends ToolbarFragment
{
    /**
     * Holds the adapter data saved in onPause while no keyword is active. onCreateView reuses it
     * instead of reading the file.
     */
    public ArrayList cachedMessages = new ArrayList();
    public String keyword = "";
    public String contentFilter = "";
    public String titleFilter = "";
    public String nameFilter = "";
    public boolean excludeContent = false;
    public boolean excludeTitle = false;
    public boolean excludeName = false;
    /**
     * Zero or less means no bound on that side; setTimeText shows such a value as "不限".
     */
    public long startTime = 0;
    public long endTime = 0;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public MessageAdapter messageAdapter;
    public TextView emptyHintView;
    public boolean loading;
    public Handler handler;
    /**
     * A refresh posted on handler. search removes it before starting its own load, so both cannot
     * run.
     */
    public ActionListener pendingRefresh;
    public final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    @Override
    public String getDefaultTitle()
    {
        return null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container)
    {
        showNavigationTabBar = true;
        title = ((String) ArApp.appContext.getText(R.string.app_name));

        View view = inflater.inflate(R.layout.fragment_messages, container, false);
        View emptyView = inflater.inflate(R.layout.empty_messages, container, false);

        emptyHintView = emptyView.findViewById(R.id.tv_empty_view_hint);
        emptyHintView.setText(getEmptyHint());

        handler = new Handler();

        ActivityHost activity = getActivity();
        MessageDao repository = getMessageRepository();
        // The in-memory list is preferred. Only when it is empty is the file read, and that can
        // yield null.
        ArrayList data = !cachedMessages.isEmpty() ? cachedMessages :
                         readTempData();

        messageAdapter = new MessageAdapter(activity, repository, data, "green");
        messageAdapter.setEmptyView(emptyView);

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setItemViewCacheSize(0);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(messageAdapter);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        Handler handler = new Handler(Looper.getMainLooper());
        // The first load is posted to the main looper, not run inline, so it starts after this
        // view has been returned.
        handler.post(new MessageLoadRunnable(this, 2));
        return view;
    }

    /**
     * Reads a serialized ArrayList from the files dir. Returns null when there is no context, the
     * file is absent, or reading or deserializing throws.
     */
    private ArrayList readTempData()
    {
        ArrayList data = null;

        // 从临时数据中获取
        if (getContext() != null) {
            File cacheDir = getContext().getFilesDir();
            File cache = new File(cacheDir, "wechatLayoutTempData");
            if (cache.exists()) {
                try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(cache))) {
                    data = ((ArrayList) ois.readObject());
                }
                catch (ClassNotFoundException | IOException e) {
                    e.printStackTrace();
                    cache.delete();
                }
            }
        }

        return data;
    }

    /** Keeps the WeChat list for the next start, which readTempData shows before the load. */
    private void writeTempData()
    {
        File cache = new File(getContext().getFilesDir(), "wechatLayoutTempData");
        try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(cache))) {
            oos.writeObject(cachedMessages);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    public abstract void setLoadingState(boolean loading);

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // With an active keyword the filter action opens the full search filter; otherwise it
        // opens only the recall-only toggle.
        if (item.getItemId() == R.id.action_filter) {
            if (isNotEmpty(keyword)) {
                showSearchFilterDialog();
            }
            else {
                showMessageFilterDialog();
            }
            return true;
        }
        return false;
    }

    /**
     * Null counts as empty too.
     */
    public static boolean isNotEmpty(String text)
    {
        return !TextUtils.isEmpty(text);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.toolbar_filter, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search_messages);
        // The menu may lack the search item or its action view; in that case search is not set up.
        if (searchItem == null) return;

        SearchView searchView = ((SearchView) searchItem.getActionView());
        if (searchView == null) return;

        searchView.setQueryHint("搜索消息");
        // Lets the search view use the whole toolbar width instead of the default cap.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new RatingHelper(this, searchView, 26, false));
        searchItem.setOnActionExpandListener(new ExpandListener(this));

        // Restores an active search when the menu is rebuilt. submit=false avoids re-running the
        // query, and clearFocus keeps the keyboard closed.
        if (isNotEmpty(keyword)) {
            searchItem.expandActionView();
            searchView.setQuery(keyword, false);
            searchView.clearFocus();
        }
    }

    private void showMessageFilterDialog()
    {
        final String[] items = {"只显示撤回消息"};
        // A one-element array, so the checkbox listener and the confirm listener share one state.
        boolean[] checkedItems = {isRecallOnly()};

        AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());
        DialogParams params = builder.params;
        params.title = "过滤器";
        RecallFilterListener checkListener = new RecallFilterListener(checkedItems);
        params.items = items;
        params.checkboxClickListener = checkListener;
        params.checkedItems = checkedItems;
        params.isMultiChoice = true;
        params.negativeButtonText = "取消";
        params.negativeButtonListener = null;
        RecallFilterConfirmListener confirmListener =
                new RecallFilterConfirmListener(this, checkedItems, 0);
        params.positiveButtonText = "确定";
        params.positiveButtonListener = confirmListener;
        builder.create().show();
    }

    private void showSearchFilterDialog()
    {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.search_filter, null, false);

        EditText filterContent = layout.findViewById(R.id.filter_content);
        EditText filterTitle = layout.findViewById(R.id.filter_title);
        EditText filterName = layout.findViewById(R.id.filter_name);
        CheckBox excludeContent = layout.findViewById(R.id.exclude_content);
        CheckBox excludeTitle = layout.findViewById(R.id.exclude_title);
        CheckBox excludeName = layout.findViewById(R.id.exclude_name);
        TextView timeStart = layout.findViewById(R.id.filter_time_start);
        TextView timeEnd = layout.findViewById(R.id.filter_time_end);

        filterContent.setText(this.contentFilter);
        filterTitle.setText(titleFilter);
        filterName.setText(nameFilter);
        excludeContent.setChecked(this.excludeContent);
        excludeTitle.setChecked(this.excludeTitle);
        excludeName.setChecked(this.excludeName);

        // One-element arrays let the date listeners change the chosen times in place. The
        // startTime and endTime fields are not written here.
        long[] start = {startTime};
        long[] end = {endTime};

        setTimeText(timeStart, start[0]);
        setTimeText(timeEnd, end[0]);

        timeStart.setOnClickListener(new DateClickListener(this,start, timeStart, 0));
        timeEnd.setOnClickListener(new DateClickListener(this,end, timeEnd, 1));
        timeStart.setOnLongClickListener(new DateLongClickListener(this, start, timeStart, 1));
        timeEnd.setOnLongClickListener(new DateLongClickListener(this, end, timeEnd, 0));

        AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());
        DialogParams params = builder.params;
        params.title = "搜索过滤";
        params.view = layout;
        params.negativeButtonText = "取消";
        params.negativeButtonListener = null;
        DialogCancelListener resetListener = new DialogCancelListener(0, this);
        params.neutralButtonText = "重置";
        params.neutralButtonListener = resetListener;
        FilterConfirmListener confirmListener = new FilterConfirmListener(this,
                                                                          filterContent,
                                                                          filterTitle,
                                                                          filterName,
                                                                          excludeContent,
                                                                          excludeTitle,
                                                                          excludeName,
                                                                          start,
                                                                          end);
        params.positiveButtonText = "应用";
        params.positiveButtonListener = confirmListener;
        builder.create().show();
    }

    /**
     * A time of zero or less opens today's date. Calendar months are zero-based, which
     * DatePickerDialog also expects.
     */
    public final void showDatePicker(long time, TimePickerHolder callback)
    {
        final Calendar calendar = Calendar.getInstance();
        if (time > 0) calendar.setTime(new Date(time));

        DatePickerDialog.OnDateSetListener listener = new DateSetListener(this,
                                                                          calendar,
                                                                          callback);
        new DatePickerDialog(requireContext(),
                             listener,
                             calendar.get(Calendar.YEAR),
                             calendar.get(Calendar.MONTH),
                             calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public final void setTimeText(TextView filterView, long time)
    {
        // Non-positive means unbounded. Other values are shown as "yyyy-MM-dd HH:mm" in the
        // default locale.
        if (time <= 0) {
            filterView.setText("不限");
            return;
        }

        Date date = new Date(time);
        filterView.setText(dateFormat.format(date));
    }

    /**
     * A pending refresh is always cancelled first. Null becomes "" and input is trimmed, so " foo
     * " after "foo" returns early and reloads nothing. Each new query gets its own single-thread
     * executor.
     */
    public final void search(String keyword)
    {
        if (pendingRefresh != null) {
            handler.removeCallbacks(pendingRefresh);
            pendingRefresh = null;
        }

        if (keyword == null) keyword = "";
        else keyword = keyword.trim();

        if (keyword.equals(this.keyword)) return;
        this.keyword = keyword;

        refreshLayout.setRefreshing(true);
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new MessageLoadRunnable(this, 4));
        executorService.shutdown();
    }

    public abstract String getEmptyHint();

    public abstract boolean isRecallOnly();

    public abstract MessageDao getMessageRepository();

    /**
     * An empty keyword returns the same list object unfiltered. Matching ignores case under the
     * default locale. A message without the keyword still matches if one of up to 5 older or 10
     * newer messages with the same title contains it. Every non-matching message costs repository
     * lookups.
     */
    public final ArrayList filterByKeyword(ArrayList messages, String keyword, boolean exclude)
    {
        if (TextUtils.isEmpty(keyword)) return messages;

        ArrayList result = new ArrayList();
        keyword = keyword.toLowerCase(Locale.getDefault());

        for (Object messageObj : messages) {
            ChatMessage msg = (ChatMessage) messageObj;
            boolean matches = true;
            if (msg == null ||
                msg.getContent() == null ||
                !msg.getContent().toLowerCase(Locale.getDefault()).contains(keyword)) {
                // 当前消息不含关键字时，在同一会话的前后消息中查找
                try {
                    MessageDao repository = getMessageRepository();
                    ChatMessage[] older = ((MessageDaoImpl) repository)
                            .loadOlderByTitle(msg.getTitle(), msg.getId(), 5);

                    // Any exception, including one from a null entry, leaves the message counted
                    // as not matching.
                    matches = false;
                    for (ChatMessage m : older) {
                        if (m != null &&
                            m.getContent() != null &&
                            m.getContent().toLowerCase(Locale.getDefault()).contains(keyword)) {
                            matches = true;
                            break;
                        }
                    }

                    // Newer messages are queried only when none of the older ones matched.
                    if (!matches) {
                        repository = getMessageRepository();
                        for (ChatMessage m : ((MessageDaoImpl) repository).loadNewerMessages(msg.getTitle(),
                                                                                                 msg.getId(),
                                                                                                 10)) {
                            if (m != null &&
                                m.getContent() != null &&
                                m.getContent().toLowerCase(Locale.getDefault()).contains(keyword)) {
                                matches = true;
                                break;
                            }
                        }
                    }
                }
                catch (Exception e) {
                    matches = false;
                }
            }
            // When exclude is false, matches are kept; when it is true, only non-matches are kept.
            if (matches != exclude) result.add(msg);
        }
        return result;
    }

    /**
     * Filter fields are copied to locals first, so the query and the values handed to
     * MessageFilterTask form one consistent set even if the fields change meanwhile.
     */
    public final ArrayList loadMessages(FragmentArgs... fragmentArgs)
    {
        String keyword = this.keyword;
        String contentFilter = this.contentFilter;
        String titleFilter = this.titleFilter;
        String nameFilter = this.nameFilter;
        boolean excludeContent = this.excludeContent;
        boolean excludeTitle = this.excludeTitle;
        boolean excludeName = this.excludeName;
        long startTime = this.startTime;
        long endTime = this.endTime;

        ArrayList filteredResults;
        try {
            // Three modes. Keyword search filters title, name and time in the repository and
            // content here; otherwise the list is recalled messages only, or the latest message
            // per title.
            if (isNotEmpty(keyword)) {
                List searchResults = Arrays.asList(((MessageDaoImpl) getMessageRepository()).searchMessages(keyword,
                                                                                                       titleFilter,
                                                                                                       excludeTitle,
                                                                                                       nameFilter,
                                                                                                       excludeName,
                                                                                                       startTime,
                                                                                                       endTime));
                filteredResults = filterByKeyword(new ArrayList(searchResults),
                                                  contentFilter,
                                                  excludeContent);
            }
            else if (isRecallOnly()) {
                List recallMessages = Arrays.asList(((MessageDaoImpl) getMessageRepository()).loadRecalledMessages());
                filteredResults = new ArrayList(recallMessages);
            }
            else {
                List latestMessages = Arrays.asList(((MessageDaoImpl) getMessageRepository())
                                                            .loadLatestPerTitle());
                filteredResults = new ArrayList(latestMessages);
            }
        }
        catch (Exception e) {
            // On any failure the list becomes one placeholder message whose content is
            // ArApp.baseUrl. Fields assigned twice keep their later value.
            filteredResults = new ArrayList();
            String errorContent = ArApp.baseUrl;
            long currentTime = new Date().getTime();
            NotificationMessage errorMessage = new NotificationMessage(0);
            errorMessage.title = "";
            errorMessage.sender = "";
            errorMessage.content = "";
            errorMessage.timestamp = System.currentTimeMillis();
            errorMessage.extra = "";
            errorMessage.type = 2;
            errorMessage.source = 1;
            errorMessage.sendState = 1;
            errorMessage.bounds = new Rect();
            errorMessage.title = "请重新下载";
            errorMessage.sender = "啊哦";
            errorMessage.content = errorContent;
            errorMessage.timestamp = currentTime;
            errorMessage.type = 2;
            filteredResults.add(errorMessage);
        }
        Handler handler = new Handler(Looper.getMainLooper());
        // The result goes back to the main thread together with the filter values that produced
        // it.
        handler.post(new MessageFilterTask(this,
                                           keyword,
                                           contentFilter,
                                           titleFilter,
                                           nameFilter,
                                           excludeContent,
                                           excludeTitle,
                                           excludeName,
                                           startTime,
                                           endTime,
                                           filteredResults));

        // 按参数中的会话标题定位到对应消息
        if (fragmentArgs.length == 1) {
            FragmentArgs request = fragmentArgs[0];
            MessageFragment target = (MessageFragment) request.fragment;
            Bundle args = (Bundle) request.bundle;

            String title = args.getString("title", null);
            String name = args.getString("name", null);
            long id = args.getLong("id", 0);

            // The id defaults to 0, which passes this check.
            if (title != null && id >= 0) {
                int messageIdx = -1;
                for (int i = 0; i < filteredResults.size(); i++) {
                    if (((ChatMessage) filteredResults.get(i)).getTitle().equals(title)) {
                        messageIdx = i;
                        break;
                    }
                }

                // If no message has that title, the list is returned without scrolling or marking.
                if (messageIdx < 0) return filteredResults;

                int itemHeight = ArApp.dpToPx(112.0f);
                // One 112dp item height per message. For example, 10 messages at 336 px each give
                // 3360.
                int listHeight = filteredResults.size() * itemHeight;
                // The listener is registered before setNewData, so it sees the layout pass that
                // the new data causes.
                target.recyclerView.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new ScrollOnLayoutListener(target,
                                                                              listHeight,
                                                                              messageIdx));

                target.messageAdapter.setNewData(filteredResults);
                MessageAdapter adapter = target.messageAdapter;
                // A stand-alone message carrying only the id, the title and the name (as summary).
                // The adapter keeps it as targetMessage.
                WechatMessage targetMessage = new WechatMessage();
                targetMessage.title = "";
                targetMessage.sender = "";
                targetMessage.content = "";
                targetMessage.extra = "";
                targetMessage.timestamp = System.currentTimeMillis();
                targetMessage.msgType = 2;
                targetMessage.status = 1;
                targetMessage.source = 1;
                targetMessage.msgId = id;
                targetMessage.title = title;
                targetMessage.sender = name;
                adapter.targetMessage = targetMessage;
                return filteredResults;
            }
        }
        return filteredResults;
    }

    @Override
    public final void onResume()
    {
        // Reloads only when no entry in checkedMap is true. A true entry stops the loop, so the
        // current selection is not reset by a reload.
        Iterator iterator = messageAdapter.checkedMap.entrySet().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                // 没有选中项时才重新加载
                if (messageAdapter != null && !loading) {
                    refreshLayout.setRefreshing(true);
                    ExecutorService executorService = Executors.newSingleThreadExecutor();
                    executorService.execute(new MessageLoadRunnable(this, 3));
                    executorService.shutdown();
                }
                break;
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            if ((Boolean) entry.getValue()) {
                break;
            }
        }
        // loading is cleared whether or not a reload was started.
        loading = false;
        // called is set directly, as Fragment's lifecycle check requires, since super is not
        // called.
        called = true;
    }

    @Override
    public final void onPause()
    {
        // Only the list shown without a keyword is cached, so search results are never restored as
        // the default list.
        if (!isNotEmpty(keyword)) {
            cachedMessages = ((ArrayList) messageAdapter.getData());
            if (this instanceof WeChatFragment) writeTempData();
        }
        called = true;
    }

}
