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
        FragmentBase f = fragment;
        f.host = activity.hostDelegate;
        f.fragmentManager = activity.fragmentManager;
        f.dialog = this;
        f.hidden = false;
        f.layoutInflater = LayoutInflater.from(getContext());
        f.lifecycle.setCurrentState(Lifecycle.State.CREATED);
        if (f instanceof ToolbarFragment) {
            setTitle(((ToolbarFragment) f).getDefaultTitle());
        }
        View view = f.onCreateView(f.layoutInflater, null);
        f.view = view;
        if (view != null) {
            setContentView(view);
            f.onViewCreated(view, savedInstanceState);
        }
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        f.onResume();
        f.lifecycle.setCurrentState(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FragmentBase f = fragment;
        if (f.dialog != this) {
            return;
        }
        f.onPause();
        f.lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        f.onDestroyView();
        f.onDestroy();
        f.view = null;
        f.dialog = null;
        f.hidden = true;
        f.host = null;
    }
}
