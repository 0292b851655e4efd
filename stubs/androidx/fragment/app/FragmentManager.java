/*
 * Stand-in for androidx FragmentManager: shows one screen at a time in
 * the activity's container and keeps the screens left by navigation on a back stack.
 */
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import unnamed.ActivityHost;
import unnamed.FragmentBase;

public class FragmentManager {
    public final ActivityHost activity;
    public final ArrayList<FragmentBase> backStack = new ArrayList<>();
    public FragmentBase current;

    public FragmentManager(ActivityHost activity) {
        this.activity = activity;
    }

    /** Runs the action on the main thread. */
    public final void enqueueAction(Runnable action, boolean allowStateLoss) {
        activity.runOnUiThread(action);
    }

    /** Replaces the shown screen; the old one is kept on the back stack when asked. */
    public final void replace(int containerId, FragmentBase fragment, boolean addToBackStack) {
        if (current != null) {
            remove(containerId, current, !addToBackStack);
            if (addToBackStack)
                backStack.add(current);
        }
        show(containerId, fragment);
    }

    /** Goes back to the screen below the shown one; false when there is none. */
    public final boolean popBackStack(int containerId) {
        if (backStack.isEmpty())
            return false;
        remove(containerId, current, true);
        show(containerId, backStack.remove(backStack.size() - 1));
        return true;
    }

    public final void clearBackStack(int containerId) {
        for (FragmentBase fragment : backStack)
            fragment.onDestroy();
        backStack.clear();
    }

    private void show(int containerId, FragmentBase fragment) {
        current = fragment;
        fragment.host = activity.hostDelegate;
        fragment.fragmentManager = this;
        fragment.hidden = false;
        fragment.layoutInflater = activity.getLayoutInflater();
        fragment.lifecycle.setCurrentState(androidx.lifecycle.Lifecycle.State.CREATED);
        ViewGroup container = activity.findViewById(containerId);
        View view = fragment.onCreateView(fragment.layoutInflater, container);
        fragment.view = view;
        if (view != null) {
            container.addView(view);
            fragment.onViewCreated(view, null);
        }
        activity.invalidateOptionsMenu();
        fragment.called = false;
        fragment.onResume();
        if (!fragment.called)
            throw new IllegalStateException("Fragment " + fragment + " did not call through to super.onResume()");
        fragment.lifecycle.setCurrentState(androidx.lifecycle.Lifecycle.State.RESUMED);
        if (fragment.needsRefresh)
            fragment.refreshOnShow();
    }

    private void remove(int containerId, FragmentBase fragment, boolean destroy) {
        fragment.onPause();
        fragment.lifecycle.setCurrentState(destroy ? androidx.lifecycle.Lifecycle.State.DESTROYED : androidx.lifecycle.Lifecycle.State.CREATED);
        fragment.onDestroyView();
        ViewGroup container = activity.findViewById(containerId);
        if (fragment.view != null)
            container.removeView(fragment.view);
        fragment.view = null;
        fragment.hidden = true;
        fragment.host = null;
        if (destroy)
            fragment.onDestroy();
    }
}
