package unnamed;

import android.widget.ListAdapter;

/** What a CustomSpinner's popup does (AppCompatSpinner.SpinnerPopup). */
public interface DropdownPopupInterface {
    void setPrompt(CharSequence prompt);

    void setHorizontalOriginalOffset(int originalHorizontalOffset);

    void show(int textDirection, int textAlignment);

    CharSequence getHintText();

    void setAdapter(ListAdapter adapter);
}
