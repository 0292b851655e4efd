package unnamed;

import java.util.function.Predicate;

/**
 * Keeps the notifications posted since timeWindow (0: any time) that the three filter toggles do
 * not hide: no title, no text, or neither.
 */
public final class NotificationFilter implements Predicate<NotificationRecord> {
    public final long timeWindow;
    public final boolean notShowNoTitle;
    public final boolean notShowNoText;
    public final boolean notShowBothNo;

    public NotificationFilter(long timeWindow, boolean notShowNoTitle, boolean notShowNoText, boolean notShowBothNo) {
        this.timeWindow = timeWindow;
        this.notShowNoTitle = notShowNoTitle;
        this.notShowNoText = notShowNoText;
        this.notShowBothNo = notShowBothNo;
    }

    @Override
    public boolean test(NotificationRecord notification) {
        boolean noTitle = notification.title == null || notification.title.isEmpty();
        boolean noText = notification.text == null || notification.text.isEmpty();
        return notification.time >= timeWindow
                && !(notShowNoTitle && noTitle)
                && !(notShowNoText && noText)
                && !(notShowBothNo && noTitle && noText);
    }
}
