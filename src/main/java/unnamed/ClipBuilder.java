package unnamed;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builder for a {@link Rule}.
 */
public interface ClipBuilder {
	/**
	 * Construct and return a Rule instance.
	 *
	 * @return The configured rule.
	 */
	public Rule build();

	/**
	 * Sets the link URI of the Rule.
	 *
	 * @param linkUri The URI.
	 */
	void setLinkUri(Uri linkUri);

	/**
	 * Sets the flags of the Rule.
	 *
	 * @param flags The flags.
	 */
	void setFlags(int flags);

	/**
	 * Sets the extras of the Rule.
	 *
	 * @param extras The extras bundle.
	 */
	void setExtras(Bundle extras);
}
