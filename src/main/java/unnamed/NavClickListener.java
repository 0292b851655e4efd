package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.telmera.ar2.R;

/**
 * Click handler by kind: 2 is the toolbar's back arrow of a screen; 4 a kept notification's app
 * icon, which opens that app; 7 a swipe row (its BaseViewHolder), which closes the row again.
 */
public final class NavClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NavClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                ((ToolbarFragment) target).popBackStack();
                break;
            case 4: {
                NotificationRecord notification = (NotificationRecord) target;
                Intent intent = view.getContext().getPackageManager().getLaunchIntentForPackage(notification.packageName);
                if (intent != null) {
                    view.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else {
                    Toast.makeText(view.getContext(), notification.getAppName(), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 7:
                ((SwipeLayout) ((BaseViewHolder) target).getView(R.id.swipe_button_layout)).close();
                break;
        }
    }
}
