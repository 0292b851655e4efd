package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The body of a response, read once as UTF-8 text.
 */
public final class ResponseBody {
    public final InputStream source;

    public ResponseBody(InputStream source) {
        this.source = source;
    }

    public String string() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = source.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    public void close() {
        try {
            source.close();
        } catch (IOException ignored) {
        }
    }
}
