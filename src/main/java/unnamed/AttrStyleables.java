package unnamed;

/** Styleable attribute sets, in the index order their readers use. */
public final class AttrStyleables {
    /** AppCompatSeekBar: 0 thumb, 1 tickMark, 2 tickMarkTint, 3 tickMarkTintMode (ascending ids). */
    public static final int[] seekBarStyleable = {
            android.R.attr.thumb, android.R.attr.tickMark, android.R.attr.tickMarkTint, android.R.attr.tickMarkTintMode
    };
}
