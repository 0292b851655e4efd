package unnamed;

import android.app.Activity;

/** The activity that hosts the screens (androidx's FragmentActivity as the app uses it). */
public class ActivityHost extends Activity {
    public final ActivityHostDelegate hostDelegate = new ActivityHostDelegate(this);
    public final androidx.activity.result.a registry = new androidx.activity.result.a();
    public final androidx.fragment.app.a fragmentManager = new androidx.fragment.app.a(this);
    public final DrawnReporter drawnReporter = new DrawnReporter();

    /** AppCompatActivity's delegate: the framework activity handles its own options menu. */
    public final Activity getDelegate() {
        return this;
    }
}
