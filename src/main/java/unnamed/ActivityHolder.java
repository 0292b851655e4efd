package unnamed;

import android.app.Activity;

/** Keeps the activity that a MessageHandler in mode 1 posts its work to. */
public class ActivityHolder {
    public Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
