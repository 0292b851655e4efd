package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Kind 1 opens the system's notification-access settings; kind 0 opens the app's details, where
 * restricted settings are allowed when the switch cannot be turned on.
 */
public final class PermissionSettingsListener implements DialogInterface.OnClickListener {
    public final PermissionCheckFragment fragment;
    public final int kind;

    public PermissionSettingsListener(PermissionCheckFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent;
        if (kind == 1) {
            intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
        }
        fragment.requireContext().startActivity(intent);
    }
}
