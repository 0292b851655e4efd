package unnamed;

/**
 * Core's ContentInfoCompat, as a Transformer or ClipBuilder hands it on.
 */
public interface ContentInfoCompat {
}
