package com.telmera.ar.chatMonitor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.telmera.ar.app.ArApp;
import com.telmera.ar2.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.ActionClickListener;
import unnamed.ActionListener;
import unnamed.ChatMessage;
import unnamed.WechatMessage;
import unnamed.ClickActionListener;
import unnamed.FilterRule;
import unnamed.MessageDao;
import unnamed.NotificationMessage;
import unnamed.PaymentRequestUtil;
import unnamed.EnumConverter;

/**
 * Binds one chat message per row. The date header it updates belongs to an enclosing list, so
 * dateHeader must be set before the first bind.
 */
public class MultiMessagesAdapter extends BaseQuickAdapter<ChatMessage, BaseViewHolder> {
    public final Context context;
    public final MessageDao messageStore;
    public final int titleBgColor;
    public final int nameBgColor;
    public final int contentBgColor;
    public ArrayList<FilterRule> filters;

    public ChatMessage selectedItem;

    public MultiMessagesAdapter(Context context, MessageDao messageStore, ArrayList<ChatMessage> allMessages, String colorName) {
        super(R.layout.item_message, allMessages);
        this.context = context;
        this.messageStore = messageStore;
        this.selectedItem = null;
        titleBgColor = ArApp.getColorByName("cell_bg_title_" + colorName);
        nameBgColor = ArApp.getColorByName("cell_bg_name_" + colorName);
        contentBgColor = ArApp.getColorByName("cell_bg_content_" + colorName);
    }

    public final Calendar calendar = Calendar.getInstance();
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    public ActionListener dateHeader;
    public int lastDay;

    public String keyword = "", contentKeyword = "";

    /**
     * Highlights every case-insensitive occurrence of keyword, without overlaps. For example, text
     * "abcAB" with keyword "ab" gives spans [0,2) and [3,5). An empty keyword adds nothing.
     */
    public final void highlightMatches(SpannableString content, String text, String keyword) {
        if (!keyword.isEmpty()) {
            String lowText = text.toLowerCase(Locale.getDefault());
            String lowKeyword = keyword.toLowerCase(Locale.getDefault());
            for (int index = 0; index < lowText.length() && (index = lowText.indexOf(lowKeyword, index)) >= 0; index += keyword.length()) {
                content.setSpan(new BackgroundColorSpan(titleBgColor), index, index + keyword.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
    }

    @Override
    public final void convert(BaseViewHolder holder, ChatMessage chatMessage) {
        holder.setText(R.id.cell_name, chatMessage.getName());
        holder.setText(R.id.cell_time, timeFormat.format(chatMessage.getTimestamp()));

        long timestamp = chatMessage.getTimestamp();
        Date messageDate = new Date(timestamp);
        calendar.setTime(messageDate);
        // the year is part of the day, so the same day of another year is another day
        int day = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
        // lastDay starts at 0, which no day (year * 1000 + 1..366) is, so the first bind
        // always writes the header. After that, the header is only rewritten when the bound
        // message falls on a different day than the previous one.
        if (lastDay != day) {
            lastDay = day;
            // update the date header of the enclosing message list
            MessageAdapter messageAdapter = (MessageAdapter) dateHeader.target;
            BaseViewHolder headerHolder = (BaseViewHolder) dateHeader.extra;
            Date date = new Date(timestamp);
            Calendar dateCalendar = messageAdapter.dateCalendar;
            dateCalendar.setTime(date);
            // For example, the message is from the day before today: daysAgo is 1, so the header
            // shows the "yesterday" label, also across New Year. Values of 0, 1 and 2 get word
            // labels; anything else gets the formatted date.
            int daysAgo = (int) ChronoUnit.DAYS.between(LocalDate.of(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH) + 1, dateCalendar.get(Calendar.DAY_OF_MONTH)),
                    LocalDate.of(messageAdapter.todayCalendar.get(Calendar.YEAR), messageAdapter.todayCalendar.get(Calendar.MONTH) + 1, messageAdapter.todayCalendar.get(Calendar.DAY_OF_MONTH)));
            headerHolder.setText(R.id.cell_title_date,
                    daysAgo != 0 ? daysAgo != 1 ? daysAgo != 2 ? messageAdapter.dateFormat.format(date) : "前天" : "昨天" : "今天");
        }

        // 550.123f marks a width that has not been measured yet
        if (ArApp.messageWidth == 550.123f || ArApp.messageWidth == 0) {
            View messageLayout = holder.getView(R.id.cell_content);
            int width = messageLayout.getWidth();
            if (width > 0)
                ArApp.messageWidth = width;
            else
                ArApp.messageWidth = 550.123f;
        }

        String imagePath = chatMessage.getExtra();
        // An empty image path means a text message.
        if (imagePath.isEmpty()) {
            String content = chatMessage.getContent();
            SpannableString spannableString = new SpannableString(content);
            if (filters != null) {
                for (FilterRule filter : filters) {
                    int pos[];
                    // only text rules (type 4) are highlighted
                    switch (filter.scope) {
                        case 4:
                            // Modes 0, 2, 4 and 5 mark an exact match, the first occurrence, a
                            // prefix and a suffix of the content. Any other mode marks nothing.
                            switch (EnumConverter.ordinal(filter.function)) {
                                case 0:
                                    if (chatMessage.getContent().equals(filter.keyword))
                                        pos = new int[]{0, filter.keyword.length()};
                                    else
                                        pos = new int[]{};
                                    break;
                                case 2:
                                    int index = chatMessage.getContent().indexOf(filter.keyword);
                                    if (index >= 0)
                                        pos = new int[]{index, index + filter.keyword.length()};
                                    else
                                        pos = new int[]{};
                                    break;
                                case 4:
                                    if (chatMessage.getContent().startsWith(filter.keyword))
                                        pos = new int[]{0, filter.keyword.length()};
                                    else
                                        pos = new int[]{};
                                    break;
                                case 5:
                                    if (chatMessage.getContent().endsWith(filter.keyword))
                                        pos = new int[]{chatMessage.getContent().length() - filter.keyword.length(), chatMessage.getContent().length()};
                                    else
                                        pos = new int[]{};
                                    break;
                                default:
                                    pos = new int[]{};
                            }
                            break;
                        default:
                            pos = new int[]{};
                            break;
                    }

                    // An empty pos array means no match, so no span is added.
                    if (pos.length == 2 && pos[0] != -1) {
                        spannableString.setSpan(new BackgroundColorSpan(titleBgColor), pos[0], pos[1], Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
            }
            highlightMatches(spannableString, content, keyword);
            highlightMatches(spannableString, content, contentKeyword);
            holder.setText(R.id.cell_message_text, spannableString);
            // Holders are recycled, so each branch clears the view that the other branch fills.
            holder.setImageBitmap(R.id.cell_message_image, null);
        } else {
            holder.setText(R.id.cell_message_text, null);
            ImageView imageView = holder.getView(R.id.cell_message_image);
            String path = imagePath;
            // replace swaps every occurrence, not only the suffix. For example, "x_fp" becomes
            // "x_ar" and "x_dp" becomes "x".
            if (path.endsWith("_fp"))
                path = path.replace("_fp", "_ar");
            else if (path.endsWith("_dp"))
                path = path.replace("_dp", "");
            // Thumbnail paths are swapped for a full-size sibling when one exists. For example,
            // "/a/th_1" first tries "/a/1.jpg", then "/a/1hd", and otherwise stays as it is.
            if (path.contains("th_")) {
                String basePath = path.replace("th_", "");
                if (new File(basePath + ".jpg").exists())
                    path = basePath + ".jpg";
                else if (new File(basePath + "hd").exists())
                    path = basePath + "hd";
            }
            // decodeFile returns null for a missing or undecodable file. In that case the image
            // view is cleared, so a recycled holder keeps no picture or click of another message.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                int bitmapWidth = bitmap.getWidth();
                // The scale is capped at 1, so images are only shrunk. For example, width 550 and
                // bitmap width 1100 give 0.5; bitmap width 300 gives 1.
                imageView.setImageBitmap(PaymentRequestUtil.scaleBitmap(bitmap, Math.min(ArApp.messageWidth / bitmapWidth, 1)));
                imageView.setOnClickListener(new ClickActionListener(this, 2, bitmap));
            } else {
                imageView.setImageBitmap(null);
                imageView.setOnClickListener(null);
            }
        }

        // Type-10 notification messages, type-7 WechatMessage entries and the selected item get the
        // swapped colour scheme.
        if (chatMessage.getTypeCategory() == 10 && chatMessage instanceof NotificationMessage
                || chatMessage.getTypeCategory() == 7 && chatMessage instanceof WechatMessage
                || selectedItem != null && chatMessage.getId() == selectedItem.getId()) {
            holder.setBackgroundColor(R.id.cell_name, titleBgColor);
            holder.setBackgroundColor(R.id.item_message, nameBgColor);
        } else {
            holder.setBackgroundColor(R.id.item_message, contentBgColor);
            holder.setBackgroundColor(R.id.cell_name, nameBgColor);
        }

        holder.setBackgroundColor(R.id.swipe_button, nameBgColor);

        SwipeLayout swipeLayout = holder.getView(R.id.swipe_button_layout);
        swipeLayout.close();
        ImageView delete = holder.getView(R.id.delete);
        ImageView copy = holder.getView(R.id.copy);
        delete.setColorFilter(titleBgColor);
        copy.setColorFilter(titleBgColor);

        holder.getView(R.id.delete).setOnClickListener(new ActionClickListener(this, chatMessage, holder, 5));
        holder.getView(R.id.copy).setOnClickListener(new ClickActionListener(this, 3, chatMessage));
    }
}
