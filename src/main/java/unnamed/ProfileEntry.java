package unnamed;

/**
 * The body of a read profile (what follows its magic and version) with the version it is in.
 */
public final class ProfileEntry {
    public final byte[] version;
    public final byte[] data;

    public ProfileEntry(byte[] version, byte[] data) {
        this.version = version;
        this.data = data;
    }
}
