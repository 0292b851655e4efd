package unnamed;

/** Turns a model (a file, bytes, a uri...) into the data a load reads (Glide's ModelLoader). */
public interface ModelLoader {
    boolean handles(Object model);

    LoadRequest buildLoadData(Object model, int width, int height, Options options);
}
