/*
 * Reacts to a button on a push-message dialog. Type 0 follows the dialog's neutral navigation
 * target and any other type follows its positive one. When the dialog asks not to remind again,
 * both first store false under "Dialog" plus the dialog id in the default shared preferences. Both
 * then open MainActivity with the target in the "fragment" extra.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.telmera.ar.app.ArApp;
import com.telmera.ar.app.MainActivity;
import com.telmera.ar.user.result.PushInfo;

public final class PushDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final PushInfo.DialogInfo info;
    public final Context context;

    public PushDialogClickListener(PushInfo.DialogInfo info, Context context, int type) {
        this.type = type;
        this.info = info;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The button is chosen by the type given at construction; the which argument is not read.
        switch (type) {
            case 0: {
                if (info.dialogNoLongerRemind) {
                    PreferenceManager.getDefaultSharedPreferences(ArApp.appContext).edit().putBoolean("Dialog" + info.id, false).apply();
                }
                String neutralNavigation = info.neutralNavigation;
                // A null or empty target leaves the click with only the preference write, if there
                // was one.
                if (neutralNavigation != null && !neutralNavigation.isEmpty()) {
                    context.startActivity(new Intent(context, MainActivity.class).putExtra("fragment", info.neutralNavigation));
                    return;
                }
                return;
            }
            default: {
                if (info.dialogNoLongerRemind) {
                    PreferenceManager.getDefaultSharedPreferences(ArApp.appContext).edit().putBoolean("Dialog" + info.id, false).apply();
                }
                String positiveNavigation = info.positiveNavigation;
                if (positiveNavigation != null && !positiveNavigation.isEmpty()) {
                    context.startActivity(new Intent(context, MainActivity.class).putExtra("fragment", info.positiveNavigation));
                    return;
                }
                return;
            }
        }
    }
}
