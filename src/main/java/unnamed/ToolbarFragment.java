/*
 * Base for pages shown in MainActivity's content area that share its toolbar, collapsing toolbar,
 * app bar and navigation tab bar. onViewCreated resolves the page and back-stack titles, and
 * invalidates the menu so onCreateOptionsMenu applies the title and chooses between the tab bar
 * and a back arrow. navigateTo hides the tab bar, expands the app bar and replaces the content
 * with the next page, handing over this page's title as that page's back-stack title. The keyboard
 * helpers share one lazily fetched InputMethodManager.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telmera.ar.app.ArApp;
import com.telmera.ar.app.MainActivity;
import com.telmera.ar2.R;

import devlight.io.library.behavior.NavigationTabBarBehavior;
import devlight.io.library.ntb.NavigationTabBar;

public abstract class ToolbarFragment extends FragmentBase {

    /**
     * Shown in the toolbar and used as the back-stack entry name in navigateTo; it is resolved
     * once in onViewCreated.
     */
    public String title;

    public String backStackTitle;

    public InputMethodManager inputMethodManager;

    /**
     * Selects which toolbar layout onCreateOptionsMenu applies.
     */
    public boolean showNavigationTabBar;

    /**
     * Get the default title of our page.
     * Will show the default title if no special title given.
     *
     * @return The default title
     */
    public abstract String getDefaultTitle();

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // A clickable root consumes touch events instead of letting them fall through to views
        // behind it.
        view.setClickable(true);

        final Context context = getContext();
        if (context == null)
            return;

        view.setBackgroundColor(context.getResources().getColor(R.color.color_layer_0));

        // Sets hasMenu once and, only while added and not hidden, invalidates the activity's menu
        // so onCreateOptionsMenu runs with this page's settings.
        if (!hasMenu) {
            hasMenu = true;

            if (isAdded() && !hidden) {
                host.activity.getDelegate().invalidateOptionsMenu();
            }
        }

        final Bundle arguments = this.arguments;
        // With no arguments both titles stay unresolved, leaving title null when the menu is
        // built.
        if (arguments == null)
            return;

        // Fallback chain: an explicit title, then getDefaultTitle, then the app name.
        if (this.title == null) {
            this.title = this.getDefaultTitle();
        }

        if (this.title == null) {
            this.title = (String) ArApp.appContext.getText(R.string.app_name);
        }

        if (this.backStackTitle == null) {
            // Reads the title navigateTo stored for this page, defaulting to the app name.
            this.backStackTitle = arguments.getString("ARG_BackStack_TITLE", (String) context.getText(R.string.app_name));
        }
    }

    public final void navigateTo(final ToolbarFragment fragment) {
        final MainActivity activity = (MainActivity) getActivity();
        if (activity == null)
            return;

        final AppBarLayout appbar = activity.findViewById(R.id.appbar);
        final NavigationTabBar navigationTabBar = activity.findViewById(R.id.ntb);

        // The tab bar is hidden one of three ways: an attached behavior animates an offset of the
        // bar height, with the hidden flag preventing a repeat; a CoordinatorLayout parent gets
        // deferred hide flags; otherwise a 300 ms translation by the bar height runs.
        final NavigationTabBarBehavior behavior = navigationTabBar.behavior;
        if (behavior != null) {
            final int barHeight = (int) navigationTabBar.getBarHeight();

            if (!behavior.hidden) {
                behavior.hidden = true;
                behavior.animateOffset(navigationTabBar, barHeight, true, true);
            }
        } else if (navigationTabBar.getParent() != null && navigationTabBar.getParent() instanceof CoordinatorLayout) {
            navigationTabBar.needHide = true;
            navigationTabBar.animateHide = true;
        } else {
            final ViewPropertyAnimatorBuilder builder = AnimatorFacade.animate(navigationTabBar);
            builder.translationY(navigationTabBar.getBarHeight());
            builder.setInterpolator(new AnimatorConfig(2));
            builder.setDuration(300L);
            builder.start();
        }

        // Expands the app bar with animation so the next page starts fully shown.
        appbar.setExpanded(true, true, true);

        final androidx.fragment.app.FragmentManager manager = this.fragmentManager;
        // Without a fragment manager the bar and app-bar changes above still apply, but no
        // navigation occurs.
        if (manager == null)
            return;

        final FragmentTransactionBuilder transactionBuilder = new FragmentTransactionBuilder(manager);

        // Reuses the target's existing arguments so its own values survive, adds this page's title
        // as its back-stack title and clears ARG_TITLE.
        Bundle newBundle = fragment.arguments;
        if (newBundle == null) {
            newBundle = new Bundle();
        }

        newBundle.putString("ARG_BackStack_TITLE", this.title);
        newBundle.putString("ARG_TITLE", null);
        fragment.setArguments(newBundle);

        // Replaces the content area, names the back-stack entry after this page's title, applies a
        // fade transition and commits.
        transactionBuilder.replace(R.id.content, fragment, null);
        transactionBuilder.addToBackStack(this.title);
        transactionBuilder.transition = android.app.FragmentTransaction.TRANSIT_FRAGMENT_FADE;
        transactionBuilder.commitInternal(false);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Clears all menu items; this method only configures the shared toolbar widgets.
        menu.clear();

        final MainActivity activity = (MainActivity) getActivity();
        if (activity == null)
            return;

        final NavigationTabBar tabBar = activity.findViewById(R.id.ntb);
        final Toolbar toolBar = activity.findViewById(R.id.toolbar);
        final CollapsingToolbarLayout collapsingToolbar = activity.findViewById(R.id.collapsing_toolbar);

        toolBar.setTitle(this.title);

        if (this.showNavigationTabBar) {
            // With the tab bar: it becomes visible, the collapsing toolbar gets scroll flag value
            // 25 and the navigation icon is removed.
            tabBar.setVisibility(View.VISIBLE);

            final ToolbarLayoutParams layoutParams = (ToolbarLayoutParams) collapsingToolbar.getLayoutParams();
            layoutParams.scrollFlags = 25;
            collapsingToolbar.setLayoutParams(layoutParams);

            toolBar.setNavigationIcon(null);
        } else {
            // Without the tab bar: it is hidden, a back arrow is shown with a NavClickListener
            // built from 2 and this page, and scroll flags are set to 0.
            tabBar.setVisibility(View.GONE);

            toolBar.setNavigationIcon(R.drawable.ic_arrow_back);
            toolBar.setNavigationOnClickListener(new NavClickListener(2, this));

            final ToolbarLayoutParams layoutParams = (ToolbarLayoutParams) collapsingToolbar.getLayoutParams();
            layoutParams.scrollFlags = 0;
            collapsingToolbar.setLayoutParams(layoutParams);
        }
    }

    public final void popBackStack() {
        try {
            // requireFragmentManager throws when the page is detached; the exception is swallowed,
            // so the call then does nothing.
            final androidx.fragment.app.FragmentManager manager = requireFragmentManager();

            manager.enqueueAction(new BackStackCallback(manager), false);
        } catch (final Exception ignored) {

        }
    }

    @Override
    public void onDestroy() {
        // Marks called without invoking the superclass onDestroy.
        called = true;
    }

    /**
     * Fetches the InputMethodManager on first use and caches it in the field shared with
     * showKeyboard; a null view or missing context returns early.
     */
    public final void hideKeyboard(final View view) {
        if (view == null)
            return;

        final Context context = getContext();
        if (context == null)
            return;
        else if (inputMethodManager == null)
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Acts only on a focused view, clearing its focus before hiding the keyboard for its
        // window.
        if (view.isFocused()) {
            view.clearFocus();
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public final void showKeyboard(final View view) {
        if (view == null)
            return;

        final Context context = getContext();
        if (context == null)
            return;
        else if (inputMethodManager == null)
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Acts only on a focusable view, requesting focus before asking for an implicit keyboard
        // show.
        if (view.isFocusable()) {
            view.requestFocus();
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
