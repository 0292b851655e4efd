/*
 * Handler whose behaviour is fixed at construction by mode. The no-argument form, mode 0, delivers
 * dialog messages: button codes call the OnClickListener carried in obj with the dialog read from
 * host, and what 1 dismisses the dialog in obj. The looper form, mode 1, ignores message content
 * and posts a DeferredRunnable to the held activity's UI thread. host is shared mutable state and
 * must match the mode before messages arrive.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class MessageHandler extends Handler {
    public final int mode;
    public Object host;

    @Override
    public void dispatchMessage(Message msg) {
        switch (this.mode) {
            case 0:
                super.dispatchMessage(msg);
                break;
            case 1:
                // Mode 1 never reaches handleMessage: every message, whatever its what, only
                // schedules the runnable, and nothing happens once the holder's activity is null.
                final ActivityHolder holder =
                        (ActivityHolder) host;

                final Activity activity = holder.activity;
                if (activity != null)
                    activity.runOnUiThread(new DeferredRunnable(holder, 1));

                break;
        }
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (this.mode) {
            case 0: {
                switch (msg.what) {
                    // obj carries the listener, and the dialog comes from host, so host must hold
                    // a WeakReference whose get() yields null once the dialog is collected.
                    case DialogInterface.BUTTON_NEGATIVE:
                    case DialogInterface.BUTTON_NEUTRAL:
                    case DialogInterface.BUTTON_POSITIVE:
                        ((DialogInterface.OnClickListener) msg.obj).onClick(((WeakReference<DialogInterface>)
                                host).get(), msg.what);
                        break;
                    // Here obj is the dialog itself, not a listener.
                    case 1:
                        ((DialogInterface) msg.obj).dismiss();
                        break;
                }

                break;
            }
            default:
                super.handleMessage(msg);
                break;
        }
    }

    public MessageHandler(final ActivityHolder activityHolder, final Looper looper) {
        super(looper);
        this.mode = 1;
        this.host = activityHolder;
    }

    /**
     * host stays null, so a WeakReference must be assigned before any button message is handled.
     */
    public MessageHandler() {
        super();
        this.mode = 0;
    }
}
