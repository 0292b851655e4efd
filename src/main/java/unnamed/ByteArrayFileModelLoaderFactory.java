/*
 * Model loader whose behaviour is picked by kind: kind 0 takes a byte array, kind 1 accepts models
 * whose string form starts with "data:image", and any other kind takes a File. handles() and
 * buildLoadData() share that switch. In buildLoadData(), payload is cast to the provider type the
 * chosen fetcher needs, so kind and payload must be paired to match, or the cast throws
 * ClassCastException.
 */
package unnamed;

import java.io.File;

public final class ByteArrayFileModelLoaderFactory implements ModelLoader {
  public final Object payload;
  public final int kind;

  public ByteArrayFileModelLoaderFactory(int kind, Object payload) {
    this.kind = kind;
    this.payload = payload;
  }

  @Override
  public boolean handles(Object model) {
    switch (kind) {
      case 0:
        byte[] bytes = (byte[]) model;
        return true;
      case 1:
        return model.toString().startsWith("data:image");
    }
    File file = (File) model;
    return true;
  }

  @Override
  public LoadRequest buildLoadData(Object model, int width, int height, Options options) {
    switch (kind) {
      case 0:

        byte[] bytes = (byte[]) model;
        return new LoadRequest(
          new ObjectKey(bytes),
          new DataFetcher(bytes, 1, (KindProvider) payload));
      case 1:
        return new LoadRequest(
          new ObjectKey(model),
          new DataFetcher((ResourceProvider) payload, model.toString()));
    }

    File file = (File) model;
    return new LoadRequest(
      new ObjectKey(file),
      new FileFetcher(0, file, (ResourceProvider) payload));
  }
}
