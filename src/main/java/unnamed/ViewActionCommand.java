package unnamed;

import android.view.View;

/** What an accessibility action does (androidx AccessibilityViewCommand). */
public interface ViewActionCommand {
    boolean perform(View view);
}
