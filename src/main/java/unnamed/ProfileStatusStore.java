package unnamed;

import android.content.Context;

/**
 * Whether the last profile installation wrote a profile.
 */
public final class ProfileStatusStore {
    public static volatile boolean profileWritten;

    public static void update(Context context, boolean written) {
        profileWritten = written;
    }
}
