package unnamed;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import java.util.ArrayList;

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

    /** Vibrates the timings once (off, on, off, on ... in ms); nothing for an all-zero pattern. */
    public static void vibrate(Context context, long[] timings) {
        Vibrator vibrator = context.getSystemService(Vibrator.class);
        long total = 0;
        for (long t : timings) {
            total += t;
        }
        if (vibrator != null && total > 0) {
            vibrator.vibrate(VibrationEffect.createWaveform(timings, -1));
        }
    }

    /** Timings from their text "a, b, " (as stored); what is not a number is left out. */
    public static long[] parse(String text) {
        ArrayList<Long> values = new ArrayList<>();
        for (String part : text.split("[,\\s]+")) {
            try {
                values.add(Math.max(0, Long.parseLong(part)));
            } catch (NumberFormatException ignored) {
            }
        }
        long[] timings = new long[values.size()];
        for (int i = 0; i < timings.length; i++) {
            timings[i] = values.get(i);
        }
        return timings;
    }

    /** The stored text of timings: every value followed by ", ". */
    public static String format(long[] timings) {
        StringBuilder text = new StringBuilder();
        for (long t : timings) {
            text.append(t).append(", ");
        }
        return text.toString();
    }
}
