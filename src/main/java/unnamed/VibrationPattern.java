package unnamed;

/**
 * A vibration pattern, a row of `vibrations`: vibeList holds the timings in ms, stored as the
 * text "a, b, ".
 */
public final class VibrationPattern {
    public long id;
    public String title = "";
    public long[] vibeList = new long[0];
    public int order;

    public VibrationPattern() {
    }

    public VibrationPattern(int order, String title, long[] vibeList) {
        this.order = order;
        this.title = title;
        this.vibeList = vibeList;
    }
}
