package unnamed;

import android.widget.TextView;

/**
 * Shows the result of one permission check in its row of the check list, then runs the next step.
 * A missing permission's row explains itself when tapped.
 */
public final class PermissionStepRunnable implements Runnable {
    public final PermissionCheckFragment fragment;
    public final int step;
    public final byte flag;

    public PermissionStepRunnable(PermissionCheckFragment fragment, int step, byte flag) {
        this.fragment = fragment;
        this.step = step;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (!fragment.isAdded() || step >= fragment.permissionContainer.getChildCount())
            return;
        TextView row = (TextView) fragment.permissionContainer.getChildAt(step);
        boolean granted = fragment.permissionDetector.isGranted(step);
        row.setText(PermissionDetector.NAMES[step] + (granted ? ": 已开启" : ": 未开启, 点击查看"));
        row.setOnClickListener(granted ? null : new ClickActionListener(fragment, 8, PermissionDetector.HINTS[step]));
        fragment.handler.postDelayed(new PermissionStepRunnable(fragment, step + 1, flag), 400);
    }
}
