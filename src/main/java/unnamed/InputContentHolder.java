/*
 * Wraps a platform InputContentInfo and forwards each call to it; unwrap returns the wrapped
 * object itself.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/** InputContentInfoCompat: the content an input method commits, with its read permission. */
public final class InputContentHolder {
    public final InputContentInfo info;

    public InputContentHolder(InputContentInfo info) {
        this.info = info;
    }

    /**
     * Asks for temporary read access to the content URI; do this before reading from it.
     */
    public void requestPermission() {
        info.requestPermission();
    }

    public Object unwrap() {
        return info;
    }

    public ClipDescription getDescription() {
        return info.getDescription();
    }

    public Uri getContentUri() {
        return info.getContentUri();
    }

    public Uri getLinkUri() {
        return info.getLinkUri();
    }
}
