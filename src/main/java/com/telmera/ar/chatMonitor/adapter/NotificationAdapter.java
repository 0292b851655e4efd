package com.telmera.ar.chatMonitor.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.telmera.ar.app.ArApp;
import com.telmera.ar.widget.MyFoldingCell;
import com.telmera.ar2.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.FoldClickListener;
import unnamed.ActionClickListener;
import unnamed.PrefsHelper;
import unnamed.LongClickListener;
import unnamed.FetchListener;
import unnamed.NotificationRecord;
import unnamed.ActivityHost;
import unnamed.NavClickListener;
import unnamed.NotificationDao;
import unnamed.ActionListener;

/**
 * Each item is a group of notifications. The first element supplies the app name, icon and
 * actions, and the whole list feeds the nested list.
 */
public class NotificationAdapter extends BaseQuickAdapter<ArrayList<NotificationRecord>, BaseViewHolder> {

    public final Context context;
    public final NotificationDao notificationDao;
    public final String colorName;
    public final int iconBgColor;
    public final int titleBgColor;
    public final int swipeButtonColor;
    public final int contentBgColor;

    public NotificationAdapter(ActivityHost context, NotificationDao notificationDao) {
        super(R.layout.cell_notification);
        this.context = context;
        this.notificationDao = notificationDao;
        this.colorName = "yellow";
        this.iconBgColor = ArApp.getColorByName("cell_bg_name_" + colorName);
        this.titleBgColor = ArApp.getColorByName("cell_bg_title_" + colorName);
        this.swipeButtonColor = ArApp.getColorByName("cell_bg_name_" + colorName);
        this.contentBgColor = ArApp.getColorByName("cell_bg_content_" + colorName);
    }

    private final Calendar todayCalendar = Calendar.getInstance();
    private final Calendar dateCalendar = Calendar.getInstance();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM - dd", Locale.getDefault());
    private final SimpleDateFormat groupFormatLong = new SimpleDateFormat("MM-dd\nHH:mm", Locale.getDefault());
    private final SimpleDateFormat groupFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    public final HashMap<String, Boolean> expandedMap = new HashMap<>();

    @Override
    public final void convert(BaseViewHolder holder, ArrayList<NotificationRecord> sameGroup) {
        // get(0) below would throw on an empty group.
        if (sameGroup == null || sameGroup.isEmpty())
            return;
        NotificationRecord notification = sameGroup.get(0);
        holder.setText(R.id.cell_title_fold, notification.getAppName());
        // The setting defaults to 2. Mode 1 shows the time and title of the group's last element.
        // Modes 2 to 5 show only a count with a period label, and the count is always the whole
        // group size. Any other value leaves these fields as the recycled holder had them.
        switch (PrefsHelper.getInt(R.string.int_notification_filter_type, 2)) {
            case 1:
                Date date = new Date(sameGroup.get(sameGroup.size() - 1).time);
                holder.setText(R.id.cell_text_fold_time, timeFormat.format(date));
                holder.setText(R.id.cell_text_fold, sameGroup.get(sameGroup.size() - 1).title);
                break;
            case 2:
                holder.setText(R.id.cell_text_fold, "1 天内 " + sameGroup.size() + " 条通知");
                break;
            case 3:
                holder.setText(R.id.cell_text_fold, "3 天内 " + sameGroup.size() + " 条通知");
                break;
            case 4:
                holder.setText(R.id.cell_text_fold, "7 天内 " + sameGroup.size() + " 条通知");
                break;
            case 5:
                holder.setText(R.id.cell_text_fold, sameGroup.size() + " 条通知");
        }
        // The looked-up icon is stored on the first notification, so later binds skip the
        // PackageManager call. If the package is not found, the icon stays null and the lookup is
        // repeated on every bind.
        if (notification.icon == null) {
            PackageManager pm = ArApp.appContext.getPackageManager();
            try {
                notification.icon = pm.getApplicationIcon(pm.getApplicationInfo(notification.packageName, PackageManager.GET_META_DATA));
            } catch (PackageManager.NameNotFoundException ignore) {
            }
        }
        holder.setImageDrawable(R.id.cell_icon_fold, notification.icon);
        holder.setBackgroundColor(R.id.cell_icon_fold, iconBgColor);

        holder.setText(R.id.cell_title_unfold, notification.getAppName());
        holder.setBackgroundColor(R.id.cell_title_fold_bg, titleBgColor);
        holder.setBackgroundColor(R.id.cell_title_unfold_bg, titleBgColor);

        holder.setBackgroundColor(R.id.cell_text_fold, contentBgColor);
        holder.setBackgroundColor(R.id.cell_text_fold_time, contentBgColor);

        holder.setBackgroundColor(R.id.swipe_button, swipeButtonColor);

        if (PrefsHelper.getBoolean(R.string.bool_fold_cell_has_long_click, false))
            holder.getView(R.id.ic_long_click).setVisibility(View.GONE);
        holder.getView(R.id.cell_title_unfold_bg).setOnLongClickListener(new LongClickListener(notification, holder));
        holder.getView(R.id.cell_icon_fold).setOnClickListener(new NavClickListener(4, notification));

        MyFoldingCell foldingCell = holder.getView(R.id.folding_cell);
        // Folding is driven by the two header click listeners below rather than by clicks on the
        // cell itself.
        foldingCell.setClickable(false);
        foldingCell.setOnToggleListener(new ActionListener(this, 4, notification));
        // A bound cell shows its group's stored state, folded (icon, app name and count) unless
        // it was unfolded; its header click unfolds it.
        if (Boolean.TRUE.equals(expandedMap.get(notification.packageName)))
            foldingCell.unfold(true);
        else
            foldingCell.fold(true);

        holder.getView(R.id.cell_title_fold_bg).setOnClickListener(new FoldClickListener(foldingCell, 2));
        holder.getView(R.id.cell_title_unfold_bg).setOnClickListener(new FoldClickListener(foldingCell, 3));

        SwipeLayout swipeLayout = holder.getView(R.id.swipe_button_layout);
        swipeLayout.close();
        ImageView delete = holder.getView(R.id.delete);
        delete.setColorFilter(titleBgColor);
        delete.setOnClickListener(new ActionClickListener(this, notification, holder, 7));

        RecyclerView recyclerView = holder.getView(R.id.cell_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        // A new nested adapter is built on every bind, over the same group list.
        MultiNotificationAdapter multiNotificationAdapter = new MultiNotificationAdapter(context, notificationDao, sameGroup, colorName);
        // This one-element array starts at the group's first notification and lets the receiver
        // replace that element.
        NotificationRecord before[] = new NotificationRecord[]{sameGroup.get(0)};
        boolean notShowNoTitle = PrefsHelper.getBoolean(R.string.bool_notification_filter_not_show_no_title, false);
        boolean notShowNoText = PrefsHelper.getBoolean(R.string.bool_notification_filter_not_show_no_text, false);
        boolean notShowBothNo = PrefsHelper.getBoolean(R.string.bool_notification_filter_not_show_both_no, false);
        multiNotificationAdapter.setUpFetchEnable(true);
        multiNotificationAdapter.setUpFetchListener(new FetchListener(this, recyclerView, before, notShowNoTitle, notShowNoText, notShowBothNo, multiNotificationAdapter));
        // With nested scrolling off, the outer list handles scroll gestures over the inner list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(multiNotificationAdapter);
    }

    @Override
    public final void setNewData(@Nullable List<ArrayList<NotificationRecord>> data) {
        super.setNewData(data);
        // Expansion state is keyed to the previous data set, so it is dropped together with that
        // data.
        expandedMap.clear();
    }
}
