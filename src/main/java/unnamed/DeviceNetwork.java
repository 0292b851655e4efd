package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

/**
 * Device network. Network type and MAC address.
 */
public final class DeviceNetwork implements ObjectSource {

    /**
     * Cached by getInstance and reused for the rest of the process once set.
     */
    public static DeviceNetwork instance;//单例对象
    public final int kind;

    public String macAddress;//MAC

    public DeviceNetwork(int kind, String macAddress) {
        this.kind = kind;
        this.macAddress = macAddress;
    }

    @Override
    public Object construct() {
        switch (kind) {
            case 0:
                throw new WrappedException(macAddress);
            default:
                throw new WrappedException(macAddress);
        }
    }

    /**
     * kind is 2 here, and macAddress stays null until getInstance fills it.
     */
    public DeviceNetwork() {
        kind = 2;
    }

    /**
     * Builds the shared instance on the first call; later calls return it and ignore the context.
     */
    public static DeviceNetwork getInstance(Context context) {

        if (instance == null) {
            DeviceNetwork network = new DeviceNetwork();

            //获取MAC地址
            try {
                // Any failure here, including a null manager or connection info, is caught and
                // only logged.
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                network.macAddress = wifiInfo.getMacAddress();
            } catch (Exception e) {
                PrefsHelper.logThrowable(e);
            } finally {
                // Runs on success and on failure, so macAddress is never null or empty once built;
                // an empty read becomes the all-zero address.
                if (TextUtils.isEmpty(network.macAddress)) {
                    network.macAddress = "00:00:00:00:00:00";
                }
            }
            instance = network;
        }
        return instance;
    }

    //获取网络类型int
    public static int getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);

        try {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();

            if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
                int subtype = info.getSubtype();
                // Each type code 1..16 stands for one TelephonyManager subtype value
                for (int netType : EnumUtils.getValues(16)) {
                    int networkSubtype;
                    switch (netType) {
                        case 1:
                            networkSubtype = 0;
                            break;
                        case 2:
                            networkSubtype = 1;
                            break;
                        case 3:
                            networkSubtype = 2;
                            break;
                        case 4:
                            networkSubtype = 4;
                            break;
                        case 5:
                            networkSubtype = 5;
                            break;
                        case 6:
                            networkSubtype = 6;
                            break;
                        case 7:
                            networkSubtype = 12;
                            break;
                        case 8:
                            networkSubtype = 8;
                            break;
                        case 9:
                            networkSubtype = 3;
                            break;
                        case 10:
                            networkSubtype = 13;
                            break;
                        case 11:
                            networkSubtype = 11;
                            break;
                        case 12:
                            networkSubtype = 9;
                            break;
                        case 13:
                            networkSubtype = 10;
                            break;
                        case 14:
                            networkSubtype = 15;
                            break;
                        case 15:
                            networkSubtype = 20;
                            break;
                        case 16:
                            // 16 maps to -1, so an unmatched subtype ends up at the final return
                            // of 16 as well.
                            networkSubtype = -1;
                            break;
                        default:
                            // A code outside 1..16 throws a NullPointerException, which the catch
                            // below turns into 16.
                            throw null;
                    }
                    if (networkSubtype == subtype) {
                        return netType;
                    }
                }
            } else if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            }
        } catch (Exception e) {
            // ignored, falls back to the default type
        }
        return 16;
    }

}
