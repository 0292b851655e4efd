package unnamed;

import android.content.Context;

import com.telmera.ar.app.ArApp;

/**
 * The payment SDK's global state: the app's context and the device id (utdid) it reports, made
 * once per install.
 */
public final class SdkContext {
    public static SdkContext instance;
    public final Context context;

    public SdkContext(Context context) {
        this.context = context;
    }

    public static synchronized SdkContext getInstance() {
        if (instance == null) {
            instance = new SdkContext(ArApp.appContext);
        }
        return instance;
    }

    public String getUtdid() {
        String utdid = ClientInfo.preferences(context).getString("utdid", null);
        if (utdid == null) {
            utdid = CommonUtil.randomString(24);
            ClientInfo.preferences(context).edit().putString("utdid", utdid).apply();
        }
        return utdid;
    }
}
