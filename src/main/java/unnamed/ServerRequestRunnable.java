/*
 * Sends a prepared HTTP request. On any exception, it retries as a form POST built from the
 * payload's keys and values. Response text reaches the callback through the handler, with mode 0
 * for the first request and mode 1 for the retry. When the retry also fails, ShowToastTask is
 * posted with 3, 4 or 5 instead. Both paths close the response the way try-with-resources would.
 */
package unnamed;

import android.os.Handler;

import java.net.UnknownHostException;

public final class ServerRequestRunnable implements Runnable {
    public final HttpRequest request;
    public final ResponseCallback callback;
    public final Handler handler;
    public final String url;
    public final RatingHelper payload;

    public ServerRequestRunnable(HttpRequest request, ResponseCallback callback, Handler handler, String url, RatingHelper payload) {
        this.request = request;
        this.callback = callback;
        this.handler = handler;
        this.url = url;
        this.payload = payload;
    }

    @Override
    public final void run() {
        try {
            HttpClient client = ApiClient.client();
            Response response = new HttpCall(client, request).execute();
            try {
                ResponseBody body = response.body;
                // A missing body is treated like a network failure, so the retry runs.
                if (body == null) {
                    throw new Exception();
                }
                String result = body.string();
                // With no callback, the body is still read and the request counts as done, so the
                // retry is not attempted.
                if (callback != null) {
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
        } catch (Exception requestError) {
            requestError.printStackTrace();
            // fall back to posting the payload to the fixed host
            RequestBuilder requestBuilder = new RequestBuilder(3);
            requestBuilder.url("https://api.example/".concat(this.url));
            // Any existing User-Agent value is removed first, so the one added below is the only
            // one.
            requestBuilder.headers.removeAll("User-Agent");
            HeaderList headers = requestBuilder.headers;
            ProfileCodec.checkName("User-Agent");
            ProfileCodec.checkValue("Anti-recall/v5.9.1", "User-Agent");
            headers.add("User-Agent", "Anti-recall/v5.9.1");
            // The payload's parallel keys and values become the form fields of the POST.
            requestBuilder.method("POST", new FormContent(this.payload.keys, this.payload.values));
            HttpRequest builtRequest = requestBuilder.build();
            try {
                HttpClient client = ApiClient.client();
                Response response = new HttpCall(client, builtRequest).execute();
                try {
                    ResponseBody body = response.body;
                    if (body == null) {
                        // An empty retry body posts ShowToastTask with 3 instead of calling back.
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
            } catch (UnknownHostException unknownHost) {
                unknownHost.printStackTrace();
                handler.post(new ShowToastTask(4));
            } catch (Exception fallbackError) {
                fallbackError.printStackTrace();
                handler.post(new ShowToastTask(5));
            }
        }
    }
}
