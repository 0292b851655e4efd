package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telmera.ar.app.ArApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The settings the server pushes with the user (User.push_config: a JSON object of setting keys,
 * typed by their prefix as the app's keys are, and values): apply writes them into the settings.
 * Null, when none were pushed, changes nothing.
 */
public final class PushConfig {
    public static void apply(String config) {
        if (config == null) {
            return;
        }
        try {
            JSONObject settings = new JSONObject(config);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ArApp.appContext).edit();
            for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (key.startsWith("bool_")) {
                    editor.putBoolean(key, settings.getBoolean(key));
                } else if (key.startsWith("int_")) {
                    editor.putInt(key, settings.getInt(key));
                } else if (key.startsWith("long_")) {
                    editor.putLong(key, settings.getLong(key));
                } else {
                    editor.putString(key, settings.getString(key));
                }
            }
            editor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
