package unnamed;

/**
 * Provides access to a {@link Source}.
 */
public interface SourceProvider extends SourceBase {
	/**
	 * Returns a Source instance for accessing the contents of this provider.
	 *
	 * @return a source for accessing the contents of this provider.
	 */
	Source getSource();
}
