/*
 * Holds one notification message: title, sender, content, a type code, a source and a send state.
 * Its equals decides whether two messages describe the same message despite being rendered
 * differently. equals picks one message as n1, whose type category chooses the content rule, and
 * matches the other, n2, against it. Titles must match exactly, while senders pass several loose
 * matches before the content rule runs. toString joins the fields into one line. The notification,
 * bounds and node info are transient and are not serialized.
 */
package unnamed;

import android.graphics.Rect;
import android.service.notification.StatusBarNotification;
import android.view.accessibility.AccessibilityNodeInfo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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
     * Every string starts empty rather than null, because equals and toString call methods on
     * title, sender and content without null checks.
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
    public void setMessageId(long messageId) {
        this.messageId = messageId;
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
        // The type code is converted by EnumConverter.ordinal, and this converted value is also
        // what equals switches on.
        return EnumConverter.ordinal(this.type);
    }

    @Override
    public boolean isRecallOrUnknown() {
        // True only for codes 1 and 11, which toString prints as UNKNOWN and RECALL.
        return type == 1 || type == 11;
    }

    @Override
    public boolean isImageOrRecall() {
        // Adds code 3 to the two codes above; toString prints code 3 as IMAGE.
        return type == 3 || type == 1 || type == 11;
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
    public void setTypeByIndex(int index) {
        // index indexes the table for code 29; an index outside it throws
        // ArrayIndexOutOfBoundsException.
        this.type = EnumConverter.values(29)[index];
    }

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
            // With this message in state 1, this leads as n1 when the other is in a different
            // state or has type 2. Only when the other is also in state 1 with a type other than 2
            // does the other lead.
            if (n1.sendState != 1 || n1.type == 2) {
                n2 = n1;
                n1 = this;
            } else {
                n2 = this;
            }
        } else {
            // When this message is not in state 1, the other message leads whatever its own state.
            n1 = (NotificationMessage) obj;
            n2 = this;
        }
        // Titles get no loose matching: any difference ends the comparison.
        if (!n1.title.equals(n2.title)) {
            return false;
        }
        if (!n2.sender.equals(n1.sender)) {
            n1.sender = n1.sender.replaceAll("<%\u0100\u0100.*>", "").replaceAll("<&\u00ff.*>", "")
                    .replaceAll("<\\$\u00ff.*>", "");
            n2.sender = n2.sender.replaceAll("<%\u0100\u0100.*>", "").replaceAll("<&\u00ff.*>", "")
                    .replaceAll("<\\$\u00ff.*>", "");
            // Senders that still differ pass when one contains the other and the containing name
            // starts with '[' and contains ']'. For example, "[x] Ann" passes against "Ann".
            if (!n2.sender.equals(n1.sender)
                    && (!n2.sender.contains(n1.sender) || !n2.sender.startsWith("[") || !n2.sender.contains("]"))
                    && (!n1.sender.contains(n2.sender) || !n1.sender.startsWith("[") || !n1.sender.contains("]"))) {
                // This returns true without any content rule. Example: n2 sender "Ann:" with
                // content "hi" and n1 sender "Ann" with content ":hi" both join to "Ann:hi".
                if (n2.sender.contains(":") && (n2.sender + n2.content).equals(n1.sender + n1.content)) {
                    return true;
                }
                // With n1 of type 11, a sender ending in "..." passes only if n2's sender begins
                // with the prefix StringUtil.dropEnds takes from it. An empty n1 sender passes,
                // and any other sender fails.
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
        // Categories 2 and 27 break to the final check after the switch, as do 5, 13, 15 and 21
        // when either content is shorter than 4 characters. Every other branch returns.
        switch (EnumConverter.ordinal(n1.type)) {
            case 0:
                // Category 0 matches when either content starts with '['.
                if (!n1.content.startsWith("[") && !n2.content.startsWith("[")) {
                    return false;
                }
                return true;
            case 2:
            case 27:
                break;
            case 3:
            case 4:
                // Categories 3 and 4 match on equal content, or when n2's content is one of four
                // fixed bracketed labels.
                if (!n1.content.equals(n2.content) && !n2.content.equals("[\u56fe\u7247]")
                        && !n2.content.equals("[\u52a8\u753b\u8868\u60c5]") && !n2.content.equals("[\u95ea\u7167]")
                        && !n2.content.equals("[\u89c6\u9891]")) {
                    return false;
                }
                return true;
            case 13:
            case 21:
                // Categories 13 and 21 match outright on one fixed bracketed label in n2. Any
                // other content falls through to the rule for 5 and 15.
                if (n2.content.equals("[\u7fa4\u6587\u4ef6]")) {
                    return true;
                }
                // fall through
            case 5:
            case 15:
                // Contents longer than 4 characters must be equal. When both are at least 4 long
                // and one is exactly 4, only the first 4 characters count, so "abcd" matches
                // "abcdef".
                if (n1.content.length() > 4 && n2.content.length() > 4) {
                    return n1.content.equals(n2.content);
                }
                if (n1.content.length() >= 4 && n2.content.length() >= 4) {
                    return n1.content.substring(0, 4).equals(n2.content.substring(0, 4));
                }
                break;
            case 8:
                // Category 8 replaces one bracketed label in n2 with another before comparing it
                // with n1.
                return n1.content.equals(n2.content.replace("[\u52a8\u753b\u8868\u60c5]", "[\u56fe\u7247]"));
            case 10:
                // Category 10 matches as soon as titles and senders have passed.
                return true;
            case 11:
                // Category 11 matches outright when n2's content is one fixed literal, starts with
                // either of two fixed prefixes, or starts with '[' and contains ']'.
                if (n2.content.equals("\u60a8\u6709\u4e00\u6761\u65b0\u6d88\u606f")
                        || n2.content.startsWith("\u4e0a\u4f20") || n2.content.startsWith("\u8bc4\u8bba\u4e86")
                        || (n2.content.startsWith("[") && n2.content.contains("]"))) {
                    return true;
                }
                // Content with this fixed share prefix gets no loosening; it must equal n1's
                // content.
                if (n2.content.startsWith("[\u5206\u4eab] ")) {
                    return n1.content.equals(n2.content);
                }
                if (n2.content.startsWith("\u3010\u94fe\u63a5\u3011")) {
                    // n2's 4-character link prefix is dropped, and n1 is compared from its sixth
                    // character. An n1 shorter than 5 characters fails.
                    return n1.content.length() >= 5 && n1.content.substring(5).equals(n2.content.substring(4));
                }
                return n1.content.equals(n2.content.replace("[\u52a8\u753b\u8868\u60c5]", "[\u56fe\u7247]"));
            case 7:
                // Category 7 treats the text before " > " in n1 as a quote, after emoji sequences
                // become "[emoji]". It matches when n2, trimmed, starts with the trimmed quote, or
                // when the quote holds "@<" and ">" and n2 ends with the text after the quote's
                // first ">". Otherwise it falls to the default rule.
                if (n1.content.indexOf(" > ") > 0) {
                    String withEmoji = PaymentRequestUtil.replaceEmojiSequences(n1.content, "[emoji]");
                    String quoted = withEmoji.substring(0, withEmoji.indexOf(" > "));
                    if (n2.content.trim().startsWith(quoted.trim())
                            || quoted.contains("@<") && quoted.contains(">")
                            && n2.content.endsWith(quoted.substring(quoted.indexOf(">") + 1))) {
                        return true;
                    }
                }
                // fall through
            default:
                // When both contents exceed 100 characters, only their first 100 characters are
                // compared.
                if (n2.content.length() > 100 && n1.content.length() > 100) {
                    return n2.content.substring(0, 100).equals(n1.content.substring(0, 100));
                }
                // Shorter contents match when they are equal, equal after trimming, or equal once
                // n1's emoji sequences become "[emoji]". Stripping n1's leading newlines and
                // spaces first is tried only when n2 is in state 2.
                if (!n1.content.equals(n2.content)) {
                    if (!n2.content.trim().equals(n1.content.trim())) {
                        if (n2.sendState != 2 || !PaymentRequestUtil.replaceEmojiSequences(n1.content.replaceAll("^([\n ])+", ""), "[emoji]").equals(n2.content)) {
                            if (!PaymentRequestUtil.replaceEmojiSequences(n1.content, "[emoji]").equals(n2.content)) {
                                return false;
                            }
                        }
                    }
                }
                return true;
        }
        // Unequal contents pass only when n2's is bracketed, as in "[x]". The label
        // StringUtil.dropEnds takes from it must also not be one of three fixed literals.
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
        // The title with " - " appears only when source is not 1, and the sender with ": " appears
        // only when it is not empty.
        sb.append(this.source == 1 ? "" : EnumConverter.appendLabel(new StringBuilder(), this.title, " - "));
        sb.append(this.sender.equals("") ? "" : EnumConverter.appendLabel(new StringBuilder(), this.sender, ": "));
        sb.append(this.content);
        String typeName = "";
        // Type 2 adds no name. Other codes add a space and a name, and an unlisted code adds "
        // null".
        if (type != 2) {
            switch (type) {
                case 1:
                    typeName = "UNKNOWN";
                    break;
                case 2:
                    typeName = "TEXT";
                    break;
                case 3:
                    typeName = "IMAGE";
                    break;
                case 4:
                    typeName = "VIDEO";
                    break;
                case 5:
                    typeName = "FLASH_PHOTO";
                    break;
                case 6:
                    typeName = "VOICE";
                    break;
                case 7:
                    typeName = "POKE";
                    break;
                case 8:
                    typeName = "REPLY";
                    break;
                case 9:
                    typeName = "IMAGE_TEXT";
                    break;
                case 10:
                    typeName = "SYSTEM";
                    break;
                case 11:
                    typeName = "RECALL";
                    break;
                case 12:
                    typeName = "SHARE";
                    break;
                case 13:
                    typeName = "LOCATION";
                    break;
                case 14:
                    typeName = "FILE";
                    break;
                case 15:
                    typeName = "RED_PACKET";
                    break;
                case 16:
                    typeName = "TRANSFER";
                    break;
                case 17:
                    typeName = "RECOMMEND";
                    break;
                case 18:
                    typeName = "SCHEDULE";
                    break;
                case 19:
                    typeName = "SIGN_IN";
                    break;
                case 20:
                    typeName = "CHAT_HISTORY";
                    break;
                case 21:
                    typeName = "GROUP_VOTE";
                    break;
                case 22:
                    typeName = "GROUP_FILE";
                    break;
                case 23:
                    typeName = "GROUP_ALBUM";
                    break;
                case 24:
                    typeName = "GROUP_CALENDER";
                    break;
                case 25:
                    typeName = "GROUP_ACTION";
                    break;
                case 26:
                    typeName = "HOMEWORK";
                    break;
                case 27:
                    typeName = "APPLICATION";
                    break;
                case 28:
                    typeName = "BIG_IMAGE";
                    break;
                case 29:
                    typeName = "CALL";
                    break;
                default:
                    typeName = "null";
                    break;
            }
            typeName = " ".concat(typeName);
        }
        sb.append(typeName);
        // A state other than 1 adds a tab and the state's name. State 2 also adds a tab and the
        // timestamp as "MM-dd HH:mm:ss SSS" in the default time zone, e.g. "Ann: hi IMAGE" then
        // the state and time.
        sb.append(this.sendState == 1 ? "" : "\t".concat(EnumConverter.toSendStateName(this.sendState)));
        sb.append(this.sendState == 2 ? "\t" + new SimpleDateFormat("MM-dd HH:mm:ss SSS", Locale.CHINA).format(new Date(this.timestamp)) : "");
        return sb.toString();
    }

    /**
     * Leaves every string and the bounds null, so equals and toString throw NullPointerException
     * until the fields are set.
     */
    public NotificationMessage(int unused) {}
}
