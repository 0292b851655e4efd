package unnamed;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telmera.ar.app.AppDatabase_Impl;
import com.telmera.ar.app.ArApp;
import com.telmera.ar.app.MainActivity;
import com.telmera.ar.chatMonitor.adapter.MessageAdapter;
import com.telmera.ar.chatMonitor.adapter.MultiMessagesAdapter;
import com.telmera.ar.chatMonitor.adapter.MultiNotificationAdapter;
import com.telmera.ar.chatMonitor.adapter.NotificationAdapter;
import com.telmera.ar.chatMonitor.db.ChatMonitorDatabase_Impl;
import com.telmera.ar.notice.rule.ConditionEditorAdapter;
import com.telmera.ar.notice.rule.RulesSummaryAdapter;
import com.telmera.ar.notice.vibration.VibrationSummaryAdapter;
import com.telmera.ar.user.resource.ImageFragment;
import com.telmera.ar.widget.MyNestedScrollView;
import com.telmera.ar2.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Click handler shared by several lists; {@code actionId} selects what a click does.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. 0 to 11 each have their own case; any other value runs the
     * default branch, which opens the vibration editor.
     */
    public final int actionId;
    public final Object owner;
    public final Object extra;
    public final Object viewHolder;

    /**
     * The types of owner, extra and viewHolder depend on actionId. onClick casts them to the types
     * the chosen case expects, so a mismatch throws ClassCastException on click.
     */
    public ActionClickListener(Object owner, Object extra, Object viewHolder, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
        this.extra = extra;
        this.viewHolder = viewHolder;
    }

    /**
     * Always action 8. Here extra is the name field that the rule dialog's result listener
     * receives.
     */
    public ActionClickListener(RulesSummaryAdapter rulesSummaryAdapter, BaseViewHolder baseViewHolder, EditText editText) {
        this.actionId = 8;
        this.owner = rulesSummaryAdapter;
        this.viewHolder = baseViewHolder;
        this.extra = editText;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.actionId) {
            case 0:
                ConditionEditorAdapter conditionEditorAdapter = (ConditionEditorAdapter) this.owner;
                FilterRule item = (FilterRule) this.extra;
                BaseViewHolder baseViewHolder = (BaseViewHolder) this.viewHolder;
                ConditionDaoImpl conditionStore = (ConditionDaoImpl) conditionEditorAdapter.database;
                RoomDatabase conditionDatabase = (AppDatabase_Impl) conditionStore.database;
                // The delete runs inside a transaction. endTransaction in the finally block
                // commits only when setTransactionSuccessful was reached, so an exception rolls
                // the delete back and the list row is not removed.
                conditionDatabase.assertNotSuspendingTransaction();
                conditionDatabase.beginTransaction();
                try {
                    ((SqlStatementBase) conditionStore.deleteAdapter).handle(item);
                    conditionDatabase.setTransactionSuccessful();
                } finally {
                    conditionDatabase.endTransaction();
                }
                // A second tap on a row already removed finds no position.
                if (baseViewHolder.getAdapterPosition() >= 0)
                    conditionEditorAdapter.remove(baseViewHolder.getAdapterPosition());
                return;
            case 1:
                ImageFragment.ImageAdapter imageAdapter = (ImageFragment.ImageAdapter) this.owner;
                File entry = (File) this.extra;
                BaseViewHolder baseViewHolder2 = (BaseViewHolder) this.viewHolder;
                // Opens a full-screen zoom dialog. A tap dismisses it, and a long press goes to
                // ImageLongClickListener with action 2.
                Dialog zoomDialog = new Dialog(imageAdapter.context);
                ImageMatrixView zoomImageView = new ImageMatrixView(imageAdapter.context);
                // -2 is WRAP_CONTENT.
                zoomImageView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
                zoomImageView.setImageBitmap(BitmapFactory.decodeFile(entry.getPath()));
                zoomImageView.setOnClickListener(new DialogClickListener(zoomDialog, 0));
                zoomImageView.setOnLongClickListener(new ImageLongClickListener(imageAdapter, entry, baseViewHolder2, 2));
                zoomDialog.setContentView(zoomImageView);
                Window window = zoomDialog.getWindow();
                if (window != null) {
                    // Transparent background; -1 on the next line makes the window MATCH_PARENT
                    // both ways. The dialog is shown only when it has a window.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    window.setLayout(-1, -1);
                    zoomDialog.show();
                    return;
                }
                return;
            case 2:
                LoginFragment loginFragment = (LoginFragment) this.owner;
                CircularProgressButton circularProgressButton = (CircularProgressButton) this.extra;
                CircularProgressButton circularProgressButton2 = (CircularProgressButton) this.viewHolder;
                // Only an input of exactly 11 characters proceeds; any other length makes the
                // click do nothing.
                if (loginFragment.phoneInput.getText().length() == 11) {
                    loginFragment.title2 = loginFragment.phoneInput.getText().toString();
                    // start the button's progress animation
                    circularProgressButton.startAnimation();
                    // Arguments after the callback are name/value pairs: phone is the stored
                    // number, and msg is "true". ArgCallback with action 1 receives both buttons.
                    ServerApi.post("applyCaptcha.do", new ArgCallback(loginFragment, circularProgressButton, circularProgressButton2, 1), "phone", loginFragment.title2, "msg", "true");
                    return;
                }
                return;
            case 3:
                TextView text = (TextView) this.owner;
                String str = (String) this.extra;
                ScrollView scrollView = (ScrollView) this.viewHolder;
                int i = MainActivity.selectedTab;
                text.setText(str);
                // Integer math, multiplying before dividing: a 1920 px screen gives 1920 * 2 / 3 =
                // 1280 px.
                scrollView.getLayoutParams().height = (ArApp.screenHeight * 2) / 3;
                return;
            case 4:
                MessageAdapter messageAdapter = (MessageAdapter) this.owner;
                ChatMessage item2 = (ChatMessage) this.extra;
                BaseViewHolder baseViewHolder3 = (BaseViewHolder) this.viewHolder;
                // Deletes every stored message with this title, not just the clicked one.
                messageAdapter.messageStore.deleteByTitle(item2.getTitle());
                // While a keyword filter is active, the shown list is rebuilt without every row of
                // that title. Without a filter, only the clicked row is removed.
                if (!messageAdapter.keyword.isEmpty()) {
                    // drop every shown message with the same title
                    String title = item2.getTitle();
                    // The adapter's data is copied, filtered and then handed back through
                    // setNewData.
                    ArrayList arrayList = new ArrayList(messageAdapter.getData());
                    // Walks backwards so that removing an index does not shift rows still to be
                    // checked.
                    int size = arrayList.size() - 1;
                    while (size >= 0) {
                        if (((ChatMessage) arrayList.get(size)).getTitle().equals(title)) {
                            arrayList.remove(size);
                        }
                        size--;
                    }
                    messageAdapter.setNewData(arrayList);
                } else if (baseViewHolder3.getAdapterPosition() >= 0) {
                    messageAdapter.remove(baseViewHolder3.getAdapterPosition());
                }
                // The flag defaults to true and is set false after the hint, so the hint appears
                // only on the first deletion.
                if (PrefsHelper.getBoolean(R.string.bool_is_first_time_remove_all, true)) {
                    PaymentRequestUtil.showConfirmDialog(messageAdapter.context, "提示", "建议您删除里面错误的消息\n但删除正确消息可能会影响软件使用哦", null, null, null, null, "好", null);
                    PrefsHelper.putBoolean(R.string.bool_is_first_time_remove_all, false);
                    return;
                }
                return;
            case 5:
                MultiMessagesAdapter multiMessagesAdapter = (MultiMessagesAdapter) this.owner;
                ChatMessage chatMessage = (ChatMessage) this.extra;
                BaseViewHolder baseViewHolder4 = (BaseViewHolder) this.viewHolder;
                // Deletes by both title and id, so only this one message goes.
                multiMessagesAdapter.messageStore.deleteByTitleAndId(chatMessage.getTitle(), chatMessage.getId());
                if (baseViewHolder4.getAdapterPosition() != -1) {
                    multiMessagesAdapter.remove(baseViewHolder4.getAdapterPosition());
                    return;
                }
                return;
            case 6:
                MultiNotificationAdapter multiNotificationAdapter = (MultiNotificationAdapter) this.owner;
                Notification2 notification = (Notification2) this.extra;
                BaseViewHolder baseViewHolder5 = (BaseViewHolder) this.viewHolder;
                NotificationDao notificationDao = multiNotificationAdapter.notificationDao;
                long notificationId = notification.id;
                DaoImpl notificationDaoImpl = (DaoImpl) notificationDao;
                RoomDatabase chatDatabase = (ChatMonitorDatabase_Impl) notificationDaoImpl.database;
                chatDatabase.assertNotSuspendingTransaction();
                // The statement comes from a shared holder and is released in the outer finally
                // block, even when the transaction throws.
                SharedStatement deleteById = (PooledStatementPool) notificationDaoImpl.deleteHandler;
                SqliteStatement idStatement = deleteById.acquire();
                // Binding indices start at 1.
                idStatement.bindLong(1, notificationId);
                try {
                    chatDatabase.beginTransaction();
                    try {
                        idStatement.executeUpdateDelete();
                        chatDatabase.setTransactionSuccessful();
                    } finally {
                        chatDatabase.endTransaction();
                    }
                } finally {
                    deleteById.release(idStatement);
                }
                if (baseViewHolder5.getAdapterPosition() != -1) {
                    multiNotificationAdapter.remove(baseViewHolder5.getAdapterPosition());
                    return;
                }
                return;
            case 7:
                NotificationAdapter notificationAdapter = (NotificationAdapter) this.owner;
                Notification2 notification2 = (Notification2) this.extra;
                BaseViewHolder baseViewHolder6 = (BaseViewHolder) this.viewHolder;
                NotificationDao keyDao = notificationAdapter.notificationDao;
                // The whole group goes: each of its notifications is deleted by title and text.
                List<Notification2> group = Collections.singletonList(notification2);
                for (ArrayList<Notification2> shown : notificationAdapter.getData()) {
                    if (shown.contains(notification2)) {
                        group = shown;
                    }
                }
                for (Notification2 member : group) {
                    String notificationTitle = member.title;
                    String notificationText = member.text;
                    DaoImpl keyDaoImpl = (DaoImpl) keyDao;
                    RoomDatabase monitorDatabase = (ChatMonitorDatabase_Impl) keyDaoImpl.database;
                    monitorDatabase.assertNotSuspendingTransaction();
                    SharedStatement deleteByKeys = (PooledStatementPool) keyDaoImpl.deleteByKeysHandler;
                    SqliteStatement keysStatement = deleteByKeys.acquire();
                    // Null fields are bound as SQL NULL, because bindString does not accept null.
                    if (notificationTitle == null) {
                        keysStatement.bindNull(1);
                    } else {
                        keysStatement.bindString(1, notificationTitle);
                    }
                    if (notificationText == null) {
                        keysStatement.bindNull(2);
                    } else {
                        keysStatement.bindString(2, notificationText);
                    }
                    try {
                        monitorDatabase.beginTransaction();
                        try {
                            keysStatement.executeUpdateDelete();
                            monitorDatabase.setTransactionSuccessful();
                        } finally {
                            monitorDatabase.endTransaction();
                        }
                    } finally {
                        deleteByKeys.release(keysStatement);
                    }
                }
                if (baseViewHolder6.getAdapterPosition() >= 0) {
                    try {
                        // The holder's position counts the filter panel above the rows.
                        notificationAdapter.remove(baseViewHolder6.getAdapterPosition() - notificationAdapter.getHeaderLayoutCount());
                        return;
                    } catch (IndexOutOfBoundsException outOfBounds) {
                        // The list changed: the deleted group's row goes, wherever it now is.
                        notificationAdapter.getData().remove(group);
                        notificationAdapter.notifyDataSetChanged();
                        return;
                    }
                } else {
                    return;
                }
            case 8:
                RulesSummaryAdapter rulesSummaryAdapter = (RulesSummaryAdapter) this.owner;
                BaseViewHolder holder = (BaseViewHolder) this.viewHolder;
                EditText nameEditText = (EditText) this.extra;
                // Reads the rule at the holder's current position. ActionListener with action 7
                // gets the name field and the holder for the dialog result. A row being removed or
                // rebound has no position, and the click does nothing.
                if (holder.getAdapterPosition() < 0) return;
                MatchRule rule = (MatchRule) rulesSummaryAdapter.getData().get(holder.getAdapterPosition());
                DialogViewHolder dialogHolder = DialogViewHolder.newInstance(rule);
                dialogHolder.resultListener = new ActionListener(nameEditText, 7, holder);
                rulesSummaryAdapter.host.showDialog(dialogHolder);
                return;
            case 9:
                RulesSummaryAdapter rulesSummaryAdapter2 = (RulesSummaryAdapter) this.owner;
                MatchRule rule2 = (MatchRule) this.extra;
                BaseViewHolder baseViewHolder7 = (BaseViewHolder) this.viewHolder;
                DaoImpl ruleDao = (DaoImpl) rulesSummaryAdapter2.ruleStore;
                RoomDatabase ruleDatabase = (AppDatabase_Impl) ruleDao.database;
                ruleDatabase.assertNotSuspendingTransaction();
                ruleDatabase.beginTransaction();
                try {
                    ((SqlStatementBase) ruleDao.deleteHandler).handle(rule2);
                    ruleDatabase.setTransactionSuccessful();
                } finally {
                    ruleDatabase.endTransaction();
                }
                if (baseViewHolder7.getAdapterPosition() >= 0) {
                    rulesSummaryAdapter2.remove(baseViewHolder7.getAdapterPosition());
                    return;
                }
                return;
            case 10:
                PermissionCheckFragment permissionCheckFragment = (PermissionCheckFragment) this.owner;
                View headBtn = (View) this.extra;
                MyNestedScrollView fragmentView = (MyNestedScrollView) this.viewHolder;
                // Action 1 is ACTION_FOCUS. Focus is then cleared again before the head button is
                // clicked.
                permissionCheckFragment.checkPermissionButton.performAccessibilityAction(1, null);
                permissionCheckFragment.checkPermissionButton.clearFocus();
                headBtn.performClick();
                permissionCheckFragment.permissionContainer = (LinearLayout) fragmentView.findViewById(R.id.ll_check_permission);
                // The transition is removed while the children are cleared so the clearing is not
                // animated, then restored for views added later.
                permissionCheckFragment.permissionContainer.setLayoutTransition(null);
                permissionCheckFragment.permissionContainer.removeAllViews();
                permissionCheckFragment.permissionContainer.setLayoutTransition(new LayoutTransition());
                // The container was just emptied, so the checks start with a 400 argument.
                if (permissionCheckFragment.permissionContainer.getChildCount() < 1) {
                    permissionCheckFragment.runPermissionChecks(400);
                }
                // checkDelay grows by 1200 on every click and the step runs after the new total.
                // Starting from 0, the first click waits 1200 ms and the second 2400 ms.
                permissionCheckFragment.handler.postDelayed(new PermissionStepRunnable(permissionCheckFragment, 0, (byte) 0), permissionCheckFragment.checkDelay += 1200);
                return;
            case 11:
                VibrationSummaryAdapter vibrationSummaryAdapter = (VibrationSummaryAdapter) this.owner;
                VibrationPattern pattern = (VibrationPattern) this.extra;
                BaseViewHolder baseViewHolder8 = (BaseViewHolder) this.viewHolder;
                try {
                    DaoImpl vibrationDao = (DaoImpl) vibrationSummaryAdapter.itemListener;
                    RoomDatabase vibrationDatabase = (AppDatabase_Impl) vibrationDao.database;
                    vibrationDatabase.assertNotSuspendingTransaction();
                    vibrationDatabase.beginTransaction();
                    try {
                        ((SqlStatementBase) vibrationDao.deleteHandler).handle(pattern);
                        vibrationDatabase.setTransactionSuccessful();
                    } finally {
                        vibrationDatabase.endTransaction();
                    }
                    // Only a stored delete takes the row off the list.
                    vibrationSummaryAdapter.remove(baseViewHolder8.getAdapterPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                VibrationSummaryAdapter vibrationSummaryAdapter2 = (VibrationSummaryAdapter) this.owner;
                VibrationPattern pattern2 = (VibrationPattern) this.extra;
                LinearLayout viewContainer = (LinearLayout) this.viewHolder;
                // The pattern's timings go to the editor under ARG_VIBE_LIST. On save, ArgCallback
                // with action 3 receives the adapter, the container and the pattern.
                long[] timings = pattern2.vibeList;
                final Bundle args = new Bundle();
                args.putLongArray("ARG_VIBE_LIST", timings);
                VibrationEditorFragment fragment = new VibrationEditorFragment();
                fragment.setArguments(args);
                fragment.saveCallback = new ArgCallback(vibrationSummaryAdapter2, viewContainer, pattern2, 3);
                vibrationSummaryAdapter2.context.showDialog(fragment);
                return;
        }
    }
}
