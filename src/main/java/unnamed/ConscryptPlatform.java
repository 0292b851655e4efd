package unnamed;

import org.conscrypt.Conscrypt;

/**
 * Whether Conscrypt can run here (its native library loads).
 */
public final class ConscryptPlatform {
    public static final boolean isSupported = Conscrypt.isAvailable();
}
