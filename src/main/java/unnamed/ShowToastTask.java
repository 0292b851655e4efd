package unnamed;

import android.widget.Toast;

import com.telmera.ar.app.ArApp;

/**
 * Shows a failure toast by code: 3 the server sent no reply, 4 the server could not be reached,
 * 5 any other failure of a request, 7 an empty voice file was deleted.
 */
public final class ShowToastTask implements Runnable {
    public final int code;

    public ShowToastTask(int code) {
        this.code = code;
    }

    @Override
    public void run() {
        String text;
        switch (code) {
            case 3:
                text = "服务器无响应";
                break;
            case 4:
                text = "无法连接服务器, 请检查网络";
                break;
            case 7:
                text = "语音文件为空, 已删除";
                break;
            default:
                text = "网络请求失败";
                break;
        }
        Toast.makeText(ArApp.appContext, text, Toast.LENGTH_SHORT).show();
    }
}
