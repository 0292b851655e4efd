package unnamed;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * One installation of the app's baseline profile into targetFile. desiredVersion is the profile
 * version this device reads, or null where the profile cannot be written in it: the profile is
 * passed through unchanged, so only devices reading the asset's own version (Android 9 to 11)
 * get one.
 */
public class ProfileInstallRequest {
    public final Executor executor;
    public final ProfileResultCallback callback;
    public final String apkName;
    public final File targetFile;
    public final byte[] desiredVersion;
    public boolean deviceSupportsAot;
    public ProfileEntry[] profile;
    public byte[] transcodedProfile;

    public ProfileInstallRequest(AssetManager assets, Executor executor, ProfileResultCallback callback, String apkName, File targetFile) {
        this.executor = executor;
        this.callback = callback;
        this.apkName = apkName;
        this.targetFile = targetFile;
        this.desiredVersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && Build.VERSION.SDK_INT <= Build.VERSION_CODES.R ? ProfileCodec.VERSION_P : null;
    }

    /** Tells the callback on the executor. */
    public void reportResult(int code, Object data) {
        executor.execute(() -> callback.onResult(code, data));
    }

    /** An uncompressed asset; a compressed or missing one throws FileNotFoundException. */
    public FileInputStream openAsset(AssetManager assets, String name) throws IOException {
        return assets.openFd(name).createInputStream();
    }
}
