/*
 * Static helpers. report appends one comma-joined line per error to an ErrorLogger's list, and
 * recordError does the same with a throwable's text. gzip and gunzip compress or expand whole byte
 * arrays in memory.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * The payment SDK's error reports (into an ErrorLogger; a null logger records nothing) and its
 * gzip coding of bodies.
 */
public final class AnalyticsLogger {
    public static void report(ErrorLogger logger, String category, String code, String detail) {
        if (logger != null) {
            // For example, category pay, code 500 and detail timeout give the line
            // pay,500,timeout; commas inside the parts are not escaped.
            logger.errors.add(category + "," + code + "," + detail);
        }
    }

    public static void recordError(ErrorLogger logger, String category, String code, Throwable t) {
        report(logger, category, code, String.valueOf(t));
    }

    public static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The gzip stream is closed before the output is read, which writes the trailer, so the
        // returned bytes are complete.
        try (GZIPOutputStream gzip = new GZIPOutputStream(output)) {
            gzip.write(data);
        }
        return output.toByteArray();
    }

    public static byte[] gunzip(byte[] data) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data))) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = gzip.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }
        }
        return output.toByteArray();
    }
}
