/*
 * Model loader for media store Uris on API 29 and later: handles() accepts a Uri only there.
 * buildLoadData() keys the load on the Uri and hands both delegate loaders, the size, the options
 * and the wanted data class to a MediaStoreFetcher.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class MediaStoreUriLoader implements ModelLoader {
  public final Context context;
  public final ModelLoader uriDelegate;

  public final ModelLoader fileDelegate;


  public final Class dataClass;

  public MediaStoreUriLoader(Context context, ModelLoader fileDelegate, ModelLoader uriDelegate,
                      Class dataClass) {
    // The application context is kept so the loader doesn't hold on to a shorter-lived context.
    this.context = context.getApplicationContext();
    this.fileDelegate = fileDelegate;
    this.uriDelegate = uriDelegate;
    this.dataClass = dataClass;
  }

  @Override
  public boolean handles(Object model) {
    return Build.VERSION.SDK_INT >= 29 && MediaStoreUtils.isMediaStoreUri((Uri) model);
  }

  @Override
  public LoadRequest buildLoadData(Object model, int width, int height, Options options) {
    Uri source = (Uri) model;
    return new LoadRequest(
      new ObjectKey(source),
      new MediaStoreFetcher(context, fileDelegate, uriDelegate, source, width, height, options, dataClass));
  }
}
