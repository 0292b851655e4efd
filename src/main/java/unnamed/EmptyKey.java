package unnamed;

import java.security.MessageDigest;

/** The signature of a load that has none (Glide's EmptySignature). */
public final class EmptyKey implements Key {
    public static final EmptyKey INSTANCE = new EmptyKey();

    @Override
    public void update(MessageDigest messageDigest) {
    }
}
