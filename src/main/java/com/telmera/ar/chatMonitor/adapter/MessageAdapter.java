/*
 * Binds each conversation row of a message list and, when that row is open, fills a nested list
 * with the conversation's messages. convert sets the title, the "name: content" text and the time,
 * and wires the delete and tap listeners. It returns early when the row is closed. Open state
 * lives in checkedMap, keyed by message id. A tap flips the state and rebinds the row, and a
 * targetMessage with the same title forces the row open. An open row loads its messages from
 * messageStore and hands the keywords and the enabled rules' conditions to a MultiMessagesAdapter.
 * When the target message is among the loaded messages, an action carrying it is posted to the
 * list.
 */
package com.telmera.ar.chatMonitor.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.telmera.ar.app.ArApp;
import com.telmera.ar2.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.ActionClickListener;
import unnamed.ActionListener;
import unnamed.ChatMessage;
import unnamed.MatchRule;
import unnamed.MessageDao;
import unnamed.MessageNotifier;
import unnamed.PostedAction;

/**
 * One row per conversation of a message screen (or per found message while searching). A tap opens
 * the row: the conversation's messages around it, in a MultiMessagesAdapter under a date header.
 * targetMessage (from the important notification) opens its conversation and marks the message.
 */
public class MessageAdapter extends BaseQuickAdapter<ChatMessage, BaseViewHolder> {
    public final Context context;
    public final MessageDao messageStore;
    public final String colorName;
    /** Open rows, by the id of the row's message. */
    public final HashMap<Long, Boolean> checkedMap = new HashMap<>();
    /**
     * convert reads this once per bind. Every row whose title equals the target's title is opened,
     * so while searching, all rows of that conversation open.
     */
    public ChatMessage targetMessage;
    public final Calendar dateCalendar = Calendar.getInstance();
    public final Calendar todayCalendar = Calendar.getInstance();
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    /** The search keyword and the content filter, marked in the messages. */
    public String keyword = "";
    public String contentKeyword = "";

    public MessageAdapter(Context context, MessageDao messageStore, ArrayList data, String colorName) {
        super(R.layout.cell_message, data);
        this.context = context;
        this.messageStore = messageStore;
        this.colorName = colorName;
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatMessage message) {
        holder.setText(R.id.conversation_title, message.getTitle());
        holder.setText(R.id.conversation_text, message.getName() + ": " + message.getContent());
        holder.setText(R.id.conversation_time, timeFormat.format(message.getTimestamp()));
        holder.setBackgroundColor(R.id.conversation_surface, ArApp.getColorByName("cell_bg_title_" + colorName));
        SwipeLayout swipeLayout = holder.getView(R.id.conversation_swipe);
        // Rows are recycled, so a swipe left open on the view's previous message is closed before
        // the row is rebound.
        swipeLayout.close();
        holder.getView(R.id.conversation_delete).setOnClickListener(new ActionClickListener(this, message, holder, 4));
        holder.getView(R.id.conversation_surface).setOnClickListener(v -> {
            // A missing entry counts as closed, so the first tap opens the row. notifyItemChanged
            // then runs convert again for this position.
            checkedMap.put(message.getId(), !isOpen(message));
            notifyItemChanged(holder.getAdapterPosition());
        });

        ChatMessage target = targetMessage;
        // This runs on every bind while targetMessage matches. A tap that closes such a row is
        // therefore reopened by the rebind the tap itself triggers.
        if (target != null && target.getTitle().equals(message.getTitle()))
            checkedMap.put(message.getId(), true);
        RecyclerView list = holder.getView(R.id.cell_recycler_view);
        if (!isOpen(message)) {
            holder.getView(R.id.cell_title_date).setVisibility(View.GONE);
            list.setVisibility(View.GONE);
            // Detaching the adapter drops the nested message list that the recycled view still
            // held.
            list.setAdapter(null);
            return;
        }
        // Older messages come first and newer ones are appended after them. The older query gets
        // the id plus one and the newer query gets the id itself, so for id 50 they receive 51 and
        // 50, each with 100 as the last argument.
        List<ChatMessage> messages = new ArrayList<>(Arrays.asList(messageStore.loadOlderByTitle(message.getTitle(), message.getId() + 1, 100)));
        messages.addAll(Arrays.asList(messageStore.loadNewerMessages(message.getTitle(), message.getId(), 100)));
        MultiMessagesAdapter adapter = new MultiMessagesAdapter(context, messageStore, new ArrayList<>(messages), colorName);
        adapter.keyword = keyword;
        adapter.contentKeyword = contentKeyword;
        // The enabled rules' conditions: the bind code highlights the words of the content ones.
        adapter.filters = new ArrayList<>();
        // MessageNotifier.rules is read on each open bind, so rule changes appear the next time a
        // row is opened or rebound.
        for (MatchRule rule : MessageNotifier.rules)
            if (rule.enabled)
                adapter.filters.addAll(rule.conditions);
        adapter.dateHeader = new ActionListener(this, 6, holder);
        todayCalendar.setTimeInMillis(System.currentTimeMillis());
        ChatMessage selected = null;
        // The target is matched by id only within the loaded messages. If it lies outside them,
        // selected stays null and no action is posted.
        if (target != null && target.getTitle().equals(message.getTitle()))
            for (ChatMessage m : messages)
                if (m.getId() == target.getId())
                    selected = adapter.selectedItem = m;
        holder.getView(R.id.cell_title_date).setVisibility(View.VISIBLE);
        list.setVisibility(View.VISIBLE);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        if (selected != null)
            list.post(new PostedAction(this, selected, adapter, list, 1));
    }

    /**
     * Boolean.TRUE.equals treats both a missing key, which returns null, and an explicit false as
     * closed.
     */
    private boolean isOpen(ChatMessage message) {
        return Boolean.TRUE.equals(checkedMap.get(message.getId()));
    }
}
