package unnamed;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builder for a {@link ContentInfoCompat}.
 */
public interface ClipBuilder {
	/**
	 * Construct and return a ContentInfoCompat instance.
	 *
	 * @return The configured ContentInfoCompat.
	 */
	public ContentInfoCompat build();

	/**
	 * Sets the link URI of the ContentInfoCompat.
	 *
	 * @param linkUri The URI.
	 */
	void setLinkUri(Uri linkUri);

	/**
	 * Sets the flags of the ContentInfoCompat.
	 *
	 * @param flags The flags.
	 */
	void setFlags(int flags);

	/**
	 * Sets the extras of the ContentInfoCompat.
	 *
	 * @param extras The extras bundle.
	 */
	void setExtras(Bundle extras);
}
