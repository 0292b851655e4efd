/*
 * Keeps what a media-store uri load needs: the context, one loader for the uri's file and one for
 * the uri itself, plus size, options and the data class.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

/** Reads a media-store uri, through its file when there is one (Glide's QMediaStoreUriLoader.QMediaStoreUriFetcher). */
public final class MediaStoreFetcher extends DataFetcher {
    public final Context context;
    public final ModelLoader fileDelegate;
    public final ModelLoader uriDelegate;
    public final int width;
    public final int height;
    public final Options options;
    public final Class dataClass;

    public MediaStoreFetcher(Context context, ModelLoader fileDelegate, ModelLoader uriDelegate, Uri uri, int width, int height, Options options, Class dataClass) {
        // The uri goes to the base with 0 and null for its other two arguments.
        super(uri, 0, null);
        this.context = context;
        this.fileDelegate = fileDelegate;
        this.uriDelegate = uriDelegate;
        this.width = width;
        this.height = height;
        this.options = options;
        this.dataClass = dataClass;
    }
}
