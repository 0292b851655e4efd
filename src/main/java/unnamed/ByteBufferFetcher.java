package unnamed;

import java.nio.ByteBuffer;

/** Holds a ByteBuffer that is rewound before each read (Glide's ByteBufferRewinder). */
public final class ByteBufferFetcher extends DataFetcher {
    public ByteBufferFetcher(ByteBuffer buffer, int kind) {
        super(buffer, kind, null);
    }
}
