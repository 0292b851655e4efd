package unnamed;

import android.widget.ListAdapter;

import java.util.List;

/**
 * Shows the source with the item at skipIndex hidden. kind 0 means the source is a List; any other
 * value means a ListAdapter.
 */
public final class SkipItemListAdapter extends SkipItemAdapterBase {
    public final int kind;
    public final Object source;

    public SkipItemListAdapter(Object source, int textColor, int backgroundSelector, ItemConfig formatter, Alignment alignment, int kind) {
        super(textColor, backgroundSelector, formatter, alignment);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object getValueAt(int position) {
        Object value;
        switch (this.kind) {
            case 0:
                value = ((List) this.source).get(position);
                break;
            default:
                value = ((ListAdapter) this.source).getItem(position);
        }

        return value;
    }

    @Override
    public final int getCount() {
        int count;
        switch (this.kind) {
            case 0:
                // One less than the source size, for the hidden item. An empty source gives -1.
                count = ((List) this.source).size() - 1;
                break;
            default:
                count = ((ListAdapter) this.source).getCount() - 1;
        }

        return count;
    }

    @Override
    public final Object getItem(int position) {
        Object item;
        int shifted;
        switch (this.kind) {
            case 0:
                int skip = this.skipIndex;
                List list = (List) this.source;
                // Positions at or after skipIndex move up by one. With skipIndex 2, position 2
                // reads source item 3.
                if (position >= skip) {
                    shifted = position + 1;
                    item = list.get(shifted);
                } else {
                    item = list.get(position);
                }
                break;
            default:
                ListAdapter adapter = (ListAdapter) this.source;
                if (position >= this.skipIndex) {
                    ++position;
                }

                item = adapter.getItem(position);
        }

        return item;
    }
}
