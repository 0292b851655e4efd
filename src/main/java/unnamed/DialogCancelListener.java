package unnamed;

import android.content.DialogInterface;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Kind 0 is the reset button of the message search filter (target: its MessageFragment): every
 * filter is cleared and the search runs again. Kind 1 is the negative button of a server dialog
 * (target: its PushInfo.DialogInfo): the dialog closes and shows again with the next push info.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogCancelListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                MessageFragment fragment = (MessageFragment) target;
                fragment.contentFilter = "";
                fragment.titleFilter = "";
                fragment.nameFilter = "";
                fragment.excludeContent = false;
                fragment.excludeTitle = false;
                fragment.excludeName = false;
                fragment.startTime = 0;
                fragment.endTime = 0;
                fragment.refreshLayout.setRefreshing(true);
                ExecutorService executorService = Executors.newSingleThreadExecutor();
                executorService.execute(new MessageLoadRunnable(fragment, 4));
                executorService.shutdown();
                break;
            }
            case 1:
                dialog.cancel();
                break;
        }
    }
}
