package unnamed;

import com.telmera.ar.app.ArApp;

/**
 * Kind 0 takes the createUser.do reply, the new server user, into the current user.
 */
public final class RequestOptions2 implements ResponseCallback {
    public final int kind;

    public RequestOptions2(int kind) {
        this.kind = kind;
    }

    @Override
    public void handleResult(String result) {
        ArApp.currentUser.update(result);
    }
}
