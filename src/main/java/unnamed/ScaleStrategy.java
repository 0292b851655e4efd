package unnamed;

/** How a bitmap is scaled while decoding (Glide's DownsampleStrategy); OPTION carries it in a load's options. */
public abstract class ScaleStrategy {
    public static final Option OPTION = new Option("com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", null,
            (keyBytes, value, messageDigest) -> {
            });
}
