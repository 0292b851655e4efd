package unnamed;

import android.content.DialogInterface;

import com.telmera.ar2.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Applies the filter dialog: "only recalled messages" is kept per screen and the list is loaded
 * again.
 */
public final class RecallFilterConfirmListener implements DialogInterface.OnClickListener {
    public final MessageFragment fragment;
    public final boolean[] checkedItems;
    public final int type;

    public RecallFilterConfirmListener(MessageFragment fragment, boolean[] checkedItems, int type) {
        this.fragment = fragment;
        this.checkedItems = checkedItems;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrefsHelper.putBoolean(fragment instanceof QQFragment ? R.string.bool_qq_recall_only : R.string.bool_wechat_recall_only,
                               checkedItems[0]);
        fragment.refreshLayout.setRefreshing(true);
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new MessageLoadRunnable(fragment, 3));
        executorService.shutdown();
    }
}
