package unnamed;

import android.graphics.Rect;
import android.service.notification.StatusBarNotification;
import android.view.accessibility.AccessibilityNodeInfo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Chat message. The notification, bounds and node fields are transient and are lost on
 * serialization.
 */
public final class NotificationMessage implements ChatMessage, Serializable {
    public long messageId;
    public String title;
    public String sender;
    public String content;
    public long timestamp;
    public String extra;
    public int type;
    public int source;
    public int sendState;
    public transient StatusBarNotification notification;
    public transient Rect bounds;
    public transient AccessibilityNodeInfo nodeInfo;

    /**
     * Strings start empty so equals and toString can call methods on them. The timestamp is the
     * creation time.
     */
    public NotificationMessage() {
        this.title = "";
        this.sender = "";
        this.content = "";
        this.extra = "";
        this.type = 2; // TEXT
        this.source = 1;
        this.sendState = 1;
        this.timestamp = System.currentTimeMillis();
        this.bounds = new Rect();
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getName() {
        return this.sender;
    }

    @Override
    public String getExtra() {
        return this.extra;
    }

    @Override
    public String getContent() {
        return this.content;
    }

    @Override
    public long getId() {
        return this.messageId;
    }

    @Override
    public void setMessageId(long j) {
        this.messageId = j;
    }

    @Override
    public void setContent(String str) {
        this.content = str;
    }

    @Override
    public void setSender(String str) {
        this.sender = str;
    }

    @Override
    public int getTypeCategory() {
        return EnumConverter.toValue(this.type);
    }

    @Override
    public boolean isRecallOrUnknown() {
        int i = this.type;
        // Types 1 and 11, which toString prints as UNKNOWN and RECALL.
        return i == 1 || i == 11;
    }

    @Override
    public boolean isImageOrRecall() {
        int i = this.type;
        // Also type 3, printed as IMAGE.
        return i == 3 || i == 1 || i == 11;
    }

    @Override
    public int getSource() {
        return this.source;
    }

    @Override
    public int getSendState() {
        return this.sendState;
    }

    @Override
    public StatusBarNotification getNotification() {
        return this.notification;
    }

    @Override
    public void setTypeByIndex(int i) {
        // i indexes the table for code 29; an index outside it throws
        // ArrayIndexOutOfBoundsException.
        this.type = EnumConverter.values(29)[i];
    }

    /**
     * Not a pure comparison. Both senders may be rewritten in place, and the result can depend on
     * which object it is called on, because roles come from sendState and type.
     */
    @Override
    public boolean equals(Object obj) {
        NotificationMessage n2;
        NotificationMessage n1;
        if (obj == null || !(obj instanceof NotificationMessage)) {
            return false;
        }
        // n1's type decides how the contents are compared, n2 is matched against it
        if (this.sendState == 1) {
            n1 = (NotificationMessage) obj;
            if (n1.sendState != 1 || n1.type == 2) {
                n2 = n1;
                n1 = this;
            } else {
                n2 = this;
            }
        } else {
            n1 = (NotificationMessage) obj;
            n2 = this;
        }
        if (!n1.title.equals(n2.title)) {
            return false;
        }
        if (!n2.sender.equals(n1.sender)) {
            // Strips tag patterns from both senders. This change stays on the objects after equals
            // returns.
            n1.sender = n1.sender.replaceAll("<%\u0100\u0100.*>", "").replaceAll("<&\u00ff.*>", "")
                    .replaceAll("<\\$\u00ff.*>", "");
            n2.sender = n2.sender.replaceAll("<%\u0100\u0100.*>", "").replaceAll("<&\u00ff.*>", "")
                    .replaceAll("<\\$\u00ff.*>", "");
            // Senders still match when one starts with "[", contains "]" and contains the other.
            if (!n2.sender.equals(n1.sender)
                    && (!n2.sender.contains(n1.sender) || !n2.sender.startsWith("[") || !n2.sender.contains("]"))
                    && (!n1.sender.contains(n2.sender) || !n1.sender.startsWith("[") || !n1.sender.contains("]"))) {
                // Matches when the sender+content joins agree, e.g. "A:" + "hi" and "A" + ":hi";
                // contents are then not checked further.
                if (n2.sender.contains(":") && (n2.sender + n2.content).equals(n1.sender + n1.content)) {
                    return true;
                }
                // For type 11, n1's sender without its trailing "..." must prefix n2's sender, and
                // an empty n1 sender passes. Other types match only one fixed n2 sender.
                if (n1.type == 11) {
                    if (n1.sender.endsWith("...")) {
                        String prefix = StringUtil.dropEnds(n1.sender, 3, 0);
                        if (n2.sender.length() < prefix.length()
                                || !prefix.equals(n2.sender.substring(0, prefix.length()))) {
                            return false;
                        }
                    } else if (!n1.sender.isEmpty()) {
                        return false;
                    }
                } else if (!n2.sender.equals("\u533f\u540d\u6d88\u606f")) {
                    return false;
                }
            }
        }
        // Content rules depend on n1's type category. Cases that break go on to the bracket check
        // below.
        switch (EnumConverter.toValue(n1.type)) {
            case 0:
                // Category 0 matches if either content starts with "[".
                if (!n1.content.startsWith("[") && !n2.content.startsWith("[")) {
                    return false;
                }
                return true;
            case 2:
            case 27:
                break;
            case 3:
            case 4:
                // Equal contents, or n2 holding one of four fixed placeholders.
                if (!n1.content.equals(n2.content) && !n2.content.equals("[\u56fe\u7247]")
                        && !n2.content.equals("[\u52a8\u753b\u8868\u60c5]") && !n2.content.equals("[\u95ea\u7167]")
                        && !n2.content.equals("[\u89c6\u9891]")) {
                    return false;
                }
                return true;
            case 13:
            case 21:
                // One fixed placeholder matches; otherwise the length rule below applies.
                if (n2.content.equals("[\u7fa4\u6587\u4ef6]")) {
                    return true;
                }
                // fall through
            case 5:
            case 15:
                // Both longer than 4 chars: exact match. Otherwise, if both have at least 4, only
                // the first four are compared, e.g. "abcd" vs "abcdef".
                if (n1.content.length() > 4 && n2.content.length() > 4) {
                    return n1.content.equals(n2.content);
                }
                if (n1.content.length() >= 4 && n2.content.length() >= 4) {
                    return n1.content.substring(0, 4).equals(n2.content.substring(0, 4));
                }
                break;
            case 8:
                return n1.content.equals(n2.content.replace("[\u52a8\u753b\u8868\u60c5]", "[\u56fe\u7247]"));
            case 10:
                return true;
            case 11:
                if (n2.content.equals("\u60a8\u6709\u4e00\u6761\u65b0\u6d88\u606f")
                        || n2.content.startsWith("\u4e0a\u4f20") || n2.content.startsWith("\u8bc4\u8bba\u4e86")
                        || (n2.content.startsWith("[") && n2.content.contains("]"))) {
                    return true;
                }
                if (n2.content.startsWith("[\u5206\u4eab] ")) {
                    return n1.content.equals(n2.content);
                }
                if (n2.content.startsWith("\u3010\u94fe\u63a5\u3011")) {
                    return n1.content.length() >= 5 && n1.content.substring(5).equals(n2.content.substring(4));
                }
                return n1.content.equals(n2.content.replace("[\u52a8\u753b\u8868\u60c5]", "[\u56fe\u7247]"));
            case 7:
                // The quoted part before " > " (emoji replaced) matches if n2 starts with it, or
                // ends with the text after its "@<...>" mention.
                if (n1.content.indexOf(" > ") > 0) {
                    String substring2 = PaymentRequestUtil.replaceEmojiSequences(n1.content, "[emoji]");
                    String substring3 = substring2.substring(0, substring2.indexOf(" > "));
                    if (n2.content.trim().startsWith(substring3.trim())
                            || substring3.contains("@<") && substring3.contains(">")
                            && n2.content.endsWith(substring3.substring(substring3.indexOf(">") + 1))) {
                        return true;
                    }
                }
                // fall through
            default:
                // Past 100 chars only the first 100 are compared.
                if (n2.content.length() > 100 && n1.content.length() > 100) {
                    return n2.content.substring(0, 100).equals(n1.content.substring(0, 100));
                }
                if (!n1.content.equals(n2.content)) {
                    if (!n2.content.trim().equals(n1.content.trim())) {
                        // Also tolerates surrounding whitespace and emoji written as "[emoji]".
                        // Leading newlines and spaces in n1 are dropped only when n2's sendState
                        // is 2.
                        if (n2.sendState != 2 || !PaymentRequestUtil.replaceEmojiSequences(n1.content.replaceAll("^([\n ])+", ""), "[emoji]").equals(n2.content)) {
                            if (!PaymentRequestUtil.replaceEmojiSequences(n1.content, "[emoji]").equals(n2.content)) {
                                return false;
                            }
                        }
                    }
                }
                return true;
        }
        // Differing contents still match if n2's is a bracketed label, except for three excluded
        // labels.
        if (!n1.content.equals(n2.content)) {
            if (!n2.content.startsWith("[") || !n2.content.endsWith("]")) {
                return false;
            }
            String label = StringUtil.dropEnds(n2.content, 1, 1);
            if (label.equals("\u5206\u4eab") || label.equals("\u8bed\u97f3") || label.equals("\u89c6\u9891")) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The title shows only when source isn't 1; the sender shows only when non-empty.
        sb.append(this.source == 1 ? "" : EnumConverter.appendLabel(new StringBuilder(), this.title, " - "));
        sb.append(this.sender.equals("") ? "" : EnumConverter.appendLabel(new StringBuilder(), this.sender, ": "));
        sb.append(this.content);
        int i = this.type;
        String str = "";
        // Type 2 adds no suffix; unlisted codes print "null".
        if (i != 2) {
            switch (i) {
                case 1:
                    str = "UNKNOWN";
                    break;
                case 2:
                    str = "TEXT";
                    break;
                case 3:
                    str = "IMAGE";
                    break;
                case 4:
                    str = "VIDEO";
                    break;
                case 5:
                    str = "FLASH_PHOTO";
                    break;
                case 6:
                    str = "VOICE";
                    break;
                case 7:
                    str = "POKE";
                    break;
                case 8:
                    str = "REPLY";
                    break;
                case 9:
                    str = "IMAGE_TEXT";
                    break;
                case 10:
                    str = "SYSTEM";
                    break;
                case 11:
                    str = "RECALL";
                    break;
                case 12:
                    str = "SHARE";
                    break;
                case 13:
                    str = "LOCATION";
                    break;
                case 14:
                    str = "FILE";
                    break;
                case 15:
                    str = "RED_PACKET";
                    break;
                case 16:
                    str = "TRANSFER";
                    break;
                case 17:
                    str = "RECOMMEND";
                    break;
                case 18:
                    str = "SCHEDULE";
                    break;
                case 19:
                    str = "SIGN_IN";
                    break;
                case 20:
                    str = "CHAT_HISTORY";
                    break;
                case 21:
                    str = "GROUP_VOTE";
                    break;
                case 22:
                    str = "GROUP_FILE";
                    break;
                case 23:
                    str = "GROUP_ALBUM";
                    break;
                case 24:
                    str = "GROUP_CALENDER";
                    break;
                case 25:
                    str = "GROUP_ACTION";
                    break;
                case 26:
                    str = "HOMEWORK";
                    break;
                case 27:
                    str = "APPLICATION";
                    break;
                case 28:
                    str = "BIG_IMAGE";
                    break;
                case 29:
                    str = "CALL";
                    break;
                default:
                    str = "null";
                    break;
            }
            str = " ".concat(str);
        }
        sb.append(str);
        sb.append(this.sendState == 1 ? "" : "\t".concat(EnumConverter.toSendStateName(this.sendState)));
        // Only sendState 2 appends the time as month-day, time and milliseconds.
        sb.append(this.sendState == 2 ? "\t" + new SimpleDateFormat("MM-dd HH:mm:ss SSS", Locale.CHINA).format(new Date(this.timestamp)) : "");
        return sb.toString();
    }

    /**
     * Leaves every field at its Java default, with null strings and type 0, so equals and toString
     * throw NullPointerException until the fields are set.
     */
    public NotificationMessage(int i) {}
}
