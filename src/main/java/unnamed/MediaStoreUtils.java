package unnamed;

import android.net.Uri;

/** Glide's MediaStoreUtil: a content uri of the media provider. */
public final class MediaStoreUtils {
    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }
}
