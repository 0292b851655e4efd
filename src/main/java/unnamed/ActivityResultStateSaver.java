/*
 * Copies an activity's ActivityResultRegistry into a new Bundle so it can be restored later.
 * Registered request codes, registered keys, launched keys and pending results each go under their
 * own fixed key, and each value is copied into a new list or Bundle at call time.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

public final class ActivityResultStateSaver implements StateSaver {
    public final ActivityHost activity;

    public ActivityResultStateSaver(ActivityHost activity) {
        this.activity = activity;
    }

    @Override
    public final Bundle saveState() {
        Bundle out = new Bundle();
        androidx.activity.result.ActivityResultRegistry registry = activity.registry;
        ArrayList<Integer> codes = new ArrayList<>(registry.keyToRequestCode.values());
        ArrayList<String> keys = new ArrayList<>(registry.keyToRequestCode.keySet());
        ArrayList<String> launched = new ArrayList<>(registry.launchedKeys);
        // Cloning gives a separate top-level Bundle, so results added to or removed from the
        // registry after saving do not change the saved copy.
        Bundle pending = (Bundle) registry.pendingResults.clone();

        out.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", codes);
        out.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", keys);
        out.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", launched);
        out.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", pending);
        return out;
    }
}
