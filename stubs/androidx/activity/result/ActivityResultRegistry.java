/*
 * Stand-in for androidx ActivityResultRegistry: the request codes by key, the
 * launched keys and the pending results.
 */
package androidx.activity.result;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.FragmentBase;
import unnamed.ActivityResultContract;
import unnamed.ResultCallback;
import unnamed.ActivityResultLauncher;

public class ActivityResultRegistry {
    public final Map<String, Integer> keyToRequestCode = new HashMap<>();
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    public final Bundle pendingResults = new Bundle();

    /** Gives the key a request code and returns its launcher. */
    public final ActivityResultLauncher register(String key, FragmentBase owner, ActivityResultContract contract, ResultCallback callback) {
        Integer code = keyToRequestCode.get(key);
        if (code == null) {
            code = 0x10000 + keyToRequestCode.size();
            keyToRequestCode.put(key, code);
        }
        return new ActivityResultLauncher(this, key, code, owner, contract);
    }
}
