/*
 * Pairs a CircularProgressButton with a mutable state that starts at BEFORE_DRAW and can be
 * changed later.
 */
package unnamed;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

public final class ProgressButtonHolder {
    public final CircularProgressButton button;
    public ProgressButtonState state;

    public ProgressButtonHolder(CircularProgressButton button) {
        this.button = button;
        this.state = ProgressButtonState.BEFORE_DRAW;
    }
}
