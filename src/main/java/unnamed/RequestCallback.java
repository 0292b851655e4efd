package unnamed;

/** What a result request asks for (androidx's ActivityResultContract): here one runtime permission. */
public final class RequestCallback {
    public String[] createRequest(String permission) {
        return new String[]{permission};
    }
}
