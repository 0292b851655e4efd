package unnamed;

import android.os.Bundle;
import android.view.View;

import com.telmera.ar.app.ArApp;
import com.telmera.ar.chatMonitor.db.ChatMonitorDatabase;
import com.telmera.ar2.R;

/**
 * The QQ tab: the messages the listener stored in `qq-messages`.
 */
public class QQFragment extends MessageFragment {
    @Override
    public MessageDao getMessageRepository() {
        return ChatMonitorDatabase.getInstance(ArApp.appContext).qqDao();
    }

    @Override
    public String getEmptyHint() {
        return "还没有QQ消息\n请开启通知使用权, 并让QQ通知显示消息详情";
    }

    @Override
    public boolean isRecallOnly() {
        return PrefsHelper.getBoolean(R.string.bool_qq_recall_only, false);
    }

    /** onCreateView has posted the first load, so onResume starts no second one. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setLoadingState(true);
    }

    @Override
    public void setLoadingState(boolean loading) {
        this.loading = loading;
        refreshLayout.setRefreshing(loading);
    }
}
