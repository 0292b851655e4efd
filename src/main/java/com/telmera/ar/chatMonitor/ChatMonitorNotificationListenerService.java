package com.telmera.ar.chatMonitor;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.telmera.ar.chatMonitor.db.ChatMonitorDatabase;

import unnamed.ChatMessage;
import unnamed.MessageDaoImpl;
import unnamed.MessageNotifier;
import unnamed.NotificationRecord;
import unnamed.NotificationMessage;
import unnamed.WechatMessage;

/**
 * The notification listener, the app's core. WeChat and QQ chat notifications become stored
 * messages (a QQ recall notice marks the message it recalls), which MessageNotifier checks
 * against the rules; every other app's notification is kept as a NotificationRecord.
 * {@code instance} is this service while the system has it connected.
 */
public class ChatMonitorNotificationListenerService extends NotificationListenerService {
    public static final String WECHAT = "com.tencent.mm";
    public static final String QQ = "com.tencent.mobileqq";
    public static final String RECALL = "撤回了一条消息";
    /** Messages taken from a notification: reference state 2. */
    public static final int FROM_NOTIFICATION = 2;

    public static ChatMonitorNotificationListenerService instance;
    public MessageNotifier notifier;

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        instance = this;
        notifier = new MessageNotifier();
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        instance = null;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();
        // The app's own alerts are not kept.
        if (packageName.equals(getPackageName())) return;
        Notification notification = sbn.getNotification();
        if (!WECHAT.equals(packageName) && !QQ.equals(packageName)) {
            ChatMonitorDatabase.getInstance(this).notificationDao().insert(NotificationRecord.fromStatusBarNotification(sbn));
            return;
        }
        if ((notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0) return;
        if (notifier == null) notifier = new MessageNotifier();
        Bundle extras = notification.extras;
        String title = String.valueOf(extras.getCharSequence(Notification.EXTRA_TITLE, ""));
        String text = String.valueOf(extras.getCharSequence(Notification.EXTRA_TEXT, ""));
        // QQ adds the unread count to the title: "张三 (3条新消息)".
        title = title.replaceFirst(" ?\\(\\d+条新消息\\)$", "");
        // WeChat puts it before the text: "[3条]张三: 你好".
        text = text.replaceFirst("^\\[\\d+条\\]", "");
        String sender = title;
        String content = text;
        boolean group = false;
        int colon = text.indexOf(": ");
        if (text.startsWith(title + ": ")) {
            content = text.substring(title.length() + 2);
        } else if (colon > 0) {
            // In a group the text starts with the member's name.
            group = true;
            sender = text.substring(0, colon);
            content = text.substring(colon + 2);
        }
        if (WECHAT.equals(packageName) && content.endsWith(RECALL)) {
            onWechatRecall(title, content.substring(0, content.length() - RECALL.length()), sbn.getPostTime());
        } else if (WECHAT.equals(packageName)) {
            WechatMessage message = new WechatMessage();
            message.title = title;
            message.sender = sender;
            message.content = content;
            message.timestamp = sbn.getPostTime();
            message.status = group ? 2 : 1;
            message.source = FROM_NOTIFICATION;
            message.notification = sbn;
            Notification.WearableExtender wear = new Notification.WearableExtender(notification);
            message.wear = wear.getActions().isEmpty() ? null : wear;
            notifier.saveWeChatMessage(message);
        } else if (content.endsWith(RECALL)) {
            onQqRecall(title, content.substring(0, content.length() - RECALL.length()));
        } else {
            NotificationMessage message = new NotificationMessage();
            message.title = title;
            message.sender = sender;
            message.content = content;
            message.timestamp = sbn.getPostTime();
            message.source = group ? 2 : 1;
            message.sendState = FROM_NOTIFICATION;
            message.notification = sbn;
            notifier.saveQqMessage(message);
        }
    }

    /**
     * "张三撤回了一条消息" (or "对方…" in a private chat): the last stored message of that sender in
     * this chat is marked as recalled (type 11), its content kept, and the recall counted.
     */
    public void onQqRecall(String title, String who) {
        String sender = who.isEmpty() || who.equals("对方") ? title : who;
        ChatMessage[] messages = MessageNotifier.qqDao.loadOlderMessages(Long.MAX_VALUE, title, sender);
        if (messages.length == 0) return;
        NotificationMessage recalled = (NotificationMessage) messages[messages.length - 1];
        recalled.type = 11;
        MessageNotifier.refreshMessage(recalled);
    }

    /**
     * "\"Anna\" 撤回了一条消息": the last stored message of that sender in this chat is marked as
     * recalled (contentType 7), its content kept; with none stored, the notice itself is kept as
     * such a row with the fixed text that the recalled-only list leaves out.
     */
    public void onWechatRecall(String title, String who, long time) {
        String sender = who.trim().replaceAll("^\"(.*)\"$", "$1");
        if (sender.isEmpty()) sender = title;
        MessageDaoImpl dao = (MessageDaoImpl) MessageNotifier.weChatDao;
        WechatMessage[] messages = dao.loadOlderWechatByName(Long.MAX_VALUE, title, sender);
        if (messages.length > 0) {
            WechatMessage recalled = messages[messages.length - 1];
            recalled.msgType = 8;
            dao.replaceWechatMessage(recalled);
            return;
        }
        WechatMessage notice = new WechatMessage();
        notice.title = title;
        notice.sender = sender;
        notice.content = RECALL + "\n(只能查看新撤回消息)";
        notice.timestamp = time;
        notice.msgType = 8;
        notice.source = FROM_NOTIFICATION;
        dao.insertWechatMessage(notice);
    }
}
