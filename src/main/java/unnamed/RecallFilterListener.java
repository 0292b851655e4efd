package unnamed;

import android.content.DialogInterface;

/**
 * Keeps the state of the filter dialog's checkboxes in checkedItems.
 */
public final class RecallFilterListener implements DialogInterface.OnMultiChoiceClickListener {
    public final boolean[] checkedItems;

    public RecallFilterListener(boolean[] checkedItems) {
        this.checkedItems = checkedItems;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        checkedItems[which] = isChecked;
    }
}
