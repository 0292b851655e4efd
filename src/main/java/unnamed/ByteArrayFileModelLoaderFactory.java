package unnamed;

import java.io.File;

/**
 * kind 0 takes byte arrays, kind 1 takes data:image strings, and any other kind takes File models.
 * The type of payload depends on kind.
 */
public final class ByteArrayFileModelLoaderFactory implements ModelLoader {
  public final Object payload;
  public final int kind;

  public ByteArrayFileModelLoaderFactory(int kind, Object payload) {
    this.kind = kind;
    this.payload = payload;
  }

  @Override
  public boolean handles(Object model) {
    // Kind 0 and other kinds accept every model of their type. A model of the wrong type fails the
    // cast instead of returning false.
    switch (kind) {
      case 0:
        byte[] model2 = (byte[]) model;
        return true;
      case 1:
        // This matches on the string prefix only.
        return model.toString().startsWith("data:image");
    }
    File model3 = (File) model;
    return true;
  }

  @Override
  public LoadRequest buildLoadData(Object model, int width, int height, Options options) {
    switch (kind) {
      case 0:

        byte[] model2 = (byte[]) model;
        return new LoadRequest(
          new ObjectKey(model2),
          new DataFetcher(model2, 1, (KindProvider) payload));
      case 1:
        return new LoadRequest(
          new ObjectKey(model),
          new DataFetcher((ResourceProvider) payload, model.toString()));
    }

    File model3 = (File) model;
    return new LoadRequest(
      new ObjectKey(model3),
      new FileFetcher(0, model3, (ResourceProvider) payload));
  }
}
