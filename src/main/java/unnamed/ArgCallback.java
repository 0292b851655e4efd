package unnamed;

import android.widget.LinearLayout;
import android.widget.Toast;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.telmera.ar.app.ArApp;
import com.telmera.ar.notice.vibration.VibrationSummaryAdapter;
import com.telmera.ar2.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kind 1 takes the applyCaptcha.do reply for a LoginFragment (owner): when the SMS went out, the
 * send button (first) shows a tick for a minute before a new code may be asked for, and the verify
 * button (second) is enabled; otherwise the send button is restored. The server's message is shown.
 */
public final class ArgCallback implements ResponseCallback {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int kind;

    public ArgCallback(Object owner, Object first, Object second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void handleResult(String result) {
        if (kind == 3) {
            // Kind 3 takes the vibration editor's saved timings (text "a, b, ") for the pattern
            // (second) of a VibrationSummaryAdapter (owner): saves them and redraws its bars in
            // the row's container (first).
            VibrationSummaryAdapter adapter = (VibrationSummaryAdapter) owner;
            VibrationPattern pattern = (VibrationPattern) second;
            pattern.vibeList = VibrationPattern.parse(result);
            ((DaoImpl) adapter.vibrationDao).updateVibrations(new VibrationPattern[]{pattern});
            adapter.drawPattern(pattern.vibeList, (LinearLayout) first);
            return;
        }
        LoginFragment fragment = (LoginFragment) owner;
        CircularProgressButton sendButton = (CircularProgressButton) first;
        CircularProgressButton verifyButton = (CircularProgressButton) second;
        boolean sent = false;
        String message = result;
        try {
            JSONObject reply = new JSONObject(result);
            sent = reply.optBoolean("success");
            message = reply.optString("message");
        } catch (JSONException ignored) {
        }
        Toast.makeText(ArApp.appContext, message, Toast.LENGTH_SHORT).show();
        if (sent) {
            sendButton.doneLoadingAnimation(ArApp.appContext.getColor(R.color.colorPrimary), PaymentRequestUtil.drawableToBitmap(ArApp.appContext, R.drawable.ic_accept));
            sendButton.postDelayed(new RefreshTask(7, sendButton), 60000L);
            verifyButton.setEnabled(true);
            fragment.captchaInput.requestFocus();
        } else {
            sendButton.revertAnimation();
        }
    }
}
