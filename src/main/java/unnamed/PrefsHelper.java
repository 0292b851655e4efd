/*
 * Static helpers for typed and encrypted preference access, cursor column lookup, converting a TLS
 * session into a Handshake, small mapping and text utilities, and installing a baseline
 * compilation profile. The plain preference accessors resolve keys from string resources through
 * ArApp.appContext, which must be set before any of them runs. Encrypted values pass through a
 * cached package-name prefix, CryptoUtil and Base64, and both encrypted methods take the class
 * lock. installProfile and writeLastUpdateTime share a marker file in the app's files directory
 * that lets a later run skip a repeated install.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import com.telmera.ar.app.ArApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public abstract class PrefsHelper {
    /**
     * Cached result of getPackagePrefix, filled by the first call that finds it empty.
     */
    public static String packagePrefix;

    public static final SeekListener cache = new SeekListener(28);

    public static String getPackagePrefix(Context context) {
        if (TextUtils.isEmpty(packagePrefix)) {
            String packageName;
            try {
                packageName = context.getApplicationContext().getPackageName();
            } catch (Throwable t) {
                logThrowable(t);
                packageName = "";
            }
            // Padding with 28 zeros and keeping 24 chars always gives exactly 24 chars: package
            // "a.b" becomes "a.b" plus 21 zeros, and a 30-char name keeps its first 24.
            packagePrefix = (packageName + "0000000000000000000000000000").substring(0, 24);
        }
        return packagePrefix;
    }

    /**
     * Encrypts value with the package prefix and key, Base64-encodes the result and stores it
     * under key with an asynchronous apply. It shares the class lock with getEncryptedString.
     */
    public static synchronized void putEncryptedString(ErrorLogger errorLogger, Context context, String key, String value) {
        try {
            String prefix = getPackagePrefix(context);
            String encoded = null;
            try {
                // A null value or any encryption failure is swallowed here and leaves encoded
                // null, and that null is what gets stored.
                encoded = Base64Util.encode(CryptoUtil.encrypt(prefix, key, value.getBytes()));
            } catch (Exception ignored) {
            }
            // Only a non-empty value that failed to encode is reported; a null or empty value
            // stores null without a report.
            if (!TextUtils.isEmpty(value) && TextUtils.isEmpty(encoded)) {
                // Only the key is reported; the plain value must not leave the device
                AnalyticsLogger.report(errorLogger, "", "TriDesEncryptError", key);
            }
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, encoded).apply();
        } catch (Throwable t) {
            logThrowable(t);
        }
    }

    /**
     * Renders the stack trace into a string and swallows any error raised while doing so, so
     * callers inside catch blocks never get a second exception.
     */
    public static void logThrowable(Throwable t) {
        try {
            StringWriter stringWriter = new StringWriter();
            t.printStackTrace(new PrintWriter(stringWriter));
            stringWriter.toString();
        } catch (Throwable ignored) {
        }
    }

    /**
     * A given formatter takes precedence over the value's type. Without one, a null or
     * CharSequence is appended as-is (null becomes the text "null"), a Character as a single char,
     * and anything else through toString().
     */
    public static void appendValue(StringBuilder sb, Object value, ValueFormatter formatter) throws IOException {
        if (formatter != null) {
            sb.append((CharSequence) formatter.format(value));
        } else if (value == null || value instanceof CharSequence) {
            sb.append((CharSequence) value);
        } else if (value instanceof Character) {
            sb.append(((Character) value).charValue());
        } else {
            sb.append(value.toString());
        }
    }

    /**
     * Returns the decrypted text, or null when nothing is stored, the stored text is empty, or
     * decoding or decryption fails.
     */
    public static synchronized String getEncryptedString(ErrorLogger errorLogger, Context context, String key, String defValue) {
        String decoded = null;
        try {
            // When key is absent, defValue takes the stored string's place and goes through the
            // same decode and decryption.
            String string = PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
            if (!TextUtils.isEmpty(string)) {
                String prefix = getPackagePrefix(context);
                try {
                    decoded = new String(CryptoUtil.decrypt(prefix, key, Base64Util.decode(string)));
                } catch (Exception ignored) {
                }
            }
            if (!TextUtils.isEmpty(string) && TextUtils.isEmpty(decoded)) {
                // The report carries the key and the encoded string joined by a comma.
                AnalyticsLogger.report(errorLogger, "", "TriDesDecryptError", key + "," + string);
            }
        } catch (Exception e) {
            logThrowable(e);
        }
        return decoded;
    }

    /**
     * Type 1 yields an AndroidPlatform; 0 and every other value yield a DefaultPlatform.
     */
    public static Platform createPlatform(int type) {
        if (type != 0) {
            return type != 1 ? new DefaultPlatform() : new AndroidPlatform();
        }
        return new DefaultPlatform();
    }

    /**
     * Builds a Handshake from a live SSL session. It reports through ErrorReporter and returns
     * null when the cipher suite or protocol is null, or when either names no real algorithm.
     */
    public static Handshake toHandshake(SSLSession sslSession) {
        List<Certificate> list = EmptyLists.EMPTY;
        String cipherSuite = sslSession.getCipherSuite();
        if (cipherSuite == null) {
            ErrorReporter.failCheck("cipherSuite == null");
            return null;
        } else if (cipherSuite.equals("TLS_NULL_WITH_NULL_NULL") || cipherSuite.equals("SSL_NULL_WITH_NULL_NULL")) {
            ErrorReporter.failValidation(StringFormatter.concat("cipherSuite == ", cipherSuite));
            return null;
        } else {
            CipherSuite suite = CipherSuite.Companion.forJavaName(cipherSuite);
            String protocol = sslSession.getProtocol();
            if (protocol == null) {
                ErrorReporter.failCheck("tlsVersion == null");
                return null;
            } else if (!"NONE".equals(protocol)) {
                TlsVersion tlsVersion = TlsVersionParser.parse(protocol);
                try {
                    // An unverified peer leaves the peer list empty instead of failing the
                    // conversion.
                    Certificate[] peerCertificates = sslSession.getPeerCertificates();
                    if (peerCertificates != null) {
                        // The array is copied before wrapping, so later changes to the session's
                        // array cannot reach the list.
                        list = CertificateUtils.toImmutableList(Arrays.copyOf(peerCertificates, peerCertificates.length));
                    }
                } catch (SSLPeerUnverifiedException ignored) {
                }
                Certificate[] localCertificates = sslSession.getLocalCertificates();
                // Local certificates become the empty list when the session has none.
                return new Handshake(tlsVersion, suite, localCertificates != null ? CertificateUtils.toImmutableList(Arrays.copyOf(localCertificates, localCertificates.length)) : EmptyLists.EMPTY, new CertificateHolder(2, list));
            } else {
                ErrorReporter.failValidation("tlsVersion == NONE");
                return null;
            }
        }
    }

    /**
     * Reads the default preferences under the text of the string resource keyResId. getInt,
     * getLong and getString follow the same pattern.
     */
    public static boolean getBoolean(int keyResId, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(ArApp.appContext).getBoolean(ArApp.appContext.getString(keyResId), defValue);
    }

    /**
     * Tries the plain name, then the backtick-quoted name, then on API 25 and lower a suffix
     * match. If all fail it reports the available columns and returns 0 when the report returns.
     */
    public static final int getColumnIndexOrThrow(Cursor cursor, String name) {
        int columnIndex = cursor.getColumnIndex(name);
        if (columnIndex < 0) {
            columnIndex = cursor.getColumnIndex("`" + name + "`");
            if (columnIndex < 0) {
                columnIndex = -1;
                // Older platforms may report column names with a table prefix
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && name.length() != 0) {
                    String[] columnNames = cursor.getColumnNames();
                    String suffix = ".".concat(name);
                    String quotedSuffix = "." + name + "`";
                    int i = 0;
                    for (String columnName : columnNames) {
                        // For name "id", column "t.id" (length 4, at least 2 more than the name)
                        // ends with ".id" and matches, as does "`t.id`" through the quoted suffix.
                        // The first match in column order wins.
                        if (columnName.length() >= name.length() + 2
                                && (columnName.endsWith(suffix) || columnName.charAt(0) == '`' && columnName.endsWith(quotedSuffix))) {
                            columnIndex = i;
                            break;
                        }
                        i++;
                    }
                }
            }
        }
        if (columnIndex >= 0) {
            return columnIndex;
        }
        String availableColumns;
        try {
            // Column names are joined with ", " only for the error text; a failure here is logged
            // and leaves the list empty.
            String[] columnNames = cursor.getColumnNames();
            StringBuilder sb = new StringBuilder();
            int count = 0;
            for (String columnName : columnNames) {
                if (++count > 1) {
                    sb.append(", ");
                }
                appendValue(sb, columnName, null);
            }
            availableColumns = sb.toString();
        } catch (Exception e) {
            Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e);
            availableColumns = "";
        }
        ErrorReporter.failConcat("column '", name, "' does not exist. Available columns: ", availableColumns);
        return 0;
    }

    /**
     * Same lookup and failure handling as getColumnIndexOrThrow.
     */
    public static int columnIndexOf(Cursor cursor, String name) {
        return getColumnIndexOrThrow(cursor, name);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }

    public static int getInt(int keyResId, int defValue) {
        return PreferenceManager.getDefaultSharedPreferences(ArApp.appContext).getInt(ArApp.appContext.getString(keyResId), defValue);
    }

    public static long getLong(int keyResId, long defValue) {
        return PreferenceManager.getDefaultSharedPreferences(ArApp.appContext).getLong(ArApp.appContext.getString(keyResId), defValue);
    }

    public static String getString(int keyResId, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(ArApp.appContext).getString(ArApp.appContext.getString(keyResId), defValue);
    }

    /**
     * Stores lastUpdateTime as an 8-byte big-endian long in the marker file that installProfile
     * reads back. Write errors are ignored, so a failed write only means the next non-forced run
     * installs again.
     */
    public static void writeLastUpdateTime(PackageInfo packageInfo, File targetDir) {
        File file = new File(targetDir, "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
        try (DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(file))) {
            dataOutputStream.writeLong(packageInfo.lastUpdateTime);
        } catch (IOException ignored) {
        }
    }

    /**
     * Maps 3 to SRC_OVER, 9 to SRC_ATOP, 14 to MULTIPLY, 15 to SCREEN and 16 to ADD. 5 and every
     * other value give SRC_IN.
     */
    public static PorterDuff.Mode toPorterDuffMode(int value) {
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        if (value == 3) {
            return PorterDuff.Mode.SRC_OVER;
        }
        if (value == 5) {
            return mode;
        }
        if (value == 9) {
            return PorterDuff.Mode.SRC_ATOP;
        }
        switch (value) {
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return mode;
        }
    }

    /**
     * Only the first commitNow flag is read: true writes synchronously with commit, while no flag
     * or false queues the write with apply. The other put methods follow the same rule.
     */
    public static void putBoolean(int keyResId, boolean value, boolean... commitNow) {
        if (commitNow.length <= 0 || !commitNow[0]) {
            PreferenceManager.getDefaultSharedPreferences(ArApp.appContext).edit().putBoolean(ArApp.appContext.getString(keyResId), value).apply();
        } else {
            PreferenceManager.getDefaultSharedPreferences(ArApp.appContext).edit().putBoolean(ArApp.appContext.getString(keyResId), value).commit();
        }
    }

    public static void putInt(int keyResId, int value, boolean... commitNow) {
        if (commitNow.length <= 0 || !commitNow[0]) {
            PreferenceManager.getDefaultSharedPreferences(ArApp.appContext).edit().putInt(ArApp.appContext.getString(keyResId), value).apply();
        } else {
            PreferenceManager.getDefaultSharedPreferences(ArApp.appContext).edit().putInt(ArApp.appContext.getString(keyResId), value).commit();
        }
    }

    public static void putLong(int keyResId, long value, boolean... commitNow) {
        if (commitNow.length <= 0 || !commitNow[0]) {
            PreferenceManager.getDefaultSharedPreferences(ArApp.appContext).edit().putLong(ArApp.appContext.getString(keyResId), value).apply();
        } else {
            PreferenceManager.getDefaultSharedPreferences(ArApp.appContext).edit().putLong(ArApp.appContext.getString(keyResId), value).commit();
        }
    }

    /**
     * Sums getElevation over every View ancestor, so parents at 2 and 4 give 6. The stored value
     * is updated and the state refreshed only when the overlay provider exists and is enabled and
     * the sum has changed.
     */
    public static void setParentAbsoluteElevation(View view, ComponentState componentState) {
        ElevationOverlayProvider elevationOverlayProvider = componentState.params.elevationOverlayProvider;
        if (elevationOverlayProvider != null && elevationOverlayProvider.enabled) {
            ViewParent parent = view.getParent();
            float elevation = 0.0f;
            while (parent instanceof View) {
                elevation += ((View) parent).getElevation();
                parent = parent.getParent();
            }
            ComponentParams params = componentState.params;
            if (params.parentAbsoluteElevation != elevation) {
                params.parentAbsoluteElevation = elevation;
                componentState.refresh();
            }
        }
    }

    public static void putString(int keyResId, String value, boolean... commitNow) {
        if (commitNow.length <= 0 || !commitNow[0]) {
            PreferenceManager.getDefaultSharedPreferences(ArApp.appContext).edit().putString(ArApp.appContext.getString(keyResId), value).apply();
        } else {
            PreferenceManager.getDefaultSharedPreferences(ArApp.appContext).edit().putString(ArApp.appContext.getString(keyResId), value).commit();
        }
    }

    /**
     * Strips a "|" margin from each line, together with any whitespace before it. Lines without
     * the bar stay unchanged, and a blank first or last line is dropped. For lines "", "  |a", "
     * |b", "" the result is "a" and "b" joined by a newline.
     */
    public static String prefixLines(String text) {
        if (!StringExtensions.isBlank("|")) {
            LineIterator lineIterator = new LineIterator(text);
            List lines;
            // The lines are collected into a list first so the last index is known before the
            // loop.
            if (!lineIterator.hasNext()) {
                lines = EmptyLists.EMPTY;
            } else {
                Object first = lineIterator.next();
                if (!lineIterator.hasNext()) {
                    lines = ListFactory.listOf(first);
                } else {
                    ArrayList collected = new ArrayList<>();
                    collected.add(first);
                    while (lineIterator.hasNext()) {
                        collected.add(lineIterator.next());
                    }
                    lines = collected;
                }
            }
            int length = text.length();
            int lastIndex = lines.size() - 1;
            ArrayList result = new ArrayList();
            int i = 0;
            for (Object item : lines) {
                if (i < 0) {
                    throw new ArithmeticException("Index overflow has happened.");
                }
                String line = (String) item;
                // Blank first and last lines are dropped
                if ((i == 0 || i == lastIndex) && StringExtensions.isBlank(line)) {
                    line = null;
                } else {
                    int lineLength = line.length();
                    int start = 0;
                    while (true) {
                        if (start >= lineLength) {
                            // -1 marks a line made only of whitespace, which is kept as it is.
                            start = -1;
                            break;
                        }
                        char c = line.charAt(start);
                        if (!Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
                            break;
                        }
                        start++;
                    }
                    if (start != -1 && HeaderUtil.startsWith(line, "|", start, false)) {
                        line = line.substring("|".length() + start);
                    }
                }
                if (line != null) {
                    result.add(line);
                }
                i++;
            }
            // Kept lines are joined with newline separators into a builder presized to the input
            // length.
            StringBuilder sb = new StringBuilder(length);
            CollectionJoiner.joinTo(result, sb, "\n", "", "", "...", null);
            return sb.toString();
        }
        ErrorReporter.failArgument("marginPrefix must be non-blank string.");
        return null;
    }

    /**
     * Copies the baseline profile from the APK assets into the platform's current-profile file for
     * this package, transcoded to the device's format, and reports each outcome to resultCallback
     * with a numeric code. With perform false it first reads the marker file and skips when it
     * holds the package's current lastUpdateTime. ProfileStatusStore ends up true only when the
     * profile was written and perform is true.
     */
    public static void installProfile(
            Context context,
            Executor executor,
            ProfileResultCallback resultCallback,
            boolean perform) {
        Context applicationContext = context.getApplicationContext();

        // Get context info: package name, AssetManager, source directory name
        String packageName = applicationContext.getPackageName();
        ApplicationInfo applicationInfo = applicationContext.getApplicationInfo();
        AssetManager assets = applicationContext.getAssets();
        String apkFileName = new File(applicationInfo.sourceDir).getName();

        // Get package info
        PackageInfo packInfo;
        PackageManager pm = context.getPackageManager();

        try {
            packInfo = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException exception) {
            // An unknown package is reported with code 7, and the status is stored as false before
            // returning.
            resultCallback.onResult(7, exception);

            ProfileStatusStore.update(context, false);
            return;
        }

        File filesDir = context.getFilesDir();

        if (!perform) {
            // Skip when the profile was already written for the current package update
            boolean isVersionMatch = false;
            // The marker must hold exactly the lastUpdateTime that writeLastUpdateTime stored; an
            // unreadable or short file counts as a mismatch.
            File lastUpdateFile = new File(filesDir, "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
            if (lastUpdateFile.exists()) {
                try (
                        DataInputStream input = new DataInputStream(
                                new FileInputStream(lastUpdateFile)
                        )) {
                    long lastUpdate = input.readLong();
                    isVersionMatch = lastUpdate == packInfo.lastUpdateTime;
                } catch (IOException ignored) {
                    isVersionMatch = false;
                }
                if (isVersionMatch) {
                    // Code 2 is sent only on a match; a mismatch or a missing marker falls through
                    // to a full install.
                    resultCallback.onResult(2, null);
                }
            }
            if (isVersionMatch) {
                Log.d("ProfileInstaller", "Skipping profile installation for " + context.getPackageName());
                ProfileStatusStore.update(context, false);
                return;
            }
        }

        Log.d("ProfileInstaller", "Installing profile for " + context.getPackageName());

        byte[] magic = ProfileCodec.MAGIC_PROF;
        File curProfile = new File(
                new File(
                        "/data/misc/profiles/cur/0",
                        packageName
                ), "primary.prof");

        ProfileInstallRequest installRequest =
                new ProfileInstallRequest(
                        assets,
                        executor,
                        resultCallback,
                        apkFileName,
                        curProfile);
        byte[] desiredVersion = installRequest.desiredVersion;
        boolean profileInstalled;
        // A null desiredVersion ends the install with code 3 and the SDK level.
        if (desiredVersion == null) {
            installRequest.reportResult(3, Build.VERSION.SDK_INT);
            profileInstalled = false;
        } else if (curProfile.canWrite()) {
            // Set before transcoding and writing, because both check it.
            installRequest.deviceSupportsAot = true;

            // Read the baseline profile from the assets
            FileInputStream profileStream;
            try {
                profileStream = installRequest.openAsset(assets, "dexopt/baseline.prof");
            } catch (FileNotFoundException e) {
                resultCallback.onResult(6, e);
                profileStream = null;
            } catch (IOException e) {
                resultCallback.onResult(7, e);
                profileStream = null;
            }
            if (profileStream != null) {
                ProfileEntry[] profile;
                try {
                    // The first 4 bytes must equal the profile magic, and the next 4 are the
                    // version handed to readProfile. A bad magic is reported as code 8 and a read
                    // error as code 7, and either leaves profile null.
                    if (!Arrays.equals(magic, StreamUtil.readBytes(profileStream, 4))) {
                        throw new IllegalStateException("Invalid magic");
                    }
                    profile = ProfileCodec.readProfile(profileStream, StreamUtil.readBytes(profileStream, 4), installRequest.apkName);
                } catch (IOException e) {
                    resultCallback.onResult(7, e);
                    profile = null;
                } catch (IllegalStateException e) {
                    resultCallback.onResult(8, e);
                    profile = null;
                } finally {
                    try {
                        // The stream is closed whatever happened while reading it.
                        profileStream.close();
                    } catch (IOException e) {
                        resultCallback.onResult(7, e);
                    }
                }
                installRequest.profile = profile;
            }

            // Some platform versions also need the profile metadata
            ProfileEntry[] baseProfile = installRequest.profile;
            if (baseProfile != null) {
                int sdk = Build.VERSION.SDK_INT;
                // Metadata is merged only on API 24, 25 and 31 to 33, and only after the base
                // profile was read.
                if (sdk == Build.VERSION_CODES.N || sdk == Build.VERSION_CODES.N_MR1 || (sdk >= Build.VERSION_CODES.S && sdk <= Build.VERSION_CODES.TIRAMISU)) {
                    ProfileInstallRequest metadataRequest;
                    try (FileInputStream metadataStream = installRequest.openAsset(assets, "dexopt/baseline.profm")) {
                        if (metadataStream != null) {
                            if (!Arrays.equals(ProfileCodec.MAGIC_PROFM, StreamUtil.readBytes(metadataStream, 4))) {
                                throw new IllegalStateException("Invalid magic");
                            }
                            // On success the merged entries replace the base profile. A missing
                            // file (code 9), a read error (code 7) or a null stream leaves the
                            // base profile in place, while a bad magic (code 8) clears it.
                            installRequest.profile = ProfileCodec.readMetadata(metadataStream, StreamUtil.readBytes(metadataStream, 4), desiredVersion, baseProfile);
                            metadataRequest = installRequest;
                        } else {
                            metadataRequest = null;
                        }
                    } catch (FileNotFoundException e) {
                        resultCallback.onResult(9, e);
                        metadataRequest = null;
                    } catch (IOException e) {
                        resultCallback.onResult(7, e);
                        metadataRequest = null;
                    } catch (IllegalStateException e) {
                        installRequest.profile = null;
                        resultCallback.onResult(8, e);
                        metadataRequest = null;
                    }
                    if (metadataRequest != null) {
                        installRequest = metadataRequest;
                    }
                }
            }

            // Transcode the profile into the format of this device
            ProfileResultCallback requestCallback = installRequest.callback;
            ProfileEntry[] profileData = installRequest.profile;
            byte[] version = installRequest.desiredVersion;
            // Transcoding needs both entries and a target version. The output is the profile
            // magic, then the target version, then the entries encoded for that version.
            if (profileData != null && version != null) {
                if (!installRequest.deviceSupportsAot) {
                    ErrorReporter.failCheck("This device doesn't support aot. Did you call deviceSupportsAotProfile()?");
                    return;
                }
                try (ByteArrayOutputStream output = new ByteArrayOutputStream()) {
                    output.write(magic);
                    output.write(version);
                    if (ProfileCodec.writeProfile(output, version, profileData)) {
                        installRequest.transcodedProfile = output.toByteArray();
                    } else {
                        // writeProfile returning false is reported as code 5 and leaves nothing to
                        // write.
                        requestCallback.onResult(5, null);
                    }
                } catch (IOException e) {
                    requestCallback.onResult(7, e);
                } catch (IllegalStateException e) {
                    requestCallback.onResult(8, e);
                }
                // Entries are dropped once transcoded or failed, so only transcodedProfile carries
                // on.
                installRequest.profile = null;
            }

            // Write the transcoded profile
            byte[] transcoded = installRequest.transcodedProfile;
            if (transcoded == null) {
                profileInstalled = false;
            } else {
                if (!installRequest.deviceSupportsAot) {
                    ErrorReporter.failCheck("This device doesn't support aot. Did you call deviceSupportsAotProfile()?");
                    return;
                }
                try {
                    try (InputStream input = new ByteArrayInputStream(transcoded);
                         OutputStream output = new FileOutputStream(installRequest.targetFile)) {
                        byte[] buffer = new byte[512];
                        int read;
                        // Copies the bytes to the target file in 512-byte chunks, and code 1 is
                        // reported once all are written.
                        while ((read = input.read(buffer)) > 0) {
                            output.write(buffer, 0, read);
                        }
                        installRequest.reportResult(1, null);
                    }
                    profileInstalled = true;
                } catch (FileNotFoundException e) {
                    installRequest.reportResult(6, e);
                    profileInstalled = false;
                } catch (IOException e) {
                    installRequest.reportResult(7, e);
                    profileInstalled = false;
                } finally {
                    // Both buffers are cleared whether or not the write succeeded.
                    installRequest.transcodedProfile = null;
                    installRequest.profile = null;
                }
            }
            // The marker is written only after a successful write, so a failed install is tried
            // again on the next run with perform false.
            if (profileInstalled) {
                writeLastUpdateTime(packInfo, filesDir);
            }
        } else {
            installRequest.reportResult(4, null);
            profileInstalled = false;
        }

        // Even a successful install stores false when perform is false.
        ProfileStatusStore.update(context, profileInstalled && perform);
    }

}
