package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/** The repeat reminders waiting to run, by notification key and rule id. */
public final class DelayedCancels {
    public static final HashMap<String, DelayedCancelTask> pending = new HashMap<>();
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
