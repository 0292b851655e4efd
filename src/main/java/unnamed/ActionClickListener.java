/*
 * Handles clicks from several lists and screens through one listener type: `actionId` picks a case
 * in `onClick`, and `owner`, `extra` and `viewHolder` carry the objects that case casts them to.
 * Most cases delete one stored record inside a database transaction and then take its row off the
 * adapter, but only while the holder still has a position. The other cases open a zoom,
 * rule-editor or vibration-editor dialog, request a captcha for a phone number, fill a text view,
 * or restart the permission checks. Each case reads the three fields only in the roles it expects,
 * so a listener built with the wrong objects for its id fails with a ClassCastException on the
 * first click.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telmera.ar.app.AppDatabase_Impl;
import com.telmera.ar.app.ArApp;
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
     * Picks the branch in onClick. Values 0 to 11 each have their own case, and any other value
     * takes the default vibration-editor branch.
     */
    public final int actionId;
    /**
     * Each case casts owner, extra and viewHolder to different types. The objects passed in must
     * therefore match the actionId they are built with.
     */
    public final Object owner;
    public final Object extra;
    public final Object viewHolder;

    /**
     * The argument order is owner, extra, viewHolder, actionId. Each case reads the second
     * argument as extra and the third as viewHolder.
     */
    public ActionClickListener(Object owner, Object extra, Object viewHolder, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
        this.extra = extra;
        this.viewHolder = viewHolder;
    }

    /**
     * Fixes the id to 8, the rule-editing branch. The rule holder becomes viewHolder and the name
     * field becomes extra, ready for the dialog result.
     */
    public ActionClickListener(RulesSummaryAdapter rulesSummaryAdapter, BaseViewHolder ruleHolder, EditText editText) {
        this.actionId = 8;
        this.owner = rulesSummaryAdapter;
        this.viewHolder = ruleHolder;
        this.extra = editText;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.actionId) {
            case 0:
                ConditionEditorAdapter conditionEditorAdapter = (ConditionEditorAdapter) this.owner;
                FilterRule condition = (FilterRule) this.extra;
                BaseViewHolder conditionHolder = (BaseViewHolder) this.viewHolder;
                ConditionDaoImpl conditionStore = (ConditionDaoImpl) conditionEditorAdapter.conditionDao;
                RoomDatabase conditionDatabase = (AppDatabase_Impl) conditionStore.database;
                // This delete pattern recurs below: assert no suspending transaction, begin,
                // delete, mark successful, then end in finally. If the delete throws, the
                // transaction ends without the success mark, the delete rolls back, and the row
                // stays in the list.
                conditionDatabase.assertNotSuspendingTransaction();
                conditionDatabase.beginTransaction();
                try {
                    ((SqlStatementBase) conditionStore.deleteAdapter).handle(condition);
                    conditionDatabase.setTransactionSuccessful();
                } finally {
                    conditionDatabase.endTransaction();
                }
                // A second tap on a row already removed finds no position.
                if (conditionHolder.getAdapterPosition() >= 0)
                    conditionEditorAdapter.remove(conditionHolder.getAdapterPosition());
                return;
            case 1:
                ImageFragment.ImageAdapter imageAdapter = (ImageFragment.ImageAdapter) this.owner;
                File imageFile = (File) this.extra;
                BaseViewHolder imageHolder = (BaseViewHolder) this.viewHolder;
                // The zoom dialog shows the decoded file. A tap goes to DialogClickListener in
                // mode 0. A long press goes to ImageLongClickListener in mode 2, which is given
                // the adapter, the file and the holder.
                Dialog zoomDialog = new Dialog(imageAdapter.context);
                ImageMatrixView zoomImageView = new ImageMatrixView(imageAdapter.context);
                zoomImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                zoomImageView.setImageBitmap(BitmapFactory.decodeFile(imageFile.getPath()));
                zoomImageView.setOnClickListener(new DialogClickListener(zoomDialog, 0));
                zoomImageView.setOnLongClickListener(new ImageLongClickListener(imageAdapter, imageFile, imageHolder, 2));
                zoomDialog.setContentView(zoomImageView);
                Window window = zoomDialog.getWindow();
                if (window != null) {
                    // Transparent background, the window MATCH_PARENT both ways. The dialog is
                    // shown only when it has a window.
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    zoomDialog.show();
                    return;
                }
                return;
            case 2:
                LoginFragment loginFragment = (LoginFragment) this.owner;
                CircularProgressButton sendButton = (CircularProgressButton) this.extra;
                CircularProgressButton verifyButton = (CircularProgressButton) this.viewHolder;
                // Only an input of exactly 11 characters goes ahead. Any other length leaves both
                // buttons as they are and sends no request.
                if (loginFragment.phoneInput.getText().length() == 11) {
                    loginFragment.phoneNumber = loginFragment.phoneInput.getText().toString();
                    // start the button's progress animation
                    sendButton.startAnimation();
                    // Posts to applyCaptcha.do with the phone and msg set to true. ArgCallback
                    // mode 1 receives the fragment and both buttons so the reply can update them.
                    ServerApi.post("applyCaptcha.do", new ArgCallback(loginFragment, sendButton, verifyButton, 1), "phone", loginFragment.phoneNumber, "msg", "true");
                    return;
                }
                return;
            case 3:
                TextView text = (TextView) this.owner;
                String message = (String) this.extra;
                ScrollView scrollView = (ScrollView) this.viewHolder;
                text.setText(message);
                // Sets the scroll view's height to two thirds of the screen height, using integer
                // arithmetic. For example, a screen height of 1800 gives 1200, and 1000 gives 666.
                scrollView.getLayoutParams().height = (ArApp.screenHeight * 2) / 3;
                return;
            case 4:
                MessageAdapter messageAdapter = (MessageAdapter) this.owner;
                ChatMessage titledMessage = (ChatMessage) this.extra;
                BaseViewHolder messageHolder = (BaseViewHolder) this.viewHolder;
                // The stored messages are deleted by the tapped message's title before the visible
                // list is touched.
                messageAdapter.messageStore.deleteByTitle(titledMessage.getTitle());
                // With a non-empty keyword, the list is rebuilt without every row whose title
                // matches. With no keyword, only the tapped row is removed.
                if (!messageAdapter.keyword.isEmpty()) {
                    // drop every shown message with the same title
                    String title = titledMessage.getTitle();
                    ArrayList remaining = new ArrayList(messageAdapter.getData());
                    // The walk runs from the end so that removing an item never shifts the indices
                    // still to be visited. For titles A, B, A with A tapped, index 2 goes, then
                    // index 0 goes, and B remains.
                    int index = remaining.size() - 1;
                    while (index >= 0) {
                        if (((ChatMessage) remaining.get(index)).getTitle().equals(title)) {
                            remaining.remove(index);
                        }
                        index--;
                    }
                    messageAdapter.setNewData(remaining);
                } else if (messageHolder.getAdapterPosition() >= 0) {
                    messageAdapter.remove(messageHolder.getAdapterPosition());
                }
                // The preference defaults to true. The notice therefore shows after the first
                // deletion only, and the flag is then stored as false.
                if (PrefsHelper.getBoolean(R.string.bool_is_first_time_remove_all, true)) {
                    PaymentRequestUtil.showConfirmDialog(messageAdapter.context, "提示", "建议您删除里面错误的消息\n但删除正确消息可能会影响软件使用哦", null, null, null, null, "好", null);
                    PrefsHelper.putBoolean(R.string.bool_is_first_time_remove_all, false);
                    return;
                }
                return;
            case 5:
                MultiMessagesAdapter multiMessagesAdapter = (MultiMessagesAdapter) this.owner;
                ChatMessage chatMessage = (ChatMessage) this.extra;
                BaseViewHolder multiMessageHolder = (BaseViewHolder) this.viewHolder;
                // Deletes by title and id together, so other messages with the same title stay
                // stored.
                multiMessagesAdapter.messageStore.deleteByTitleAndId(chatMessage.getTitle(), chatMessage.getId());
                if (multiMessageHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    multiMessagesAdapter.remove(multiMessageHolder.getAdapterPosition());
                    return;
                }
                return;
            case 6:
                MultiNotificationAdapter multiNotificationAdapter = (MultiNotificationAdapter) this.owner;
                NotificationRecord notification = (NotificationRecord) this.extra;
                BaseViewHolder multiNotificationHolder = (BaseViewHolder) this.viewHolder;
                NotificationDao notificationDao = multiNotificationAdapter.notificationDao;
                long notificationId = notification.id;
                DaoImpl notificationDaoImpl = (DaoImpl) notificationDao;
                RoomDatabase chatDatabase = (ChatMonitorDatabase_Impl) notificationDaoImpl.database;
                chatDatabase.assertNotSuspendingTransaction();
                // The shared statement is acquired, has the id bound at index 1, and is released
                // in the outer finally. It is released even if the transaction throws.
                SharedStatement deleteById = (DaoStatement) notificationDaoImpl.deleteHandler;
                SqliteStatement idStatement = deleteById.acquire();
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
                if (multiNotificationHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    multiNotificationAdapter.remove(multiNotificationHolder.getAdapterPosition());
                    return;
                }
                return;
            case 7:
                NotificationAdapter notificationAdapter = (NotificationAdapter) this.owner;
                NotificationRecord groupNotification = (NotificationRecord) this.extra;
                BaseViewHolder notificationHolder = (BaseViewHolder) this.viewHolder;
                NotificationDao keyDao = notificationAdapter.notificationDao;
                // The whole group goes: each of its notifications is deleted by title and text.
                List<NotificationRecord> group = Collections.singletonList(groupNotification);
                // Every group the adapter holds is scanned, and the last group containing the
                // tapped record wins. If no group contains it, only the tapped record is deleted.
                for (ArrayList<NotificationRecord> shown : notificationAdapter.getData()) {
                    if (shown.contains(groupNotification)) {
                        group = shown;
                    }
                }
                for (NotificationRecord member : group) {
                    String notificationTitle = member.title;
                    String notificationText = member.text;
                    DaoImpl keyDaoImpl = (DaoImpl) keyDao;
                    RoomDatabase monitorDatabase = (ChatMonitorDatabase_Impl) keyDaoImpl.database;
                    monitorDatabase.assertNotSuspendingTransaction();
                    SharedStatement deleteByKeys = (DaoStatement) keyDaoImpl.deleteByKeysHandler;
                    SqliteStatement keysStatement = deleteByKeys.acquire();
                    // A null title or text is bound as SQL NULL, since bindString is not given
                    // null here.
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
                        // Each member runs in its own transaction. A failure partway through
                        // leaves the earlier members' deletes committed.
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
                if (notificationHolder.getAdapterPosition() >= 0) {
                    try {
                        // The holder's position counts the filter panel above the rows.
                        notificationAdapter.remove(notificationHolder.getAdapterPosition() - notificationAdapter.getHeaderLayoutCount());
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
                MatchRule rule = rulesSummaryAdapter.getData().get(holder.getAdapterPosition());
                RuleEditorFragment ruleEditor = RuleEditorFragment.newInstance(rule);
                ruleEditor.resultListener = new ActionListener(nameEditText, 7, holder);
                // The host shows the rule editor as a dialog. The edited result comes back through
                // the listener set just before.
                rulesSummaryAdapter.host.showDialog(ruleEditor);
                return;
            case 9:
                RulesSummaryAdapter rulesAdapter = (RulesSummaryAdapter) this.owner;
                MatchRule deletedRule = (MatchRule) this.extra;
                BaseViewHolder ruleHolder = (BaseViewHolder) this.viewHolder;
                // Same transactional delete as the condition case, applied to the rule through the
                // rule DAO's delete handler.
                DaoImpl ruleDao = (DaoImpl) rulesAdapter.ruleDao;
                RoomDatabase ruleDatabase = (AppDatabase_Impl) ruleDao.database;
                ruleDatabase.assertNotSuspendingTransaction();
                ruleDatabase.beginTransaction();
                try {
                    ((SqlStatementBase) ruleDao.deleteHandler).handle(deletedRule);
                    ruleDatabase.setTransactionSuccessful();
                } finally {
                    ruleDatabase.endTransaction();
                }
                if (ruleHolder.getAdapterPosition() >= 0) {
                    rulesAdapter.remove(ruleHolder.getAdapterPosition());
                    return;
                }
                return;
            case 10:
                PermissionCheckFragment permissionCheckFragment = (PermissionCheckFragment) this.owner;
                View headButton = (View) this.extra;
                MyNestedScrollView fragmentView = (MyNestedScrollView) this.viewHolder;
                // Focus is then cleared again before the head button is clicked.
                permissionCheckFragment.checkPermissionButton.performAccessibilityAction(AccessibilityNodeInfo.ACTION_FOCUS, null);
                permissionCheckFragment.checkPermissionButton.clearFocus();
                headButton.performClick();
                permissionCheckFragment.permissionContainer = fragmentView.findViewById(R.id.ll_check_permission);
                // The transition is taken off while the children are cleared, so the clearing is
                // not animated. A fresh transition is then set for the rows added afterwards.
                permissionCheckFragment.permissionContainer.setLayoutTransition(null);
                permissionCheckFragment.permissionContainer.removeAllViews();
                permissionCheckFragment.permissionContainer.setLayoutTransition(new LayoutTransition());
                // With the container now empty, the checks restart and receive 400.
                if (permissionCheckFragment.permissionContainer.getChildCount() < 1) {
                    permissionCheckFragment.runPermissionChecks(400);
                }
                // checkDelay grows by 1200 on every click, and the grown value is the delay.
                // Starting from 0, the first click posts after 1200 ms and the second after 2400
                // ms.
                permissionCheckFragment.handler.postDelayed(new PermissionStepRunnable(permissionCheckFragment, 0, (byte) 0), permissionCheckFragment.checkDelay += 1200);
                return;
            case 11:
                VibrationSummaryAdapter vibrationSummaryAdapter = (VibrationSummaryAdapter) this.owner;
                VibrationPattern pattern = (VibrationPattern) this.extra;
                BaseViewHolder vibrationHolder = (BaseViewHolder) this.viewHolder;
                // Any exception from the delete or the row removal is printed and swallowed. The
                // click then ends with the list unchanged.
                try {
                    DaoImpl vibrationDao = (DaoImpl) vibrationSummaryAdapter.vibrationDao;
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
                    vibrationSummaryAdapter.remove(vibrationHolder.getAdapterPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // Reached for every actionId other than 0 to 11.
            default:
                VibrationSummaryAdapter vibrationsAdapter = (VibrationSummaryAdapter) this.owner;
                VibrationPattern editedPattern = (VibrationPattern) this.extra;
                LinearLayout viewContainer = (LinearLayout) this.viewHolder;
                // The pattern's timings go to the editor under ARG_VIBE_LIST.
                long[] timings = editedPattern.vibeList;
                final Bundle args = new Bundle();
                args.putLongArray("ARG_VIBE_LIST", timings);
                VibrationEditorFragment fragment = new VibrationEditorFragment();
                fragment.setArguments(args);
                // When the editor saves, ArgCallback mode 3 gets the adapter, the row's container
                // and the pattern.
                fragment.saveCallback = new ArgCallback(vibrationsAdapter, viewContainer, editedPattern, 3);
                vibrationsAdapter.host.showDialog(fragment);
                return;
        }
    }
}
