package unnamed;

/**
 * The base of SourceProvider.
 */
public interface SourceBase {
}
