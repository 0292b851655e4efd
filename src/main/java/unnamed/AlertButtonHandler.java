package unnamed;

import android.os.Message;
import android.view.View;

/**
 * Kind 1: an alert dialog's button handler (AlertController.mButtonHandler): a tap on one of the
 * three buttons sends that button's message, then the dialog is dismissed.
 */
public final class AlertButtonHandler implements View.OnClickListener {
    public final int kind;
    public final AlertDialogController controller;

    public AlertButtonHandler(int kind, AlertDialogController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        AlertDialogController c = controller;
        Message message = null;
        if (v == c.positiveButton && c.positiveMessage != null) {
            message = Message.obtain(c.positiveMessage);
        } else if (v == c.negativeButton && c.negativeMessage != null) {
            message = Message.obtain(c.negativeMessage);
        } else if (v == c.neutralButton && c.neutralMessage != null) {
            message = Message.obtain(c.neutralMessage);
        }
        if (message != null) {
            message.sendToTarget();
        }
        c.handler.obtainMessage(1, c.dialog).sendToTarget();
    }
}
