/*
 * Receives broadcasts and forwards each one to the owning ActionHandler's handleBroadcast,
 * ignoring the context and intent; the owner must be set before any broadcast arrives.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ActionReceiver extends BroadcastReceiver {
    public final ActionHandler owner;

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        owner.handleBroadcast();
    }

    public ActionReceiver(final ActionHandler owner) {
        super();
        this.owner = owner;
    }
}
