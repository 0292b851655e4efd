package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * The payment SDK's device facts: the user agent it sends to the gateway, the app it pays for
 * (pa) and the gateway's public key.
 */
public final class DeviceInfoUtil {
    public static DeviceInfoUtil instance;

    public static synchronized DeviceInfoUtil getInstance() {
        if (instance == null) {
            instance = new DeviceInfoUtil();
        }
        return instance;
    }

    public String getUserAgent(ErrorLogger errorLogger, ClientInfo clientInfo) {
        return "Msp/15.7.5 (Android " + Build.VERSION.RELEASE + ";" + Build.MODEL + ";" + clientInfo.tid + ";"
                + DeviceNetwork.getNetworkType(SdkContext.getInstance().context) + ")";
    }

    public static String getPa(Context context) {
        return context.getPackageName();
    }

    /** Keeps the key the gateway sent, so the next request is encrypted with it. */
    public static void savePublicKey(String publicKey) {
        SdkKeys.publicKey = publicKey;
    }
}
