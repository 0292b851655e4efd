package unnamed;

import com.telmera.ar.app.ArApp;
import com.telmera.ar2.R;

/**
 * Takes the synchronizeUser.do reply into the current user. When the membership now runs later
 * than the expiry kept last (or already did before the call), the open trade has been paid: the
 * new expiry is kept and the trade closed. The listener is told whether the reply held a user.
 */
public final class SyncUserCallback implements ResponseCallback {
    public final boolean isExpiredUser;
    public final CompletionCallback listener;

    public SyncUserCallback(boolean isExpiredUser, CompletionCallback listener) {
        this.isExpiredUser = isExpiredUser;
        this.listener = listener;
    }

    @Override
    public void handleResult(String result) {
        boolean success = ArApp.currentUser.update(result);
        long expired = ArApp.currentUser.expired.getTime();
        if (success && (isExpiredUser || expired > PrefsHelper.getLong(R.string.long_expiring_time, 0L))) {
            PrefsHelper.putLong(R.string.long_expiring_time, expired);
            PrefsHelper.putBoolean(R.string.bool_has_unclosed_trade, false);
        }
        listener.onDone(success);
    }
}
