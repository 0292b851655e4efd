package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.telmera.ar.chatMonitor.adapter.MessageAdapter;
import com.telmera.ar.chatMonitor.adapter.MultiMessagesAdapter;
import com.telmera.ar.user.result.VerifyCaptchaResult;
import com.telmera.ar2.R;

import java.util.Objects;

/**
 * Reads its four objects according to type. Type 0 expects LoginFragment, VerifyCaptchaResult,
 * CircularProgressButton and Context; every other type expects MessageAdapter, ChatMessage,
 * MultiMessagesAdapter and RecyclerView. A mismatch throws ClassCastException in run.
 */
public final class ActionRunnable2 implements Runnable {
    public final int type;
    public final Object owner;
    public final Object payload;
    public final Object target;
    public final Object context;

    /**
     * Argument order maps to owner, payload, target, context; type comes last.
     */
    public ActionRunnable2(Object user, Object v, Object target, Object messageAdapter, int type) {
        this.type = type;
        this.owner = user;
        this.payload = v;
        this.target = target;
        this.context = messageAdapter;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object messageList = this.context;
        Object listAdapter = this.target;
        Object message = this.payload;
        Object messageAdapter = this.owner;
        switch (type) {
            case 0: {
                LoginFragment loginFragment = (LoginFragment) messageAdapter;
                VerifyCaptchaResult result = (VerifyCaptchaResult) message;
                CircularProgressButton captchaButton = (CircularProgressButton) listAdapter;
                Context context = (Context) messageList;
                // Both outcomes set an icon on the button and then post a follow-up task on it
                // after 1000 ms.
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
                final MessageAdapter adapter = (MessageAdapter) messageAdapter;
                ChatMessage chatMessage = (ChatMessage) message;
                MultiMessagesAdapter multiMessagesAdapter = (MultiMessagesAdapter) listAdapter;
                final RecyclerView recyclerView1 = (RecyclerView) messageList;
                Objects.toString(chatMessage);
                multiMessagesAdapter.getData().indexOf(chatMessage);
                multiMessagesAdapter.getData().size();
                // indexOf gives -1 when the message is not in the adapter data, and that value is
                // passed on unchanged.
                recyclerView1.c0(multiMessagesAdapter.getData().indexOf(chatMessage));
                if (adapter.targetMessage != null) {
                    adapter.targetMessage = null;
                }
                break;
            }
        }
    }
}
