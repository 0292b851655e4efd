package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** The page for a name that has no page of its own: the title and nothing else. */
public class DefaultFragment extends ToolbarFragment {
    @Override
    public String getDefaultTitle() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return new FrameLayout(inflater.getContext());
    }
}
