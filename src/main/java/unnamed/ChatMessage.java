/*
 * Lets callers read and change a stored message without knowing its messenger: getters for its
 * text, ids, time, source and send state, setters for id, content, sender and type, and its
 * StatusBarNotification.
 */
package unnamed;

import android.service.notification.StatusBarNotification;

/**
 * A stored chat message of either messenger: NotificationMessage (QQ) or WechatMessage (WeChat).
 */
public interface ChatMessage {
    long getTimestamp();

    String getTitle();

    String getName();

    String getExtra();

    String getContent();

    long getId();

    void setMessageId(long id);

    void setContent(String content);

    void setSender(String sender);

    int getTypeCategory();

    boolean isRecallOrUnknown();

    boolean isImageOrRecall();

    int getSource();

    int getSendState();

    StatusBarNotification getNotification();

    void setTypeByIndex(int index);
}
