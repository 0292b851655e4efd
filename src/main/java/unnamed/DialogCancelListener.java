package unnamed;

import android.content.DialogInterface;

/**
 * Kind 1 is the negative button of a server dialog (target: its PushInfo.DialogInfo): the dialog
 * closes and shows again with the next push info.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogCancelListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1:
                dialog.cancel();
                break;
        }
    }
}
