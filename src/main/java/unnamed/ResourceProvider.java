package unnamed;

/** Opens or decodes a model's data for a fetcher (Glide's FileLoader.FileOpener, DataUrlLoader.DataDecoder). */
public interface ResourceProvider {
}
