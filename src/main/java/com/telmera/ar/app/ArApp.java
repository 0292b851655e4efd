package com.telmera.ar.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import com.telmera.ar.user.result.PushInfo;
import com.telmera.ar.user.result.User;
import com.telmera.ar2.R;

import java.util.Date;

import unnamed.PriceFragment;


/** The Application: app-wide context, screen metrics, the current user, push info and the server address. */
public class ArApp extends Application {
    public static Context appContext;
    /** The measured width of a message row, the most an image in it is shown at (0, then 550.123, until measured). */
    public static float messageWidth;
    public static int screenWidth;
    public static int screenHeight;
    public static User currentUser = new User();
    public static PushInfo pushInfo;
    /** The app's server; a setting (R.string.server_url) points it at this machine's stand-in. */
    public static String baseUrl;
    public static String domain;
    public static String versionName = "";
    public static int versionCode;
    public static String channel;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        baseUrl = getString(R.string.server_url);
        domain = getString(R.string.server_domain);
        channel = getString(R.string.channel);
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (Exception ignored) {
        }
        // The trial runs from the first start; the time is kept so that a restart does not renew it.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (!preferences.contains("long_installed")) {
            preferences.edit().putLong("long_installed", System.currentTimeMillis()).apply();
        }
        currentUser.installed = new Date(preferences.getLong("long_installed", System.currentTimeMillis()));
        currentUser.update(preferences.getString("string_user", ""));
    }

    public static int getColorByName(String name) {
        return appContext.getColor(appContext.getResources().getIdentifier(name, "color", appContext.getPackageName()));
    }

    public static int dpToPx(float dp) {
        return (int) (dp * appContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A member while the paid period or the trial (PriceFragment.getExpireDate) lasts. */
    public static boolean isMembershipValid() {
        long now = System.currentTimeMillis();
        return now < PriceFragment.getExpireDate().getTime()
                || currentUser.expired != null && now < currentUser.expired.getTime();
    }
}
