package unnamed;

import android.os.VibrationEffect;

/** VibrationEffect helpers (API 26+). */
public final class VibrationUtils {
    /** A one-shot waveform: off/on durations in ms, starting with a pause; not repeated. */
    public static VibrationEffect createWaveform(long[] pattern) {
        return VibrationEffect.createWaveform(pattern, -1);
    }
}
