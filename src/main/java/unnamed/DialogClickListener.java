package unnamed;

import android.app.Dialog;
import android.view.View;

/** A tap on the view (a zoomed image) dismisses its dialog; kind 0 and 1 do the same. */
public final class DialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
