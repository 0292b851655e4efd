package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class MediaStoreUriLoader implements ModelLoader {
  public final Context context;
  public final ModelLoader fileLoader;

  public final ModelLoader imageLoader;


  public final Class dataClass;

  public MediaStoreUriLoader(Context context, ModelLoader imageLoader, ModelLoader fileLoader,
                      Class dataClass) {
    // The application context is kept so the loader holds no activity.
    this.context = context.getApplicationContext();
    this.imageLoader = imageLoader;
    this.fileLoader = fileLoader;
    this.dataClass = dataClass;
  }

  @Override
  public boolean handles(Object model) {
    // Below API 29 this returns false, so the Uri is left to other loaders. The model must be a
    // Uri or the cast throws.
    return Build.VERSION.SDK_INT >= 29 && MediaStoreUtils.isMediaStoreUri((Uri) model);
  }

  @Override
  public LoadRequest buildLoadData(Object model, int width, int height, Options options) {
    Uri source = (Uri) model;
    return new LoadRequest(
      new ObjectKey(source),
      new MediaStoreFetcher(context, imageLoader, fileLoader, source, width, height, options, dataClass));
  }
}
