package unnamed;

import java.io.File;

/** Reads a file model through its opener (Glide's FileLoader.FileFetcher). */
public final class FileFetcher extends DataFetcher {
    public FileFetcher(int kind, File file, ResourceProvider opener) {
        super(file, kind, opener);
    }
}
