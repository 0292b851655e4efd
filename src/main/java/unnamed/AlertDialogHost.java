/*
 * Shows a FragmentBase screen inside a framework dialog and runs its lifecycle by hand. onCreate
 * attaches the fragment to the activity's host and fragment manager, sets its view as the dialog
 * content and resumes it. onStop pauses and destroys it, then detaches it.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

/**
 * The dialog a screen is shown in (AppCompatDialog as DialogFragment uses it): the screen's view is
 * its content, the screen is resumed while it shows and destroyed when it is closed.
 */
public class AlertDialogHost extends Dialog {
    public final FragmentBase fragment;
    public final ActivityHost activity;

    public AlertDialogHost(ActivityHost activity, FragmentBase fragment) {
        super(activity, android.R.style.Theme_DeviceDefault_Light_Dialog);
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These fields are set before onCreateView, so the view code can already reach the host,
        // the manager, the dialog and the inflater.
        fragment.host = activity.hostDelegate;
        fragment.fragmentManager = activity.fragmentManager;
        fragment.dialog = this;
        fragment.hidden = false;
        fragment.layoutInflater = LayoutInflater.from(getContext());
        fragment.lifecycle.setCurrentState(Lifecycle.State.CREATED);
        if (fragment instanceof ToolbarFragment) {
            setTitle(((ToolbarFragment) fragment).getDefaultTitle());
        }
        View view = fragment.onCreateView(fragment.layoutInflater, null);
        fragment.view = view;
        // A fragment that returns no view leaves the dialog empty and gets no onViewCreated, but
        // it is still resumed.
        if (view != null) {
            setContentView(view);
            fragment.onViewCreated(view, savedInstanceState);
        }
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fragment.onResume();
        fragment.lifecycle.setCurrentState(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the dialog the fragment still points to tears it down, so a stale dialog that stops
        // after the fragment has moved on does nothing.
        if (fragment.dialog != this) {
            return;
        }
        fragment.onPause();
        fragment.lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        fragment.onDestroyView();
        fragment.onDestroy();
        fragment.view = null;
        fragment.dialog = null;
        fragment.hidden = true;
        fragment.host = null;
    }
}
