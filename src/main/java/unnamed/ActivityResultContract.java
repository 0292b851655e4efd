package unnamed;

/** What a result request asks for: here one runtime permission. */
public final class ActivityResultContract {
    public String[] createRequest(String permission) {
        return new String[]{permission};
    }
}
