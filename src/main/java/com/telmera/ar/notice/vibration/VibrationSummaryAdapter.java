/*
 * Binds one vibration pattern to each list row. For every bind it sets and sizes the editable
 * title and attaches new listeners to the title's focus, the swipe row and the delete, edit and
 * play buttons. It then redraws the pattern as a strip of bars. convert calls drawPattern at its
 * end, and both read host, so host must be set before the list shows any row.
 */
package com.telmera.ar.notice.vibration;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.telmera.ar.app.ArApp;
import com.telmera.ar.widget.MyItemDraggableAdapter;
import com.telmera.ar2.R;

import java.util.List;

import unnamed.ActionClickListener;
import unnamed.ClickActionListener;
import unnamed.FocusListener;
import unnamed.NavClickListener;
import unnamed.PatternCallback;
import unnamed.SpinnerFragment;
import unnamed.VibrationDao;
import unnamed.VibrationPattern;

public class VibrationSummaryAdapter extends MyItemDraggableAdapter {

    public SpinnerFragment host;
    public VibrationDao vibrationDao;
    /**
     * When true the title stretches to the row width, otherwise it wraps its text; it is read on
     * every bind.
     */
    public boolean fullWidth;

    public VibrationSummaryAdapter(int layoutResId, List<VibrationPattern> data) {
        super(layoutResId, data);
    }

    /**
     * Rebuilds the container from scratch with one bar per entry. Each bar's width is the entry
     * divided by 4, passed to ArApp.dpToPx, and its height is 6 dp. Odd indices are colorPrimary
     * and even ones gray, so for {100, 200} the first bar is gray from 25 and the second is
     * primary from 50.
     */
    public final void drawPattern(long[] pattern, LinearLayout container) {
        container.removeAllViews();
        for (int i = 0; i < pattern.length; i++) {
            View bar = new View(host.getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ArApp.dpToPx(pattern[i] / 4f), ArApp.dpToPx(6f));
            if (i % 2 == 1)
                bar.setBackgroundColor(host.getResources().getColor(R.color.colorPrimary));
            else bar.setBackgroundColor(host.getResources().getColor(R.color.gray_400));
            container.addView(bar, lp);
        }
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        VibrationPattern pattern = (VibrationPattern) item;
        LinearLayout vibrationDemo = helper.getView(R.id.vibration_container);
        EditText title = helper.getView(R.id.title);
        title.setText(pattern.title.isEmpty() ? "无" : pattern.title);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) title.getLayoutParams();
        // Both branches are needed because rows are recycled and may still carry the other width
        // from an earlier bind.
        if (fullWidth) lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        else lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        title.setLayoutParams(lp);
        title.setOnFocusChangeListener(new FocusListener(title, new PatternCallback(3, pattern), 4));
        SwipeLayout swipeLayout = helper.getView(R.id.swipe_button_layout);
        swipeLayout.setOnClickListener(new NavClickListener(7, helper));
        // Closed on every bind so a recycled row does not keep a swipe left open from another
        // pattern.
        swipeLayout.close();
        helper.getView(R.id.delete).setOnClickListener
                (new ActionClickListener(this, pattern, helper, 11));
        helper.getView(R.id.btn_vibration_edit).setOnClickListener
                (new ActionClickListener(this, pattern, vibrationDemo, 12));
        helper.getView(R.id.btn_vibration_play).setOnClickListener
                (new ClickActionListener(this, 10, pattern));
        drawPattern(pattern.vibeList, vibrationDemo);
    }
}
