package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * A screen as the app uses androidx's Fragment: the fragment manager shows its view in the main
 * activity's content frame and calls its lifecycle methods.
 */
public abstract class FragmentBase implements LifecycleOwner {
    /** The host while the screen is added, else null. */
    public ActivityHostDelegate host;
    public androidx.fragment.app.FragmentManager fragmentManager;
    public Bundle arguments;
    public LayoutInflater layoutInflater;
    public View view;
    public boolean hasMenu;
    public boolean hidden;
    public boolean called;
    public boolean needsRefresh;
    /** Resumed while shown, destroyed when closed (set by the fragment manager or the dialog). */
    public final Lifecycle lifecycle = new Lifecycle(this);
    /** The dialog this screen is shown in by showDialog, else null. */
    public android.app.Dialog dialog;

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    /** Called when the screen is shown again while needsRefresh is set (onResume sets it). */
    public void refreshOnShow() {
    }

    public void onResume() {
        called = true;
    }

    public void onPause() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    @Override
    public final Lifecycle getLifecycle() {
        return lifecycle;
    }

    public final ActivityHostDelegate getHost() {
        return host;
    }

    public Resources getResources() {
        return requireResources();
    }

    /** Shows the fragment in a dialog over this screen (DialogFragment.show). */
    public final void showDialog(FragmentBase fragment) {
        new AlertDialogHost(getActivity(), fragment).show();
    }

    public final Context getContext() {
        return host == null ? null : host.activity;
    }

    public final ActivityHost getActivity() {
        return host == null ? null : host.activity;
    }

    public final boolean isAdded() {
        return host != null;
    }

    public final void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public final androidx.fragment.app.FragmentManager requireFragmentManager() {
        if (fragmentManager == null)
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        return fragmentManager;
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null)
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return context;
    }

    /** Makes the inflater for this screen's views and keeps it in layoutInflater. */
    public final LayoutInflater createLayoutInflater() {
        layoutInflater = LayoutInflater.from(requireContext());
        return layoutInflater;
    }

    public final Resources requireResources() {
        return requireContext().getResources();
    }
}
