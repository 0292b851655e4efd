package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * A merged helper: reading and writing ART profiles (which pass through in their own version),
 * HTTP header checks, and list snapshots.
 */
public final class ProfileCodec {
    public static final byte[] MAGIC_PROF = {'p', 'r', 'o', 0};
    public static final byte[] MAGIC_PROFM = {'p', 'r', 'm', 0};
    /** The version of a baseline profile asset, which Android 9 to 11 read as it is. */
    public static final byte[] VERSION_P = {'0', '1', '0', 0};

    /** The rest of the stream as one profile body in version. */
    public static ProfileEntry[] readProfile(InputStream input, byte[] version, String apkName) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = input.read(buffer)) > 0) {
            output.write(buffer, 0, read);
        }
        return new ProfileEntry[]{new ProfileEntry(version, output.toByteArray())};
    }

    /** A passed-through profile takes no metadata: the profile is returned as it is. */
    public static ProfileEntry[] readMetadata(InputStream input, byte[] metadataVersion, byte[] desiredVersion, ProfileEntry[] profile) {
        return profile;
    }

    /** Writes the bodies when all are in version; false (nothing written) otherwise. */
    public static boolean writeProfile(OutputStream output, byte[] version, ProfileEntry[] profile) throws IOException {
        for (ProfileEntry entry : profile) {
            if (!Arrays.equals(entry.version, version)) {
                return false;
            }
        }
        for (ProfileEntry entry : profile) {
            output.write(entry.data);
        }
        return true;
    }

    /** A header name: not empty, printable ASCII without spaces. */
    public static void checkName(String name) {
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c <= ' ' || c >= 0x7f) {
                throw new IllegalArgumentException("Unexpected char " + (int) c + " at " + i + " in header name: " + name);
            }
        }
    }

    /** A header value: printable ASCII or tabs. */
    public static void checkValue(String value, String name) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c != '\t' && (c < ' ' || c >= 0x7f)) {
                throw new IllegalArgumentException("Unexpected char " + (int) c + " at " + i + " in " + name + " value");
            }
        }
    }

    /** A copy that stays the same while the collection changes. */
    public static <T> ArrayList<T> toList(Collection<T> collection) {
        return new ArrayList<>(collection);
    }
}
