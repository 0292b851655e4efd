package com.telmera.ar.chatMonitor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.telmera.ar.app.ArApp;
import com.telmera.ar2.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.ActionClickListener;
import unnamed.NotificationRecord;
import unnamed.NotificationDao;
import unnamed.ClickActionListener;

/**
 * Binds the individual notifications of one group inside an expanded cell.
 */
public class MultiNotificationAdapter extends BaseQuickAdapter<NotificationRecord, BaseViewHolder> {

    public final Context context;
    public final NotificationDao notificationDao;
    public final int titleColor;
    public final int nameColor;
    public final int contentColor;

    public MultiNotificationAdapter(Context context, NotificationDao notificationDao, ArrayList<NotificationRecord> sameGroup, String colorName) {
        super(R.layout.item_notification, sameGroup);
        this.context = context;
        this.notificationDao = notificationDao;
        titleColor = ArApp.getColorByName("cell_bg_title_" + colorName);
        nameColor = ArApp.getColorByName("cell_bg_name_" + colorName);
        contentColor = ArApp.getColorByName("cell_bg_content_" + colorName);
    }

    /**
     * The newline splits date and time onto two lines in the time cell.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd\nHH:mm:ss", Locale.getDefault());

    @Override
    public final void convert(BaseViewHolder holder, NotificationRecord notification) {
        holder.setText(R.id.cell_notification_title_item, notification.title);
        holder.setText(R.id.cell_notification_text_item, notification.text);
        holder.setText(R.id.cell_notification_time, dateFormat.format(notification.time));
        // Rows alternate background by position parity. Even rows, starting with row 0, use the
        // content colour, and odd rows use the name colour.
        if (holder.getAdapterPosition() % 2 == 0)
            holder.setBackgroundColor(R.id.item_notification, contentColor);
        else
            holder.setBackgroundColor(R.id.item_notification, nameColor);

        holder.setBackgroundColor(R.id.swipe_button, nameColor);

        SwipeLayout swipeLayout = holder.getView(R.id.swipe_button_layout);
        swipeLayout.close();
        ImageView delete = holder.getView(R.id.delete);
        ImageView copy = holder.getView(R.id.copy);
        delete.setColorFilter(titleColor);
        copy.setColorFilter(titleColor);

        holder.getView(R.id.delete).setOnClickListener(new ActionClickListener(this, notification, holder, 6));
        holder.getView(R.id.copy).setOnClickListener(new ClickActionListener(this, 4, notification));
    }
}
