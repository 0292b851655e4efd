/*
 * Shows each sound name in its list as a row titled by the name without its last extension, and
 * gives the row's play button a listener that holds this adapter, a constant and the full name.
 */
package com.telmera.ar.notice.ring;

import android.content.Context;
import android.media.SoundPool;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telmera.ar2.R;

import java.util.List;

import unnamed.ClickActionListener;

public class RingSummaryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SoundPool soundPool;

    public Context context;

    public RingSummaryAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, String item) {

        // A null or empty item is replaced by a fixed placeholder, so the title and the listener
        // never get null.
        String name = item == null || item.length() == 0 ? "无" : item;

        int index = name.lastIndexOf(".");

        // Only a dot past the first character cuts: "a.b.mp3" shows "a.b", while ".mp3" gives
        // index 0 and is shown whole.
        helper.setText(R.id.title, index > 0 ? name.substring(0, index) : name);
        helper.getView(R.id.btn_ring_play).setOnClickListener(new ClickActionListener(this, 6, name));
    }
}
