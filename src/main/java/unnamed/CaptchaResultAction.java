package unnamed;

import android.os.Handler;

import com.telmera.ar.app.ArApp;

import java.io.IOException;

/**
 * Kind 1 ends a login whose captcha was verified: it leaves the LoginFragment (first) and tells its
 * callback of the current user, and of the completion when it listens for that too. Kind 2 runs the
 * request (first) and hands a successful reply's body to the callback (second) through the handler
 * (third); a failure is only printed.
 */
public final class CaptchaResultAction implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public CaptchaResultAction(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                LoginFragment fragment = (LoginFragment) first;
                // LoginCallback leaves the login page itself; the other callbacks expect it gone.
                if (!(fragment.callback instanceof LoginCallback))
                    fragment.popBackStack();
                fragment.callback.onUserLoaded(ArApp.currentUser);
                if (fragment.callback instanceof CompletionCallback) {
                    ((CompletionCallback) fragment.callback).onDone(true);
                }
                break;
            }
            default: {
                try {
                    Response response = new HttpCall(ApiClient.client(), (HttpRequest) first).execute();
                    try {
                        if (response.code == 200 && response.body != null) {
                            ((Handler) third).post(new ResponseRunnable((ResponseCallback) second, response.body.string(), 0));
                        }
                    } finally {
                        response.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
