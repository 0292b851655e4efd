package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * AppCompat's AlertDialog.Builder as the app uses it: the callers fill params, create() makes the
 * framework's dialog from them.
 */
public final class AlertDialogBuilder {
    public final DialogParams params;

    public AlertDialogBuilder(Context context) {
        params = new DialogParams(context);
    }

    public AlertDialog create() {
        DialogParams p = params;
        AlertDialog.Builder builder = new AlertDialog.Builder(p.context);
        builder.setTitle(p.title);
        builder.setCustomTitle(p.customView);
        builder.setMessage(p.message);
        builder.setView(p.view);
        builder.setPositiveButton(p.positiveButtonText, p.positiveButtonListener);
        builder.setNegativeButton(p.negativeButtonText, p.negativeButtonListener);
        builder.setNeutralButton(p.neutralButtonText, p.neutralButtonListener);
        if (p.items != null) {
            if (p.isMultiChoice) {
                builder.setMultiChoiceItems(p.items, p.checkedItems, p.checkboxClickListener);
            } else {
                builder.setItems(p.items, p.itemClickListener);
            }
        }
        return builder.create();
    }
}
