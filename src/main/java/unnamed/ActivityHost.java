package unnamed;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

/** The activity that hosts the screens (androidx's FragmentActivity as the app uses it). */
public class ActivityHost extends Activity {
    public final ActivityHostDelegate hostDelegate = new ActivityHostDelegate(this);
    public final androidx.activity.result.ActivityResultRegistry registry = new androidx.activity.result.ActivityResultRegistry();
    public final androidx.fragment.app.FragmentManager fragmentManager = new androidx.fragment.app.FragmentManager(this);
    public final DrawnReporter drawnReporter = new DrawnReporter();

    /** AppCompatActivity's delegate: the framework activity handles its own options menu. */
    public final Activity getDelegate() {
        return this;
    }

    /** The shown screen resumes with the activity (the fragment manager resumed it when it showed it). */
    @Override
    protected void onResume() {
        super.onResume();
        FragmentBase current = fragmentManager.current;
        if (current != null && current.lifecycle.getCurrentState() != Lifecycle.State.RESUMED) {
            current.onResume();
            current.lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        }
    }

    /** The shown screen pauses with the activity. */
    @Override
    protected void onPause() {
        FragmentBase current = fragmentManager.current;
        if (current != null && current.lifecycle.getCurrentState() == Lifecycle.State.RESUMED) {
            current.onPause();
            current.lifecycle.setCurrentState(Lifecycle.State.STARTED);
        }
        super.onPause();
    }
}
