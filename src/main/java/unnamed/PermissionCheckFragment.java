/*
 * Builds the settings tab. onCreateView inflates the layout, creates the PermissionDetector,
 * registers a result launcher and wires the permission header, the check button and each action
 * button. runPermissionChecks fills the check list with placeholder rows, and
 * PermissionStepRunnable later writes the results into them through handler. onDestroyView empties
 * that handler, so no queued step runs after the view is gone.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmera.ar.app.ArApp;
import com.telmera.ar2.R;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The settings tab: the permission check list and the buttons of SettingsClickListener's actions.
 */
public final class PermissionCheckFragment extends ToolbarFragment {
    /**
     * Static, so each instance in the process gets a different who value: f0, f1, f2 and so on.
     */
    public static final AtomicInteger nextWho = new AtomicInteger();
    /**
     * The index of each id here is the action number passed to SettingsClickListener, so
     * reordering the array changes which action a button runs.
     */
    public static final int[] ACTION_BUTTONS = {R.id.btn_entry, R.id.btn_contact, R.id.btn_privacy,
            R.id.btn_notification_access, R.id.btn_notification_permission, R.id.btn_account,
            R.id.btn_price, R.id.btn_renew, R.id.btn_rules};

    /** The fragment's unique name, which keys its result requests. */
    public final String who = "f" + nextWho.getAndIncrement();
    public final AtomicInteger nextRequestCode = new AtomicInteger();
    /**
     * Main-thread handler for the delayed check steps; onDestroyView drops everything queued on
     * it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int checkDelay;
    public View checkPermissionButton;
    public LinearLayout permissionContainer;
    public PermissionDetector permissionDetector;
    public ActivityResultLauncher permissionLauncher;

    @Override
    public String getDefaultTitle() {
        return "设置";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_permission_check, container, false);
        permissionDetector = new PermissionDetector(requireContext());
        // permissionLauncher takes whatever submitRequest left in launcherRef, or null if it set
        // nothing.
        AtomicReference<ActivityResultLauncher> launcherRef = new AtomicReference<>();
        new FragmentRequestRunner(this, new FragmentManagerHolder(1, this), launcherRef, new ActivityResultContract(), null).submitRequest();
        permissionLauncher = launcherRef.get();

        permissionContainer = view.findViewById(R.id.ll_check_permission);
        View head = view.findViewById(R.id.tv_permission_head);
        // Tapping the header only reveals the check list; nothing here hides it again.
        head.setOnClickListener(v -> permissionContainer.setVisibility(View.VISIBLE));
        checkPermissionButton = view.findViewById(R.id.btn_check_permission);
        checkPermissionButton.setOnClickListener(new ActionClickListener(this, head, view, 10));
        // The layout listener gets 1 when both permissions are already granted and 0 otherwise,
        // checked once as the view is created.
        checkPermissionButton.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, permissionDetector.allGranted() ? 1 : 0));
        for (int i = 0; i < ACTION_BUTTONS.length; i++)
            view.findViewById(ACTION_BUTTONS[i]).setOnClickListener(new SettingsClickListener(this, i));
        return view;
    }

    /** Adds one row per check, each saying it is being checked; the rows fade in over duration ms. */
    public void runPermissionChecks(int duration) {
        // The container needs a LayoutTransition from its layout, because it is used here without
        // a null check.
        permissionContainer.getLayoutTransition().setDuration(duration);
        // Rows are added in NAMES order, so a row's index equals the step that
        // PermissionStepRunnable later fills in.
        for (String name : PermissionDetector.NAMES) {
            TextView row = new TextView(getContext());
            row.setText(name + ": 检查中...");
            row.setPadding(0, ArApp.dpToPx(8f), 0, ArApp.dpToPx(8f));
            permissionContainer.addView(row);
        }
    }

    @Override
    public void onDestroyView() {
        // Removes every pending callback and message, including queued PermissionStepRunnable
        // steps.
        handler.removeCallbacksAndMessages(null);
    }
}
