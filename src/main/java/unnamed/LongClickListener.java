package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telmera.ar2.R;

/**
 * A long press on an unfolded group's title opens the notification settings of the app that
 * posted it, so its unwanted notifications can be turned off. The long-press hint then goes.
 */
public final class LongClickListener implements View.OnLongClickListener {
    public final NotificationRecord notification;
    public final BaseViewHolder holder;

    public LongClickListener(NotificationRecord notification, BaseViewHolder holder) {
        this.notification = notification;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        PrefsHelper.putBoolean(R.string.bool_fold_cell_has_long_click, true);
        holder.getView(R.id.ic_long_click).setVisibility(View.GONE);
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, notification.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            PrefsHelper.logThrowable(e);
        }
        return true;
    }
}
