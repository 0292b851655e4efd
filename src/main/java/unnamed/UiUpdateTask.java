package unnamed;

import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.telmera.ar.app.ArApp;
import com.telmera.ar.user.result.BuyResult;
import com.telmera.ar2.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * A task on a page, by kind. 4 (off the main thread): hands a buy.do order to Alipay; when Alipay
 * answers paid, the open trade is noted and the user is synchronized with the server on the main
 * thread, else a toast says the payment was not made. 3 (NotificationFragment, on the main thread):
 * lists the loaded notification groups and ends the refresh.
 */
public final class UiUpdateTask implements Runnable {
    public final Object page;
    public final int kind;
    public final Object data;

    public UiUpdateTask(Object page, int kind, Object data) {
        this.page = page;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                NotificationFragment fragment = (NotificationFragment) page;
                fragment.adapter.setNewData((ArrayList<ArrayList<NotificationRecord>>) data);
                fragment.swipeRefreshLayout.setRefreshing(false);
                break;
            }
            case 4: {
                PriceFragment priceFragment = (PriceFragment) page;
                Map<String, String> answer = new PayTask(priceFragment.getActivity()).payV2(((BuyResult) data).result, true);
                boolean paid = "9000".equals(answer.get("resultStatus"));
                priceFragment.handler.post(() -> {
                    if (paid) {
                        PrefsHelper.putBoolean(R.string.bool_has_unclosed_trade, true);
                        ServerApi.synchronizeUser(new PaymentResultCallback(priceFragment, 2));
                    } else {
                        Toast.makeText(ArApp.appContext, "支付未完成", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            }
        }
    }
}
