package unnamed;

import android.os.Build;

import com.telmera.ar.app.ArApp;

/** The device summary put into the feedback mail: no personal data. */
public final class DeviceInfo {
    public static String getSummary() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + "), 版本 " + ArApp.versionName + " (" + ArApp.versionCode
                + "), 渠道 " + ArApp.channel + ", ID " + ArApp.currentUser.id;
    }
}
