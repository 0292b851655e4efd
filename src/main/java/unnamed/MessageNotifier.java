/*
 * Stores chat messages taken from notifications and alerts the user when a stored message matches
 * a rule. saveQqMessage and saveWeChatMessage report the active day, may decline with -1, insert
 * through a DAO, adjust the message type and hand the message to onMessage. onMessage picks the
 * first enabled matching rule and calls alertUser for sound, vibration, cancelling and a summary
 * notification. The DAOs, the rule list and selfMessage are static and shared by every instance;
 * the constructor fills the DAOs only when unset and reloads the rules. refreshMessage replaces an
 * already stored QQ message.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.core.text.HtmlCompat;

import com.telmera.ar.app.AppDatabase;
import com.telmera.ar.app.ArApp;
import com.telmera.ar.app.MainActivity;
import com.telmera.ar.chatMonitor.ChatMonitorNotificationListenerService;
import com.telmera.ar.chatMonitor.db.ChatMonitorDatabase;
import com.telmera.ar.chatMonitor.db.ChatMonitorDatabase_Impl;
import com.telmera.ar2.R;

import java.io.IOException;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public final class MessageNotifier {
    public static ChatMessage selfMessage;
    public static ChatMonitorDatabase database;
    public static QqMessageDao qqDao;
    /**
     * Replaced wholesale by loadRules; onMessage walks it in list order, so an earlier matching
     * rule wins over later ones.
     */
    public static ArrayList<MatchRule> rules = new ArrayList<>();
    public static MessageDao weChatDao;
    public static boolean ready = false;

    /**
     * Latest message per chat title, passed to rule conditions as the previous message so they can
     * compare a new message with it.
     */
    public final HashMap<String, ChatMessage> lastMessages = new HashMap<>();
    /**
     * Maps ring file name to SoundPool id; a name found here plays at once, otherwise alertUser
     * starts a load and plays nothing on that call.
     */
    public final HashMap<String, Integer> soundIds = new HashMap<>();
    /**
     * Built on the first sound alert with that rule's ringType; later alerts reuse it whatever
     * their own ringType is.
     */
    public SoundPool soundPool;

    /**
     * A second instance keeps the static DAOs already set, but every instance reloads the rules.
     */
    public MessageNotifier() {
        database = ChatMonitorDatabase.getInstance(ArApp.appContext);
        if (qqDao == null) {
            qqDao = database.qqDao();
        }
        if (weChatDao == null) {
            weChatDao = database.weChatDao();
        }
        loadRules();
    }

    public static void reportActiveDay() {
        // A missing preference gives 0, the epoch, so the first call always reports.
        final long lastReportTime = PrefsHelper.getLong(R.string.long_daily_report_time, 0L);
        final Calendar calendar = Calendar.getInstance();
        final Calendar last = Calendar.getInstance();
        // The day key year × 1000 + day-of-year stays ordered because day-of-year never exceeds
        // 366.
        last.setTimeInMillis(lastReportTime);
        // Skips reporting only when the day (year and day-of-year) has not advanced and at most
        // 24h (86,400,000 ms) have passed. A year rollover, such as day 365 to day 1, reports.
        if (calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR) <= last.get(Calendar.YEAR) * 1000 + last.get(Calendar.DAY_OF_YEAR) && calendar.getTimeInMillis() - lastReportTime <= 86_400_000L) {
            return;
        }
        ServerApi.post("addActiveDays.do", new MultiActionHandler(2, calendar));
    }

    public static void refreshMessage(NotificationMessage message) {
        long messageId = message.messageId;
        // Only messages already given a positive database id are refreshed.
        if (messageId <= 0) return;
        String title = message.title;
        RoomDatabase db = (ChatMonitorDatabase_Impl) ((MessageDaoImpl) qqDao).database;
        // Slots are 1-based, title then id; a null title binds SQL NULL, which `title = ?` never
        // equals, so no row is found.
        RoomQuery query = RoomQuery.acquire(2, "SELECT * FROM `qq-messages` WHERE title = ? AND id = ?");
        if (title == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, title);
        }
        query.bindLong(2, messageId);
        db.assertNotSuspendingTransaction();
        NotificationMessage resultInDatabase = null;
        Cursor cursor = db.query(query, null);
        try {
            int idIndex = PrefsHelper.getColumnIndexOrThrow(cursor, "id");
            int titleIndex = PrefsHelper.getColumnIndexOrThrow(cursor, "title");
            int nameIndex = PrefsHelper.getColumnIndexOrThrow(cursor, "name");
            int contentIndex = PrefsHelper.getColumnIndexOrThrow(cursor, "content");
            int timeIndex = PrefsHelper.getColumnIndexOrThrow(cursor, "time");
            int srcIndex = PrefsHelper.getColumnIndexOrThrow(cursor, "src");
            int contentTypeIndex = PrefsHelper.getColumnIndexOrThrow(cursor, "contentType");
            int typeIndex = PrefsHelper.getColumnIndexOrThrow(cursor, "type");
            int referenceIndex = PrefsHelper.getColumnIndexOrThrow(cursor, "reference");
            if (cursor.moveToFirst()) {
                resultInDatabase = new NotificationMessage();
                resultInDatabase.messageId = cursor.getLong(idIndex);
                resultInDatabase.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                resultInDatabase.sender = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                resultInDatabase.content = cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex);
                resultInDatabase.timestamp = cursor.getLong(timeIndex);
                resultInDatabase.extra = cursor.isNull(srcIndex) ? null : cursor.getString(srcIndex);
                // Stored ints index straight into the arrays from EnumConverter.values; an int at
                // or past an array's length throws ArrayIndexOutOfBoundsException.
                resultInDatabase.type = EnumConverter.values(29)[cursor.getInt(contentTypeIndex)];
                resultInDatabase.source = EnumConverter.values(2)[cursor.getInt(typeIndex)];
                resultInDatabase.sendState = EnumConverter.values(6)[cursor.getInt(referenceIndex)];
            }
        } finally {
            cursor.close();
            query.release();
        }
        if (resultInDatabase != null) {
            if (message.type == 11) {
                resultInDatabase.toString();
                message.toString();
            } else {
                resultInDatabase.toString();
                message.toString();
            }
        }
        // Type 11 messages raise the stored found-recalls counter unless the content holds the
        // fixed marker text; content must be non-null here or this throws NullPointerException.
        if (message.type == 11 && !message.content.contains("撤回了一条")) {
            PrefsHelper.putInt(R.string.int_found_recalls, PrefsHelper.getInt(R.string.int_found_recalls, 0) + 1);
        }
        // Type 5 content becomes a fixed placeholder, then the whole message is written back
        // through replaceQqMessage.
        if (message.type == 5) {
            message.content = "[闪照]";
        }
        ((MessageDaoImpl) qqDao).replaceQqMessage(message);
    }

    /**
     * Arrays.asList is fixed-size, so wrapping it in an ArrayList gives a list that can grow and
     * shrink.
     */
    public static void loadRules() {
        rules = new ArrayList<>(Arrays.asList(((DaoImpl) AppDatabase.getInstance().rulesDao()).getAllRules()));
    }

    public void onMessage(final ChatMessage message) {
        // With no audio service nothing runs: no rule alerts and lastMessages is not updated.
        final AudioManager deviceAudio = (AudioManager) ArApp.appContext.getSystemService(Context.AUDIO_SERVICE);
        if (deviceAudio != null) {
            int mode = deviceAudio.getRingerMode();
            // The reference state (how the message was taken; getSendState) decides, as it does
            // for saveWeChatMessage's source; getSource is the chat kind (1 private, 2 group).
            if (message.getSendState() != 1 && ArApp.isMembershipValid()) {
                // Rules are tried in order and the loop breaks after the first match, so at most
                // one rule alerts per message.
                for (final MatchRule rule : rules) {
                    // Read before lastMessages is updated below, so conditions see the chat's
                    // previous message, not this one.
                    final ChatMessage lastMsg = lastMessages.get(message.getTitle());
                    // A message whose name equals the fixed self-name string skips every rule, so
                    // own messages never alert; getName must be non-null.
                    if (!rule.enabled || message.getName().equals("我")) {
                        continue;
                    }
                    boolean matched = false;
                    // Conditions are OR-ed: one match is enough, and a rule with no conditions
                    // never matches.
                    for (RuleCondition condition : rule.conditions) {
                        if (condition.matches(message, lastMsg)) {
                            matched = true;
                            break;
                        }
                    }
                    if (!matched) {
                        continue;
                    }
                    rule.title.startsWith("#");
                    // Only a repeat-reminder rule on a WechatMessage with non-null wear takes the
                    // delayed-task path, which also passes silentMode false so alertUser leaves
                    // the source notification in place.
                    boolean shouldCancel = rule.repeatReminderEnabled && message instanceof WechatMessage && ((WechatMessage) message).wear != null;
                    alertUser(rule, message, mode, !shouldCancel);
                    if (shouldCancel) {
                        String key = message.getNotification().getKey();
                        MultiActionHandler callback = new MultiActionHandler(3, this);
                        if (rule.repeatReminderEnabled && rule.repeatReminderTimes > 0 && rule.repeatReminderIntervalSeconds > 0) {
                            // Joining notification key and rule id with '#' keeps one pending task
                            // per pair: a newer match removes and replaces the earlier task.
                            String taskKey = key + "#" + rule.id;
                            DelayedCancelTask previous = DelayedCancels.pending.remove(taskKey);
                            if (previous != null) {
                                DelayedCancels.handler.removeCallbacks(previous);
                            }
                            // For example, an interval of 5 s gives 5,000 ms.
                            long delay = rule.repeatReminderIntervalSeconds * 1000L;
                            DelayedCancelTask task = new DelayedCancelTask(taskKey, key, rule.id, message, callback, rule.repeatReminderTimes, delay);
                            DelayedCancels.pending.put(taskKey, task);
                            DelayedCancels.handler.postDelayed(task, delay);
                        }
                    }
                    break;
                }
            }
            // Recorded whether or not a rule matched, own messages included.
            lastMessages.put(message.getTitle(), message);
            if (message.getSource() == 2 && message.getName().equals("我")) {
                selfMessage = message;
                message.toString();
            }
        }
    }

    /**
     * silentMode only gates the cancel step; sound and vibration depend on ringer mode and rule
     * flags. Without a valid membership nothing happens.
     */
    public void alertUser(MatchRule rule, ChatMessage message, int mode, boolean silentMode) {
        if (!ArApp.isMembershipValid()) return;
        // Sound plays in normal ringer mode, or in any mode when the rule sets ringWhenSilent.
        if (mode == AudioManager.RINGER_MODE_NORMAL || rule.ringWhenSilent) {
            if (rule.ringName != null && !rule.ringName
                    .isEmpty()) {
                String sound = rule.ringName;
                int streamType = rule.ringType;
                if (soundPool == null) {
                    SoundPool.Builder builder = new SoundPool.Builder();
                    builder.setMaxStreams(2);
                    AudioAttributes.Builder audioBuilder = new AudioAttributes.Builder();
                    audioBuilder.setLegacyStreamType(streamType);
                    builder.setAudioAttributes(audioBuilder.build());
                    soundPool = builder.build();
                }
                if (soundIds.containsKey(sound)) {
                    Integer soundId = soundIds.get(sound);
                    if (soundId != null) {
                        soundPool.play(soundId, 1, 1, 1, 0, 1);
                    }
                } else {
                    // Loads asynchronously from assets under ring/, so nothing plays on this call;
                    // the descriptor closes when the block ends, and a missing file is printed and
                    // skipped.
                    try (AssetFileDescriptor descriptor = ArApp.appContext.getAssets().openFd("ring/" + sound)) {
                        soundPool.load(descriptor, 1);
                        soundPool.setOnLoadCompleteListener(new SoundLoadListener(this, sound));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        //震动或响铃模式下震动，规则可无视静音模式
        if (mode >= AudioManager.RINGER_MODE_VIBRATE || rule.vibrateWhenSilent) {
            // Needs a non-empty pattern; repeat index -1 plays it once.
            if (rule.vibration != null && rule.vibration.vibeList.length > 0) {
                final Vibrator vibrator = (Vibrator) ArApp.appContext.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createWaveform(rule.vibration.vibeList, -1));
                    } else {
                        //noinspection deprecation
                        vibrator.vibrate(rule.vibration.vibeList, -1);
                    }
                }
            }
        }
        // Cancelling goes through the listener service's static instance; when that is null
        // nothing is cancelled.
        if (silentMode && rule.cancelNotification && message.getNotification() != null) {
            final StatusBarNotification notification = message.getNotification();
            final NotificationListenerService service = ChatMonitorNotificationListenerService.instance;
            if (service != null) {
                service.cancelNotification(notification.getKey());
            }
        }
        if (rule.showNotification) {
            String fragmentName;
            MessageDao dao;
            // WechatMessage uses weChatDao, NotificationMessage uses qqDao; any other kind ends
            // alertUser here with no notification.
            if (message instanceof WechatMessage) {
                dao = weChatDao;
                fragmentName = "WeChatFragment";
            } else if (!(message instanceof NotificationMessage)) {
                return;
            } else {
                dao = qqDao;
                fragmentName = "QQFragment";
            }
            // Quoted parts are literal, so 9:05 formats as <tt>09</tt>:<tt>05</tt> before HTML
            // parsing.
            final Format formatter = new SimpleDateFormat("'<tt>'HH'</tt>':'<tt>'mm'</tt>'", Locale.getDefault());
            final String title = message.getTitle();
            final String name = message.getName();
            // This message and up to five earlier ones of the same sender in this chat (ids below id + 1).
            final ChatMessage[] chatMessages = dao.loadOlderMessages(message.getId() + 1L, title, name);
            final NotificationStyle style = new NotificationStyle(16);
            // Content is HTML-escaped so its text is not read as markup; only the time carries
            // tags.
            for (final ChatMessage chatMessage : chatMessages) {
                final Spanned html = HtmlCompat.fromHtml(formatter.format(chatMessage.getTimestamp()) + " | " + TextUtils.htmlEncode(chatMessage.getContent()), HtmlCompat.FROM_HTML_MODE_LEGACY);
                if (html != null) {
                    style.lines.add(NotificationBuilder.limitLength(html));
                }
                style.bigContentTitle = NotificationBuilder.limitLength(message.getName().equals(message.getTitle()) ? message.getName() : "[" + message.getTitle() + "] " + message.getName());
            }

            final Intent intent = new Intent(ArApp.appContext, MainActivity.class)
                    .putExtra("fragment", fragmentName)
                    .putExtra("title", message.getTitle())
                    .putExtra("name", message.getName())
                    .putExtra("id", message.getId());
            // Request code and notification id are the message id cast to int, so ids equal in
            // their low 32 bits share one PendingIntent and notification; FLAG_UPDATE_CURRENT
            // replaces the extras on reuse.
            final PendingIntent pendingIntent = PendingIntent.getActivity(ArApp.appContext, (int) message.getId(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            int notificationId = (int) message.getId();
            NotificationBuilder builder = new NotificationBuilder(ArApp.appContext, "anti-recall-important");
            builder.title = NotificationBuilder.limitLength(message.getName().equals(message.getTitle()) ? message.getName() : message.getName() + " - " + message.getTitle());
            builder.text = NotificationBuilder.limitLength(rule.title + ": " + message.getContent());
            builder.setStyle(style);
            builder.contentIntent = pendingIntent;
            builder.setAutoCancel(false);
            Notification notification = builder.notification;
            notification.defaults = Notification.DEFAULT_ALL;
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            notification.icon = R.drawable.ic_notification;
            NotificationManagerHelper.show(notificationId, builder.build());
        }
    }

    public long saveQqMessage(final NotificationMessage comingMessage) {
        reportActiveDay();
        // Returns -1, storing and alerting nothing, when expiry has passed while isMembershipValid
        // holds and the install is over 8 h (28,800,000 ms) old.
        if (ArApp.currentUser.expired.getTime() < System.currentTimeMillis() && ArApp.isMembershipValid()
                && System.currentTimeMillis() - ArApp.currentUser.installed.getTime() > 1000L * 60 * 60 * 8) {
            return -1;
        }
        // The stored id goes into messageId before onMessage, so later steps see the stored id.
        long id = comingMessage.messageId = ((MessageDaoImpl) qqDao).insertQqMessage(comingMessage);
        // Type is adjusted after the insert, so the stored row keeps the incoming type while
        // onMessage sees 3 or 5; content must be non-null.
        if (comingMessage.type == 3 || comingMessage.content.equals("[图片]")) {
            comingMessage.type = 3;
        }
        if (comingMessage.type == 5 || comingMessage.content.equals("[闪照]")) {
            comingMessage.type = 5;
        }
        onMessage(comingMessage);
        return id;
    }

    public long saveWeChatMessage(final WechatMessage comingMessage) {
        reportActiveDay();
        // && binds before ||, so two cases return -1: a source other than 2 without membership, or
        // payment 0 with membership and an install over 12 h (43,200,000 ms) old.
        if (comingMessage.source != 2 && !ArApp.isMembershipValid()
                || ArApp.currentUser.payment == 0 && ArApp.isMembershipValid()
                && System.currentTimeMillis() - ArApp.currentUser.installed.getTime() > 1000L * 60 * 60 * 12) {
            return -1;
        }
        long id = comingMessage.msgId = ((MessageDaoImpl) weChatDao).insertWechatMessage(comingMessage);
        // Either image placeholder, with or without a trailing space, gives msgType 3 after the
        // insert.
        if (comingMessage.msgType == 3 || comingMessage.content.equals("[图片]") || comingMessage.content.equals("[图片] ")) {
            comingMessage.msgType = 3;
        }
        onMessage(comingMessage);
        return id;
    }
}
