package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The payment SDK's client ids as the gateway issued them (tid and client key); empty until it
 * has.
 */
public final class ClientInfo {
    public final String tid;
    public final String clientKey;

    public ClientInfo(String tid, String clientKey) {
        this.tid = tid;
        this.clientKey = clientKey;
    }

    public static ClientInfo create(Context context) {
        SharedPreferences preferences = preferences(context);
        return new ClientInfo(preferences.getString("tid", ""), preferences.getString("client_key", ""));
    }

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("alipay_sdk", Context.MODE_PRIVATE);
    }
}
