package unnamed;

import android.view.View;

/** Click handler by kind: 2 is the toolbar's back arrow of a screen. */
public final class NavClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NavClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                ((ToolbarFragment) target).popBackStack();
                break;
        }
    }
}
