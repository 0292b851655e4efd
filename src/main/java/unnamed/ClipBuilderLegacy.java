package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/** ContentInfoCompat's builder for API levels before 31: the payload's clip, source, link and extras. */
public final class ClipBuilderLegacy {
    public ClipData clipData;
    public int source;
    public Uri linkUri;
    public Bundle extras;

    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public ContentInfo build() {
        return new ContentInfo.Builder(clipData, source).setLinkUri(linkUri).setExtras(extras).build();
    }
}
