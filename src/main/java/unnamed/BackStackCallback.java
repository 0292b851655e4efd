package unnamed;

import com.telmera.ar2.R;

/** The fragment manager's pop-back-stack operation. */
public final class BackStackCallback implements Runnable {
    public final androidx.fragment.app.a manager;

    public BackStackCallback(androidx.fragment.app.a manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.popBackStack(R.id.content);
    }
}
