package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.security.SecureRandom;

/**
 * The payment SDK's small helpers.
 */
public final class CommonUtil {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** length random letters and digits. */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /** Whether one of the packages is installed. */
    public static boolean isAppInstalled(ErrorLogger errorLogger, Context context, String[] packages) {
        for (String packageName : packages) {
            try {
                context.getPackageManager().getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not this one
            }
        }
        return false;
    }

    /** The value of a key="value" pair of an order string, without its quotes. */
    public static String extractParam(String pair) {
        int equals = pair.indexOf('=');
        if (equals < 0) {
            return null;
        }
        String value = pair.substring(equals + 1);
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }
}
