/*
 * Collects dialog settings in a DialogParams that callers fill directly. create then copies them
 * onto a framework AlertDialog.Builder and builds the dialog. The title, custom title, message,
 * view and three buttons are always copied; list items are copied only when they are set.
 */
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
        AlertDialog.Builder builder = new AlertDialog.Builder(params.context);
        builder.setTitle(params.title);
        builder.setCustomTitle(params.customView);
        builder.setMessage(params.message);
        builder.setView(params.view);
        builder.setPositiveButton(params.positiveButtonText, params.positiveButtonListener);
        builder.setNegativeButton(params.negativeButtonText, params.negativeButtonListener);
        builder.setNeutralButton(params.neutralButtonText, params.neutralButtonListener);
        if (params.items != null) {
            // With isMultiChoice set, the items become checkbox rows using the checked flags;
            // otherwise they become plain tap rows using itemClickListener.
            if (params.isMultiChoice) {
                builder.setMultiChoiceItems(params.items, params.checkedItems, params.checkboxClickListener);
            } else {
                builder.setItems(params.items, params.itemClickListener);
            }
        }
        return builder.create();
    }
}
