/*
 * Drives MainActivity under Robolectric through the first-start privacy dialog, the tab bar and
 * toolbar navigation. The first test agrees to the privacy text and checks that a second start
 * opens no new dialog. It also checks that the manifest asks for the internet, vibrate and
 * notification permissions. It then switches tabs, pushes a page and returns with the toolbar's
 * back button. The second test disagrees and expects the activity to finish.
 */
package com.telmera.ar.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import com.telmera.ar2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import unnamed.DefaultFragment;
import unnamed.ToolbarFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void privacyFirst_startShowsToolbarAndTabs_tabPressSwitches_navigateToAndBack() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.string_privacy), ((TextView) privacy.findViewById(R.id.tv_content)).getText().toString());
        privacy.findViewById(R.id.btn_agree).performClick();
        assertFalse(privacy.isShowing());
        // A second activity is built after agreeing; the latest dialog is still the same object,
        // so this start opened no new privacy dialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(privacy, ShadowDialog.getLatestDialog());
        String[] permissions = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(permissions).containsAll(Arrays.asList(Manifest.permission.INTERNET, Manifest.permission.VIBRATE, Manifest.permission.POST_NOTIFICATIONS)));

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ViewGroup tabBar = activity.findViewById(R.id.ntb);
        assertEquals("AR", toolbar.getTitle());
        assertEquals(4, tabBar.getChildCount());
        // Kept so the test can show that switching tabs drops the previous tab's view while the
        // new tab's view is attached.
        ToolbarFragment first = (ToolbarFragment) activity.fragmentManager.current;

        tabBar.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, MainActivity.selectedTab);
        ToolbarFragment tab = (ToolbarFragment) activity.fragmentManager.current;
        assertNotNull(tab.view.getParent());
        assertNull(first.view);
        // A top-level tab page shows no navigation icon.
        assertNull(toolbar.getNavigationIcon());

        DefaultFragment page = new DefaultFragment();
        page.title = "page";
        tab.navigateTo(page);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(page, activity.fragmentManager.current);
        assertEquals("page", toolbar.getTitle());
        assertNotNull(toolbar.getNavigationIcon());
        assertEquals(View.GONE, tabBar.getVisibility());

        // Clicks every toolbar child that has a content description or is an ImageButton, which
        // takes in the navigation button shown for the pushed page.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i).getContentDescription() != null || toolbar.getChildAt(i) instanceof android.widget.ImageButton)
                toolbar.getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Back returns to the very tab fragment that pushed the page, hides the navigation icon
        // again and shows the tab bar.
        assertSame(tab, activity.fragmentManager.current);
        assertNull(toolbar.getNavigationIcon());
        assertEquals(View.VISIBLE, tabBar.getVisibility());
    }

    @Test
    public void disagreeingWithThePrivacyTextClosesTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No looper idle follows, so the finish and the dismissal both happen within the click
        // itself.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
