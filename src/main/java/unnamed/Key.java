package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** A cache key of the image loader (Glide's Key): writes what makes it unique into a digest. */
public interface Key {
    Charset CHARSET = Charset.forName("UTF-8");

    void update(MessageDigest messageDigest);
}
