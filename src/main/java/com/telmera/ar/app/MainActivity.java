package com.telmera.ar.app;

import android.app.AlertDialog;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import com.telmera.ar2.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import devlight.io.library.ntb.NavigationTabBar;
import unnamed.ActionClickListener;
import unnamed.ActivityHost;
import unnamed.ClickActionListener;
import unnamed.DefaultFragment;
import unnamed.FragmentBase;
import unnamed.PrefsHelper;
import unnamed.PushInfoUpdater;
import unnamed.ToolbarFragment;

/**
 * The main window: toolbar, the screen in R.id.content and the tab bar. The "fragment" extra names
 * the screen to open (a tab, or a page opened over the first tab); the other extras are its
 * arguments.
 */
public class MainActivity extends ActivityHost {
    public static int selectedTab;

    public List<String> tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setActionBar(findViewById(R.id.toolbar));

        tabs = Arrays.asList(getResources().getStringArray(R.array.tab_fragments));
        String[] titles = getResources().getStringArray(R.array.tab_titles);
        TypedArray icons = getResources().obtainTypedArray(R.array.tab_icons);
        List<NavigationTabBar.Model> models = new ArrayList<>();
        for (int i = 0; i < titles.length; i++)
            models.add(new NavigationTabBar.Model(icons.getDrawable(i), titles[i]));
        icons.recycle();

        NavigationTabBar tabBar = findViewById(R.id.ntb);
        tabBar.setModels(models);
        tabBar.setOnTabBarSelectedIndexListener((model, index) -> showTab(index));

        String name = getIntent().getStringExtra("fragment");
        int tab = tabs.indexOf(name);
        tabBar.setModelIndex(tab >= 0 ? tab : selectedTab, true);
        if (name != null && tab < 0)
            ((ToolbarFragment) fragmentManager.current).navigateTo(createScreen(name));
        if (PrefsHelper.getBoolean(R.string.bool_agreed_with_privacy, false))
            PushInfoUpdater.checkPushInfo(this);
        else
            showPrivacyDialog();
    }

    /**
     * The first start asks to agree to the privacy text before anything else: "同意" keeps the answer
     * and lets the app start, "不同意" closes it.
     */
    public final void showPrivacyDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);
        // Shown first: an AlertDialog installs its own layout when shown, which would replace privacy_pad.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.privacy_pad);
        new ActionClickListener(window.findViewById(R.id.tv_content), getString(R.string.string_privacy), window.findViewById(R.id.scrollView), 3).onClick(null);
        window.findViewById(R.id.btn_agree).setOnClickListener(v -> {
            PrefsHelper.putBoolean(R.string.bool_agreed_with_privacy, true);
            dialog.dismiss();
            PushInfoUpdater.checkPushInfo(this);
        });
        window.findViewById(R.id.btn_disagree).setOnClickListener(new ClickActionListener(this, 1, dialog));
    }

    public final void showTab(int index) {
        selectedTab = index;
        fragmentManager.clearBackStack(R.id.content);
        ToolbarFragment fragment = createScreen(tabs.get(index));
        fragment.showNavigationTabBar = true;
        Bundle arguments = getIntent().getExtras();
        fragment.setArguments(arguments != null && tabs.get(index).equals(arguments.getString("fragment")) ? arguments : new Bundle());
        getIntent().removeExtra("fragment");
        fragmentManager.replace(R.id.content, fragment, false);
    }

    /** The screen of that class name in the screens' package; a page of its own for an unknown name. */
    public static ToolbarFragment createScreen(String name) {
        try {
            return (ToolbarFragment) Class.forName(FragmentBase.class.getPackage().getName() + "." + name).newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            return new DefaultFragment();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        FragmentBase current = fragmentManager.current;
        if (current != null)
            current.onCreateOptionsMenu(menu, getMenuInflater());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        FragmentBase current = fragmentManager.current;
        return current != null && current.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (!fragmentManager.popBackStack(R.id.content))
            super.onBackPressed();
    }
}
