package unnamed;

import java.net.HttpURLConnection;

/**
 * The request and response of a call in flight; codec.cancel() breaks it off.
 */
public final class Exchange {
    public final Codec codec;

    public Exchange(HttpURLConnection connection) {
        this.codec = connection::disconnect;
    }

    public interface Codec {
        void cancel();
    }
}
