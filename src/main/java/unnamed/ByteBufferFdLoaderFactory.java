/*
 * Picks, by the kind given to the constructor, the data class it reports and the object it builds
 * around each model. Kind 0 works with a ByteBuffer wrapped in a ByteBufferFetcher, and kind 1
 * wraps any model in a DefaultRewinder while getDataClass throws. Every other kind works with a
 * ParcelFileDescriptor wrapped in a ParcelFileDescriptorRewinder.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.nio.ByteBuffer;

public final class ByteBufferFdLoaderFactory implements DataFetcherFactory {
    public final int kind;

    public ByteBufferFdLoaderFactory(int fetcherKind) {
        kind = fetcherKind;
    }

    @Override
    public Class getDataClass() {
        switch (kind) {
            default: return ParcelFileDescriptor.class;
            case 1: throw new UnsupportedOperationException("Not implemented");
            case 0: return ByteBuffer.class;
        }
    }

    @Override
    public DataFetcher createFetcher(Object model) {
        switch (kind) {
            default: return new com.bumptech.glide.load.data.ParcelFileDescriptorRewinder((ParcelFileDescriptor) model);
            case 1: return new DefaultRewinder(model);
            case 0: return new ByteBufferFetcher((ByteBuffer) model, 0);
        }
    }
}
