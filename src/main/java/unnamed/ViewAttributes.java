package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * Holds values read from the VIEW_ATTRS styleable.
 */
public final class ViewAttributes {
    public int visibility;
    public float progress;
    public int visibilityMode;
    public float alpha;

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
                this.alpha = typedArray.getFloat(attr, this.alpha);
            } else if (attr == 0) {
                // the raw attribute value is mapped through a lookup table
                this.visibility = typedArray.getInt(attr, this.visibility);
                // The raw value is an index into ModeValues.VISIBILITY_FLAGS, so a value outside the table
                // throws ArrayIndexOutOfBoundsException.
                this.visibility = ModeValues.VISIBILITY_FLAGS[this.visibility];
            } else if (attr == 4) {
                this.visibilityMode = typedArray.getInt(attr, this.visibilityMode);
            } else if (attr == 3) {
                this.progress = typedArray.getFloat(attr, this.progress);
            }
        }
        typedArray.recycle();
    }
}
