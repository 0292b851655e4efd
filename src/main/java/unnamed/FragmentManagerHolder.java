package unnamed;

/**
 * One class in several roles, told apart by kind. 24: Glide's pool factory for engine jobs, value
 * the engine job factory. 27: Room's DBRefHolder, value the open database wrapper (null until
 * opened). Other kinds hold what their callers give.
 */
public final class FragmentManagerHolder {
    public final int kind;
    public Object value;

    public FragmentManagerHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public FragmentManagerHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    /** Kind 31: ContentInfoCompat's builder, value the platform builder of a payload from source. */
    public FragmentManagerHolder(android.content.ClipData clip, int source) {
        this.kind = 31;
        this.value = new android.view.ContentInfo.Builder(clip, source);
    }

    public void setLinkUri(android.net.Uri linkUri) {
        ((android.view.ContentInfo.Builder) value).setLinkUri(linkUri);
    }

    public void setExtras(android.os.Bundle extras) {
        ((android.view.ContentInfo.Builder) value).setExtras(extras);
    }

    public android.view.ContentInfo build() {
        return ((android.view.ContentInfo.Builder) value).build();
    }
}
