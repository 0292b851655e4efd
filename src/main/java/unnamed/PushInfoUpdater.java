/*
 * Requests push information from the server on a background thread. checkPushInfo gates these
 * calls on a static timestamp that is shared across the process.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;

import java.util.Date;

public abstract class PushInfoUpdater {

    public static Date lastCheckTime;

    public static void checkPushInfo(ContextWrapper contextWrapper) {
        // Request at most once every 12 hours.
        if (lastCheckTime == null || (new Date().getTime() - lastCheckTime.getTime()) > 1000 * 3600 * 12) {
            lastCheckTime = new Date();
            requestPushInfo(contextWrapper);
        }
    }

    public static void requestPushInfo(Context context) {
        MultiActionHandler handler = new MultiActionHandler(8, context);
        RequestBuilder builder = new RequestBuilder(3);
        builder.url(ServerApi.BASE_URL + "pushinfo.json");
        // Replace any existing User-Agent header.
        builder.headers.removeAll("User-Agent");
        HeaderList headers = builder.headers;
        ProfileCodec.checkName("User-Agent");
        ProfileCodec.checkValue("Anti-recall/v5.9.1", "User-Agent");
        headers.add("User-Agent", "Anti-recall/v5.9.1");
        builder.method("GET", null);
        HttpRequest request = builder.build();
        // Created on the calling thread, which must have a Looper, and handed to
        // CaptchaResultAction along with the request.
        Handler replyHandler = new Handler();
        Thread thread = new Thread(new CaptchaResultAction(request, handler, replyHandler, 2));
        thread.start();
    }

}
