package unnamed;

/**
 * A rule's condition (a FilterRule) as the notifier tests it against an incoming message.
 * software: 1 any messenger, 2 QQ, 3 WeChat. scope: 1 friend name (private chats), 2 group name,
 * 3 nickname in a group, 4 message content. function: 1 equals, 2 differs, 3 contains, 4 does
 * not contain, 5 starts with, 6 ends with, 7 anything. The keyword "$上一条消息内容" stands for the
 * content of the previous message of the same chat.
 */
public interface RuleCondition {
    default boolean matches(ChatMessage message, ChatMessage last) {
        FilterRule condition = (FilterRule) this;
        if (condition.software == 2 && !(message instanceof NotificationMessage)
                || condition.software == 3 && !(message instanceof WechatMessage)) {
            return false;
        }
        // The chat kind: 1 a private chat, 2 a group.
        boolean group = message.getSource() == 2;
        String subject;
        switch (condition.scope) {
            case 1:
                if (group) return false;
                subject = message.getName();
                break;
            case 2:
                if (!group) return false;
                subject = message.getTitle();
                break;
            case 3:
                if (!group) return false;
                subject = message.getName();
                break;
            default:
                subject = message.getContent();
        }
        if (subject == null) subject = "";
        String keyword = condition.keyword == null ? "" : condition.keyword;
        if (keyword.equals("$上一条消息内容")) {
            if (last == null || last.getContent() == null) return false;
            keyword = last.getContent();
        }
        switch (condition.function) {
            case 1:
                return subject.equals(keyword);
            case 2:
                return !subject.equals(keyword);
            case 3:
                return subject.contains(keyword);
            case 4:
                return !subject.contains(keyword);
            case 5:
                return subject.startsWith(keyword);
            case 6:
                return subject.endsWith(keyword);
            default:
                return true;
        }
    }
}
