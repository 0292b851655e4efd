/*
 * Forwards extension-version queries to SdkExtensions through one shared instance.
 */
package unnamed;

import android.os.ext.SdkExtensions;

public final class ExtensionVersionHelper {
    public static final ExtensionVersionHelper INSTANCE = new ExtensionVersionHelper();

    /**
     * Returns the version the platform reports for the given extension id.
     */
    public final int getExtensionVersion(int extension) {
        return SdkExtensions.getExtensionVersion(extension);
    }
}
