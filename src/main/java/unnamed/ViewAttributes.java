package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * Holds values read from the VIEW_ATTRS styleable.
 */
public final class ViewAttributes {
    public int mode;
    public float ratio;
    public int flags;
    public float weight;

    /**
     * Only indices 0, 1, 3 and 4 are read. Attributes that are absent keep the current field
     * values, which act as defaults.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.VIEW_ATTRS);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == 1) {
                this.weight = typedArray.getFloat(attr, this.weight);
            } else if (attr == 0) {
                // the raw attribute value is mapped through a lookup table
                this.mode = typedArray.getInt(attr, this.mode);
                // The raw value is an index into ModeValues.VISIBILITY_FLAGS, so a value outside the table
                // throws ArrayIndexOutOfBoundsException.
                this.mode = ModeValues.VISIBILITY_FLAGS[this.mode];
            } else if (attr == 4) {
                this.flags = typedArray.getInt(attr, this.flags);
            } else if (attr == 3) {
                this.ratio = typedArray.getFloat(attr, this.ratio);
            }
        }
        typedArray.recycle();
    }
}
