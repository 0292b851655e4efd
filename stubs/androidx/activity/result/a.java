/*
 * Stand-in for androidx ActivityResultRegistry (obfuscated as `a`): the request codes by key, the
 * launched keys and the pending results.
 */
package androidx.activity.result;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class a {
    public final Map<String, Integer> b = new HashMap<>();
    public final ArrayList<String> d = new ArrayList<>();
    public final Bundle g = new Bundle();
}
