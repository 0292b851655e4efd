package unnamed;

import android.app.Notification;
import android.service.notification.StatusBarNotification;

import java.io.Serializable;

/**
 * A WeChat message, a row of `wechat-messages`. msgType, status and source are enums kept as
 * ints (ordinal + 1) in the columns contentType, type and reference; status plays the part of
 * NotificationMessage.source (2: a group chat) and source that of its sendState.
 */
public final class WechatMessage implements ChatMessage, Serializable {
    public long msgId;
    public String title = "";
    public String sender = "";
    public String content = "";
    public long timestamp = System.currentTimeMillis();
    public String extra = "";
    public int msgType = 2;
    public int status = 1;
    public int source = 1;
    public transient StatusBarNotification notification;
    /** The notification's wearable actions (reply, mark read), when WeChat gave any. */
    public transient Notification.WearableExtender wear;

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getName() {
        return sender;
    }

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public long getId() {
        return msgId;
    }

    @Override
    public void setMessageId(long id) {
        msgId = id;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void setSender(String sender) {
        this.sender = sender;
    }

    @Override
    public int getTypeCategory() {
        return EnumConverter.ordinal(msgType);
    }

    /** Type 8 is a recall (contentType 7, as loadRecalledMessages reads it), 1 unknown. */
    @Override
    public boolean isRecallOrUnknown() {
        return msgType == 1 || msgType == 8;
    }

    /** Also type 3, an image. */
    @Override
    public boolean isImageOrRecall() {
        return msgType == 3 || isRecallOrUnknown();
    }

    @Override
    public int getSource() {
        return status;
    }

    @Override
    public int getSendState() {
        return source;
    }

    @Override
    public StatusBarNotification getNotification() {
        return notification;
    }

    @Override
    public void setTypeByIndex(int index) {
        msgType = EnumConverter.values(19)[index];
    }
}
