/*
 * Deferred UI step that can be posted to a view and run later; the int type picks which of two
 * behaviours run() performs, and the four Object fields are cast to whatever that behaviour
 * expects. Type 0 finishes a captcha check on the login screen, and any other type scrolls a
 * message list to one chat message.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.telmera.ar.chatMonitor.adapter.MessageAdapter;
import com.telmera.ar.chatMonitor.adapter.MultiMessagesAdapter;
import com.telmera.ar.user.result.VerifyCaptchaResult;
import com.telmera.ar2.R;

import java.util.Objects;

public final class PostedAction implements Runnable {
    public final int type;
    public final Object owner;
    public final Object payload;
    public final Object target;
    public final Object context;

    /**
     * The arguments must match the types the chosen branch casts to; a mismatch only shows up as a
     * ClassCastException when run() executes.
     */
    public PostedAction(Object owner, Object payload, Object target, Object context, int type) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
        this.target = target;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                LoginFragment loginFragment = (LoginFragment) owner;
                VerifyCaptchaResult result = (VerifyCaptchaResult) payload;
                CircularProgressButton captchaButton = (CircularProgressButton) target;
                Context context = (Context) this.context;
                // Both outcomes end the button's loading animation in the primary colour, with an
                // accept or a cancel icon. Each then schedules a follow-up 1000 ms later: a
                // CaptchaResultAction with 1 on success, or a RefreshTask with 7 on failure.
                if (result.isVerified()) {
                    captchaButton.doneLoadingAnimation(loginFragment.getResources().getColor(R.color.colorPrimary),
                            PaymentRequestUtil.drawableToBitmap(context, R.drawable.ic_accept));
                    captchaButton.postDelayed(new CaptchaResultAction(loginFragment, captchaButton, result, 1), 1000L);
                } else {
                    captchaButton.doneLoadingAnimation(loginFragment.getResources().getColor(R.color.colorPrimary),
                            PaymentRequestUtil.drawableToBitmap(context, R.drawable.ic_cancel));
                    captchaButton.postDelayed(new RefreshTask(7, captchaButton), 1000L);
                }
                break;
            }
            default: {
                final MessageAdapter adapter = (MessageAdapter) owner;
                ChatMessage chatMessage = (ChatMessage) payload;
                MultiMessagesAdapter multiMessagesAdapter = (MultiMessagesAdapter) target;
                final RecyclerView messageList = (RecyclerView) context;
                // toString reads the sender, so a message without one throws here.
                Objects.toString(chatMessage);
                // indexOf matches by equals, so the list scrolls to the first equal message in the
                // adapter's data.
                messageList.scrollToPosition(multiMessagesAdapter.getData().indexOf(chatMessage));
                // The adapter's targetMessage is cleared only after the scroll has been requested.
                if (adapter.targetMessage != null) {
                    adapter.targetMessage = null;
                }
                break;
            }
        }
    }
}
