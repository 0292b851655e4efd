/*
 * When run, pops the given fragment manager's back stack, passing the R.id.content resource id.
 */
package unnamed;

import com.telmera.ar2.R;

/** The fragment manager's pop-back-stack operation. */
public final class BackStackCallback implements Runnable {
    public final androidx.fragment.app.FragmentManager manager;

    public BackStackCallback(androidx.fragment.app.FragmentManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.popBackStack(R.id.content);
    }
}
