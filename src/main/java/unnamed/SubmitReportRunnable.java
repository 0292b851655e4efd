package unnamed;

import android.os.Handler;

import java.net.UnknownHostException;
import java.util.ArrayList;

/**
 * Sends a request and delivers the body to the callback through the handler. On failure it retries
 * as a POST to a fixed host.
 */
public final class SubmitReportRunnable implements Runnable {
    public final HttpRequest request;
    public final ResponseCallback callback;
    public final Handler handler;
    public final String url;
    public final RatingHelper payload;

    public SubmitReportRunnable(HttpRequest httpRequest, ResponseCallback callback, Handler handler, String url, RatingHelper ratingHelper) {
        this.request = httpRequest;
        this.callback = callback;
        this.handler = handler;
        this.url = url;
        this.payload = ratingHelper;
    }

    @Override
    public final void run() {
        HttpRequest originalRequest = this.request;
        ResponseCallback callback = this.callback;
        Handler handler = this.handler;
        try {
            HttpClient client = ApiClient.client();
            // The response is closed on both paths. If closing fails while an error is in flight,
            // that failure is attached as suppressed.
            Response response = new HttpCall(client, originalRequest).execute();
            try {
                ResponseBody body = response.body;
                if (body == null) {
                    // A missing body counts as a failure and leads to the fallback.
                    throw new Exception();
                }
                String result = body.string();
                if (callback != null) {
                    // The callback is optional and runs on the handler's thread. Code 0 marks the
                    // first request and code 1 the fallback.
                    handler.post(new ResponseRunnable(callback, result, 0));
                }
            } catch (Throwable e) {
                try {
                    response.close();
                } catch (Throwable throwable) {
                    e.addSuppressed(throwable);
                }
                throw e;
            }
            response.close();
        } catch (Exception e2) {
            e2.printStackTrace();
            // fall back to posting the payload to the fixed host
            RequestBuilder requestBuilder = new RequestBuilder(3);
            requestBuilder.url("https://api.example/".concat(this.url));
            ((HeaderList) requestBuilder.headers).removeAll("User-Agent");
            HeaderList headers = (HeaderList) requestBuilder.headers;
            ProfileCodec.checkName("User-Agent");
            ProfileCodec.checkValue("Anti-recall/v5.9.1", "User-Agent");
            headers.add("User-Agent", "Anti-recall/v5.9.1");
            RatingHelper ratingHelper = this.payload;
            requestBuilder.method("POST", new FormContent((ArrayList) ratingHelper.keys, (ArrayList) ratingHelper.values));
            HttpRequest builtRequest = requestBuilder.build();
            try {
                HttpClient client = ApiClient.client();
                Response response = new HttpCall(client, builtRequest).execute();
                try {
                    ResponseBody body = response.body;
                    if (body == null) {
                        // The toast codes are 3 for a missing body, 4 when the host cannot be
                        // resolved and 5 for any other error.
                        handler.post(new ShowToastTask(3));
                    } else {
                        String result = body.string();
                        if (callback != null) {
                            handler.post(new ResponseRunnable(callback, result, 1));
                        }
                    }
                } catch (Throwable e) {
                    try {
                        response.close();
                    } catch (Throwable throwable) {
                        e.addSuppressed(throwable);
                    }
                    throw e;
                }
                response.close();
            } catch (UnknownHostException e3) {
                e3.printStackTrace();
                handler.post(new ShowToastTask(4));
            } catch (Exception e4) {
                e4.printStackTrace();
                handler.post(new ShowToastTask(5));
            }
        }
    }
}
