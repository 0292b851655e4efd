package unnamed;

import com.telmera.ar.app.ArApp;

/**
 * The callback of a result request (see ActivityResultRegistry.register) and of server replies.
 * Kind 0 takes the createUser.do reply, the new server user, into the current user.
 */
public final class ResultCallback implements ResponseCallback {
    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void handleResult(String result) {
        ArApp.currentUser.update(result);
    }
}
