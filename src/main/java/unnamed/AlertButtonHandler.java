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
        Message message = null;
        if (v == controller.positiveButton && controller.positiveMessage != null) {
            message = Message.obtain(controller.positiveMessage);
        } else if (v == controller.negativeButton && controller.negativeMessage != null) {
            message = Message.obtain(controller.negativeMessage);
        } else if (v == controller.neutralButton && controller.neutralMessage != null) {
            message = Message.obtain(controller.neutralMessage);
        }
        if (message != null) {
            message.sendToTarget();
        }
        controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
    }
}
