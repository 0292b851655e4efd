/*
 * Shows each recent match as one row: the message time, a title, the name of the rule that matched
 * and the content on one line. Every value is read from the item's message and its ruleName.
 */
package com.telmera.ar.notice.rule;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telmera.ar2.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.WechatMessage;
import unnamed.RuleListItem;

public class RecentMatchesAdapter extends BaseQuickAdapter<RuleListItem, BaseViewHolder> {
    /**
     * Only hour and minute are kept, so 13:05 on any day shows as 13:05. A single formatter is
     * shared by every bind, and SimpleDateFormat needs binds to run on one thread.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public RecentMatchesAdapter(ArrayList<RuleListItem> items) {
        super(R.layout.item_recent_match, items);
    }

    @Override
    public final void convert(BaseViewHolder helper, RuleListItem item) {
        WechatMessage message = item.message;
        // status 2: group message, shown with its sender
        String title = message.status == 2 ? message.title + " / " + message.sender : message.title;
        // The boxed timestamp goes to format as an Object, which takes a Number as epoch
        // milliseconds. A null timestamp is not a Number and throws.
        Long date = message.timestamp;
        String content = message.content;

        helper.setText(R.id.tv_time, timeFormat.format(date))
                .setText(R.id.tv_title, title)
                .setText(R.id.tv_rule, item.ruleName)
                .setText(R.id.tv_content, TextUtils.isEmpty(content) ? "[空内容]" : content.replace('\n', ' '));

        // INVISIBLE rather than GONE keeps the rule view's space, so rows with and without a rule
        // name lay out alike.
        helper.getView(R.id.tv_rule).setVisibility(TextUtils.isEmpty(item.ruleName) ? View.INVISIBLE : View.VISIBLE);
    }
}
