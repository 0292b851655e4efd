/*
 * Reacts to account results. onUserLoaded pops the back stack and shows a toast with the user's
 * phone, using the binding wording for mode 0 and the welcome wording for any other mode. onDone
 * refreshes the host's views only when it is added, then reloads both chat clients whatever the
 * outcome.
 */
package unnamed;

import android.widget.Toast;

import com.telmera.ar.app.ArApp;
import com.telmera.ar.user.result.User;

// 登录成功回调
public final class LoginCallback implements UserCallback, CompletionCallback {
    public final int mode;
    public final AccountFragment host;

    public LoginCallback(AccountFragment accountFragment, int loginMode) {
        mode = loginMode;
        host = accountFragment;
    }

    @Override
    public void onUserLoaded(User user) {
        switch (mode) {
            case 0:
                host.popBackStack();
                Toast.makeText(ArApp.appContext, "绑定成功, " + user.phone, Toast.LENGTH_SHORT).show();
                break;
            default:
                host.popBackStack();
                Toast.makeText(ArApp.appContext, "欢迎回来, " + user.phone, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDone(boolean success) {
        // Views refresh only while attached; the chat monitors are told either way,
        // whatever success says.
        if (host.isAdded())
            host.refreshViews();

        AppContext.weChatClient.reload();
        AppContext.qqClient.refresh();
    }
}
