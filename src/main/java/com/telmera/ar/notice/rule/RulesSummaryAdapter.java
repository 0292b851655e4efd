/*
 * Binds each MatchRule in a draggable list to a row with an editable title, an edit button, an
 * enable switch, a row click and a swipe-to-delete button. Every listener is built around this
 * adapter or the item and its title field. host and ruleDao are public fields set from outside,
 * and host must be non-null before the first bind because convert dereferences it.
 */
package com.telmera.ar.notice.rule;

import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.telmera.ar.widget.MyItemDraggableAdapter;
import com.telmera.ar2.R;

import java.util.List;

import unnamed.ActionClickListener;
import unnamed.ClickActionListener;
import unnamed.FocusListener;
import unnamed.MatchRule;
import unnamed.NotificationManagerFragment;
import unnamed.RuleDao;
import unnamed.RuleSwitchListener;
import unnamed.RuleTitleWatcher;

public class RulesSummaryAdapter extends MyItemDraggableAdapter<MatchRule, BaseViewHolder> {

    public NotificationManagerFragment host;
    public RuleDao ruleDao;

    public RulesSummaryAdapter(int layoutResId, List<MatchRule> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, MatchRule item) {
        EditText title = helper.getView(R.id.title);
        // The title is set before the attachment check, so it shows even when the rest of the
        // binding is skipped.
        title.setText(item.title);

        // When host.getHost() is null, no listeners are attached. A recycled row then keeps
        // whatever listeners its previous item left on these views.
        if (host.getHost() == null) {
            return;
        }

        RuleTitleWatcher textWatcher = new RuleTitleWatcher(title, item);
        // Passing 2 as the last argument differs from the condition rows, which pass 0, while the
        // watcher and field are handed over the same way.
        title.setOnFocusChangeListener(new FocusListener(title, textWatcher, 2));

        helper.getView(R.id.btn_notice_rule_edit).setOnClickListener(new ActionClickListener(this, helper, title));

        SwitchCompat enable = helper.getView(R.id.enable);
        // The checked state is set before this item's listener is attached, and a recycled row's
        // listener is removed first, so binding the row does not report a change through either.
        enable.setOnCheckedChangeListener(null);
        enable.setChecked(item.enabled);
        enable.setOnCheckedChangeListener(new RuleSwitchListener(this, enable, item));

        // The whole row shares ClickActionListener with the ring play button, here built with 7
        // and the title field.
        helper.itemView.setOnClickListener(new ClickActionListener(this, 7, title));

        final SwipeLayout swipeLayout = helper.getView(R.id.swipe_button_layout);
        // Closing the swipe layout resets a recycled row left open, so the delete button does not
        // appear over a different rule.
        swipeLayout.close();
        helper.getView(R.id.delete).setOnClickListener(new ActionClickListener(this, item, helper, 9));
    }
}
