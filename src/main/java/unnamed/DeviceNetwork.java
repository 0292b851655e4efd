/*
 * Holds the device's Wi-Fi MAC address in a lazily created shared instance and maps the active
 * connection to an integer network code. getInstance reads the MAC once through WifiManager,
 * substitutes a fixed fallback address when the lookup fails or yields nothing, and caches the
 * object in the static instance. getNetworkType keeps no state: Wi-Fi gives 1, a mobile connection
 * gives the code whose subtype matches, and anything else gives 16.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Device network. Network type and MAC address.
 */
public final class DeviceNetwork implements ObjectSource {

    /**
     * Set by the first getInstance call; later calls return it regardless of the context they
     * pass.
     */
    public static DeviceNetwork instance;//单例对象
    public final int kind;

    public String macAddress;//MAC

    /**
     * Stores the kind and an arbitrary string in macAddress; construct later uses that string as
     * the exception message.
     */
    public DeviceNetwork(int kind, String macAddress) {
        this.kind = kind;
        this.macAddress = macAddress;
    }

    @Override
    public Object construct() {
        // Both branches throw a WrappedException carrying macAddress, so construct never returns
        // an object.
        switch (kind) {
            case 0:
                throw new WrappedException(macAddress);
            default:
                throw new WrappedException(macAddress);
        }
    }

    /**
     * getInstance builds its shared object through this constructor, with kind 2 and no address
     * until the Wi-Fi lookup fills it in.
     */
    public DeviceNetwork() {
        kind = 2;
    }

    public static DeviceNetwork getInstance(Context context) {

        if (instance == null) {
            DeviceNetwork network = new DeviceNetwork();

            //获取MAC地址
            try {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                network.macAddress = wifiInfo.getMacAddress();
            } catch (Exception e) {
                PrefsHelper.logThrowable(e);
            } finally {
                // Runs after both success and failure, so an exception or an empty or null address
                // still leaves a non-empty value.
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
        // getApplicationContext is used so the service lookup does not depend on the passed
        // component.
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
                            networkSubtype = TelephonyManager.NETWORK_TYPE_UNKNOWN;
                            break;
                        case 2:
                            networkSubtype = TelephonyManager.NETWORK_TYPE_GPRS;
                            break;
                        case 3:
                            networkSubtype = TelephonyManager.NETWORK_TYPE_EDGE;
                            break;
                        case 4:
                            networkSubtype = TelephonyManager.NETWORK_TYPE_CDMA;
                            break;
                        case 5:
                            networkSubtype = TelephonyManager.NETWORK_TYPE_EVDO_0;
                            break;
                        case 6:
                            networkSubtype = TelephonyManager.NETWORK_TYPE_EVDO_A;
                            break;
                        case 7:
                            networkSubtype = TelephonyManager.NETWORK_TYPE_EVDO_B;
                            break;
                        case 8:
                            networkSubtype = TelephonyManager.NETWORK_TYPE_HSDPA;
                            break;
                        case 9:
                            networkSubtype = TelephonyManager.NETWORK_TYPE_UMTS;
                            break;
                        case 10:
                            networkSubtype = TelephonyManager.NETWORK_TYPE_LTE;
                            break;
                        case 11:
                            networkSubtype = TelephonyManager.NETWORK_TYPE_IDEN;
                            break;
                        case 12:
                            networkSubtype = TelephonyManager.NETWORK_TYPE_HSUPA;
                            break;
                        case 13:
                            networkSubtype = TelephonyManager.NETWORK_TYPE_HSPA;
                            break;
                        case 14:
                            networkSubtype = TelephonyManager.NETWORK_TYPE_HSPAP;
                            break;
                        case 15:
                            networkSubtype = TelephonyManager.NETWORK_TYPE_NR;
                            break;
                        case 16:
                            // Code 16 maps to -1, so it matches only a connection that reports
                            // subtype -1.
                            networkSubtype = -1;
                            break;
                        default:
                            // Throwing null raises a NullPointerException, which the catch below
                            // turns into the default 16.
                            throw null;
                    }
                    if (networkSubtype == subtype) {
                        return netType;
                    }
                }
            } else if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
                // Wi-Fi shares code 1 with the unknown mobile subtype.
                return 1;
            }
        } catch (Exception e) {
            // ignored, falls back to the default type
        }
        // Reached when there is no active network, its type is neither mobile nor Wi-Fi, no code
        // matches, or a lookup throws.
        return 16;
    }

}
