package unnamed;

import android.view.View;
import android.widget.AdapterView;

/** Kind 0: a tap on a dropdown row selects it in the spinner and closes the popup. */
public final class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final SpinnerDropdownPopup popup;

    public DropdownItemClickListener(int kind, SpinnerDropdownPopup popup) {
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popup.spinner.setSelection(position);
        popup.dismiss();
    }
}
