package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * What an AlertDialogBuilder's dialog shows (AppCompat AlertController.AlertParams). customView is
 * a view in place of the title, view the content below the message.
 */
public final class DialogParams {
    public final Context context;
    public CharSequence title;
    public View customView;
    public CharSequence message;
    public View view;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public CharSequence neutralButtonText;
    public DialogInterface.OnClickListener neutralButtonListener;
    public CharSequence[] items;
    public DialogInterface.OnClickListener itemClickListener;
    public boolean isMultiChoice;
    public boolean[] checkedItems;
    public DialogInterface.OnMultiChoiceClickListener checkboxClickListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
