package unnamed;

import android.content.Context;
import android.widget.Toast;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.telmera.ar.app.ArApp;
import com.telmera.ar.user.result.VerifyCaptchaResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kind 2 takes the verifyCaptcha.do reply for a LoginFragment: a verified phone's account becomes
 * the current user (and is kept); a refusal shows the server's message. PostedAction (type 0)
 * then shows the outcome on the verify button.
 */
public final class LoginRequestCallback implements ResponseCallback {
    public final LoginFragment fragment;
    public final CircularProgressButton button;
    public final Context context;
    public final int kind;

    public LoginRequestCallback(LoginFragment fragment, CircularProgressButton button, Context context, int kind) {
        this.fragment = fragment;
        this.button = button;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void handleResult(String result) {
        VerifyCaptchaResult verifyResult = new VerifyCaptchaResult();
        verifyResult.message = result;
        try {
            JSONObject reply = new JSONObject(result);
            verifyResult.message = reply.optString("message");
            verifyResult.verified = reply.optBoolean("verified") && ArApp.currentUser.update(reply.getJSONObject("user").toString());
        } catch (JSONException ignored) {
        }
        if (!verifyResult.isVerified()) {
            Toast.makeText(ArApp.appContext, verifyResult.message, Toast.LENGTH_SHORT).show();
        }
        button.post(new PostedAction(fragment, verifyResult, button, context, 0));
    }
}
