/*
 * Feeds hand-built notifications to the notification listener service and checks what ends up in
 * ChatMonitorDatabase. WeChat and QQ messages go to their own DAOs and other apps' notifications
 * go to the notification DAO. A recall notice marks the stored original, and a matching rule
 * rings, vibrates and posts an important notification. The static connected and post helpers let
 * other screens' tests drive the service the same way.
 */
package com.telmera.ar.chatMonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.SoundPool;
import android.os.Process;
import android.os.Vibrator;
import android.service.notification.StatusBarNotification;

import com.telmera.ar.app.AppDatabase;
import com.telmera.ar.app.ArApp;
import com.telmera.ar.chatMonitor.db.ChatMonitorDatabase;
import com.telmera.ar2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import unnamed.ChatMessage;
import unnamed.ConditionDaoImpl;
import unnamed.DaoImpl;
import unnamed.FilterRule;
import unnamed.MatchRule;
import unnamed.MessageDaoImpl;
import unnamed.MessageNotifier;
import unnamed.NotificationMessage;
import unnamed.PaymentRequestUtil;
import unnamed.PrefsHelper;
import unnamed.VibrationPattern;

@RunWith(RobolectricTestRunner.class)
public class ListenerServiceTest {
    ChatMonitorNotificationListenerService service;
    ChatMonitorDatabase db;

    @Before
    public void connect() {
        // MessageNotifier keeps its DAOs in static fields that outlive a test; nulling them means
        // no test starts with DAOs left over from the one before.
        MessageNotifier.qqDao = null;
        MessageNotifier.weChatDao = null;
        db = ChatMonitorDatabase.getInstance(ArApp.appContext);
        service = Robolectric.setupService(ChatMonitorNotificationListenerService.class);
    }

    /** The service as the system connects it, for the tests of other screens. */
    public static ChatMonitorNotificationListenerService connected() {
        MessageNotifier.qqDao = null;
        MessageNotifier.weChatDao = null;
        ChatMonitorNotificationListenerService service = Robolectric.setupService(ChatMonitorNotificationListenerService.class);
        // Unlike connect, this also calls onListenerConnected, so the service it returns can take
        // posts at once.
        service.onListenerConnected();
        return service;
    }

    StatusBarNotification post(String pkg, String title, String text, long time) {
        return post(service, pkg, title, text, time);
    }

    public static StatusBarNotification post(ChatMonitorNotificationListenerService service, String pkg, String title, String text, long time) {
        Notification n = new Notification.Builder(ArApp.appContext, "c").setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title).setContentText(text).build();
        // The post time doubles as the notification id, so posts with different times get
        // different ids. The notification is added to the shadow's active list before
        // onNotificationPosted, as it would be on a device.
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, (int) time, null, 0, 0, n, Process.myUserHandle(), null, time);
        shadowOf(service).addActiveNotification(sbn);
        service.onNotificationPosted(sbn);
        return sbn;
    }

    @Test
    public void chatMessagesStoredAndOtherAppsKept() {
        service.onListenerConnected();
        // The WeChat text loses its bracketed prefix and leaves the content "hello". The QQ title
        // loses its bracketed suffix and gives the chat "Team", the sender comes from before the
        // colon, and source 2 marks it as a group chat.
        post("com.tencent.mm", "Anna", "[2条]Anna: hello", 1000);
        post("com.tencent.mobileqq", "Team (3条新消息)", "Bob: lunch?", 2000);
        post("com.example.news", "Headline", "Something happened", 3000);
        ChatMessage wechat = db.weChatDao().loadNewerMessages("Anna", 0, 10)[0];
        assertEquals("hello", wechat.getContent());
        ChatMessage qq = db.qqDao().loadNewerMessages("Team", 0, 10)[0];
        assertEquals("Bob", qq.getName());
        assertEquals(2, qq.getSource());
        // The notification from any other package is stored once, only in the notification DAO.
        assertEquals("Headline", db.notificationDao().getAllFromLimit()[0].title);
        assertEquals(1, db.notificationDao().getAllFromLimit().length);
    }

    @Test
    public void qqRecallMarksStoredMessageAndCountsIt() {
        service.onListenerConnected();
        post("com.tencent.mobileqq", "Team", "Bob: secret plan", 1000);
        // The recall notice is not stored as a row of its own. The earlier message stays the only
        // row, keeps its text, gets type 11 and raises the found-recalls counter to 1.
        post("com.tencent.mobileqq", "Team", "Bob撤回了一条消息", 2000);
        ChatMessage[] rows = db.qqDao().loadNewerMessages("Team", 0, 10);
        assertEquals(1, rows.length);
        assertEquals("secret plan", rows[0].getContent());
        assertEquals(11, ((NotificationMessage) rows[0]).type);
        assertEquals(1, PrefsHelper.getInt(R.string.int_found_recalls, 0));
    }

    @Test
    public void qqLinkShareIsTheSameMessageAsItsLinkNotification_emojiComparedAsOne() {
        NotificationMessage shared = new NotificationMessage(), notice = new NotificationMessage();
        shared.type = 12;
        shared.content = "[链接] 周报";
        notice.content = "【链接】周报";
        // equals counts the two renderings of a link as the same message when one of them has type
        // 12. In the emoji check the first surrogate pair is kept and the second is replaced by
        // one placeholder.
        assertTrue(notice.equals(shared));
        assertEquals("\uD840\uDC00[emoji]", PaymentRequestUtil.replaceEmojiSequences("\uD840\uDC00\uD83D\uDE00", "[emoji]"));
    }

    @Test
    public void wechatRecallMarksStoredMessage_aNoticeWithNothingStoredIsKeptUnlisted() {
        service.onListenerConnected();
        post("com.tencent.mm", "Anna", "周五开会", 1000);
        post("com.tencent.mm", "Anna", "\"Anna\" 撤回了一条消息", 2000);
        post("com.tencent.mm", "Bob", "Bob 撤回了一条消息", 3000);
        // Only Anna's message is marked as recalled. Bob's notice has nothing earlier to mark, so
        // it is still stored as a row under his title but is not among the recalled messages.
        ChatMessage[] recalled = ((MessageDaoImpl) db.weChatDao()).loadRecalledMessages();
        assertEquals(1, recalled.length);
        assertEquals("周五开会", recalled[0].getContent());
        assertEquals(1, db.weChatDao().loadOlderByTitle("Bob", Long.MAX_VALUE, 10).length);
    }

    @Test
    public void matchingRuleRingsVibratesAndPostsImportantNotification() {
        // Timings of 0 ms off and then 80 ms on, a pattern whose total is above zero.
        VibrationPattern vibration = new VibrationPattern(1, "short", new long[]{0, 80});
        vibration.id = ((DaoImpl) AppDatabase.getInstance().vibrationDao()).insertVibration(vibration);
        MatchRule rule = new MatchRule(1, "urgent", vibration, "_dingdong.mp3", new ArrayList<>());
        rule.showNotification = true;
        rule.id = ((DaoImpl) AppDatabase.getInstance().rulesDao()).insertRule(rule);
        ((ConditionDaoImpl) AppDatabase.getInstance().conditionsDao()).insertCondition(new FilterRule(rule.id, 1, 4, 3, "urgent"));
        service.onListenerConnected();
        NotificationManager manager = (NotificationManager) ArApp.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Vibrator vibrator = (Vibrator) ArApp.appContext.getSystemService(Context.VIBRATOR_SERVICE);

        post("com.tencent.mm", "Anna", "see you later", 1000);
        // A message without the keyword creates no sound pool and posts no notification.
        assertNull(service.notifier.soundPool);
        assertEquals(0, shadowOf(manager).size());

        post("com.tencent.mm", "Anna", "call me, urgent", 2000);
        SoundPool pool = service.notifier.soundPool;
        // The ring's asset opened, so the pool waits for it to load; once loaded it plays.
        ((SoundPool.OnLoadCompleteListener) ReflectionHelpers.getField(shadowOf(pool), "listener")).onLoadComplete(pool, 7, 0);
        // The sample id 7 passed to the load listener is what the notifier maps the ring's file
        // name to.
        assertEquals(7, (int) service.notifier.soundIds.get("_dingdong.mp3"));
        assertTrue(shadowOf(vibrator).isVibrating());
        Notification important = shadowOf(manager).getAllNotifications().get(0);
        // The important notification has its own channel, and its text puts the rule's title
        // before the message.
        assertEquals("anti-recall-important", important.getChannelId());
        assertEquals("urgent: call me, urgent", important.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
