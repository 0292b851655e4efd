package unnamed;

import java.util.ArrayList;

/**
 * Shows a loaded message list on the main thread, with the keyword and filter it was loaded for.
 * A result for a keyword that is no longer the screen's is dropped: a newer load is on its way.
 */
public final class MessageFilterTask implements Runnable {
    public final MessageFragment fragment;
    public final String keyword;
    public final String contentFilter;
    public final String titleFilter;
    public final String nameFilter;
    public final boolean excludeContent;
    public final boolean excludeTitle;
    public final boolean excludeName;
    public final long startTime;
    public final long endTime;
    public final ArrayList messages;

    public MessageFilterTask(MessageFragment fragment, String keyword, String contentFilter, String titleFilter,
                             String nameFilter, boolean excludeContent, boolean excludeTitle, boolean excludeName,
                             long startTime, long endTime, ArrayList messages) {
        this.fragment = fragment;
        this.keyword = keyword;
        this.contentFilter = contentFilter;
        this.titleFilter = titleFilter;
        this.nameFilter = nameFilter;
        this.excludeContent = excludeContent;
        this.excludeTitle = excludeTitle;
        this.excludeName = excludeName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.messages = messages;
    }

    @Override
    public void run() {
        if (!keyword.equals(fragment.keyword))
            return;
        fragment.messageAdapter.keyword = keyword;
        // a content filter that must match is marked like the keyword
        fragment.messageAdapter.contentKeyword = excludeContent ? "" : contentFilter;
        fragment.emptyHintView.setText(MessageFragment.isNotEmpty(keyword) ? "没有找到相关消息" : fragment.getEmptyHint());
        fragment.messageAdapter.setNewData(messages);
        fragment.setLoadingState(false);
    }
}
