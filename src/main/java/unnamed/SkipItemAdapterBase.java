package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The rows of a spinner's dropdown, leaving out the selected entry (skipIndex), each shown as its
 * formatted text (nice-spinner NiceSpinnerBaseAdapter).
 */
public abstract class SkipItemAdapterBase extends BaseAdapter {
    public final int textColor;
    public final int backgroundSelector;
    public final ItemConfig formatter;
    public final Alignment alignment;
    public int skipIndex;

    public SkipItemAdapterBase(int textColor, int backgroundSelector, ItemConfig formatter, Alignment alignment) {
        this.textColor = textColor;
        this.backgroundSelector = backgroundSelector;
        this.formatter = formatter;
        this.alignment = alignment;
    }

    /** The entry at position of the whole data, the skipped one included. */
    public abstract Object getValueAt(int position);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        textView.setText(formatter.format(getItem(position)));
        textView.setTextColor(textColor);
        if (backgroundSelector != 0) {
            textView.setBackgroundResource(backgroundSelector);
        }
        textView.setGravity(alignment == Alignment.END ? Gravity.END : alignment == Alignment.CENTER ? Gravity.CENTER : Gravity.START);
        return textView;
    }
}
