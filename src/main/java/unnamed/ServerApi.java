/*
 * Sends POST form requests to the app server on a background thread and reports results through
 * callbacks. postWithParams gathers the current user's id, phone and token, app version, device
 * build fields, a stored signature string, the channel, an md5sum of the installed package file
 * and the package name, then overlays the caller's fields. Each name and value is encoded into a
 * form body, and a ServerRequestRunnable performs the request and hands results to a Handler. post
 * and synchronizeUser are thin entry points that build the caller's fields.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;

import com.telmera.ar.app.ArApp;
import com.telmera.ar2.R;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Server api call. Parameters are sent as a POST form.
 */
public abstract class ServerApi {

  /**
   * Read once when the class initializes; later changes to the app's base URL are not seen here.
   */
  public static final String BASE_URL = ArApp.baseUrl;

  /**
   * Builds a client that bypasses any system proxy.
   */
  public static HttpClient newHttpClient() {
    HttpClientBuilder builder = new HttpClientBuilder();
    builder.proxy = Proxy.NO_PROXY;
    return new HttpClient(builder);
  }

  /**
   * 与服务器交互
   */
  public static void postWithParams(final String path, final ResponseCallback callback, HashMap<String, String> formData) {
    HashMap<String, String> inputMap = new HashMap<>();
    inputMap.put("id", String.valueOf(ArApp.currentUser.id));
    inputMap.put("phone", ArApp.currentUser.phone);
    inputMap.put("token", ArApp.currentUser.token);

    inputMap.put("version", ArApp.versionName);
    inputMap.put("versionCode", String.valueOf(ArApp.versionCode));

    inputMap.put("brand", Build.BRAND);
    inputMap.put("model", Build.MODEL);
    inputMap.put("androidCode", Build.VERSION.RELEASE);

    String parameter = PrefsHelper.getString(R.string.string_telmera, "qwerty");
    inputMap.put("signature", parameter);

    inputMap.put("channel", ArApp.channel);

    String res;
    Process process = null;
    // The shell prints the checksum of the installed package file, which is sent as md5.
    String[] commands =  {"md5sum " + ArApp.appContext.getApplicationInfo().sourceDir};
    DataOutputStream os = null;
    BufferedReader successReader = null;
    BufferedReader errorReader = null;
    StringBuilder successMsg = null;
    try {
      //执行命令
      process = Runtime.getRuntime().exec("sh");
      os = new DataOutputStream(process.getOutputStream());
      for (String command : commands) {
        if (command == null) {
          continue;
        }
        os.write(command.getBytes());
        os.writeBytes("\n");
        os.flush();
      }
      os.writeBytes("exit\n");
      os.flush();
      // Waits for the shell to exit before reading its output, which relies on the output fitting
      // in the pipe buffers.
      process.waitFor();
      //获取返回结果
      successMsg = new StringBuilder();
      successReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
      errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
      while ((res = successReader.readLine()) != null) {
        successMsg.append(res);
      }
      // Drains the error stream so nothing is left unread before the streams are closed.
      while ((res = errorReader.readLine()) != null) {
        //Make sure read all input stream
      }
    } catch (IOException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        if (os != null) {
          os.close();
        }
        if (successReader != null) {
          successReader.close();
        }
        if (errorReader != null) {
          errorReader.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
      if (process != null) {
        process.destroy();
      }
    }
    // md5 is null when the shell fails before output is read; the loop below then sends an empty
    // string.
    String md5 = successMsg != null ? successMsg.toString() : null;
    inputMap.put("md5", md5);
    inputMap.put("packageName", ArApp.appContext.getPackageName());

    // Caller fields are added last, so a caller key such as "id" replaces the value gathered
    // above.
    inputMap.putAll(formData);

    RatingHelper data = new RatingHelper(17);
    ArrayList<String> names = data.keys,
        values = data.values;

    for (String name : inputMap.keySet()) {
      String value = inputMap.get(name);
      // Null values become empty strings, so every collected key is sent.
      if (value == null) {
        value = "";
      }
      names.add(SeekListener.encode(name, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", 91));
      values.add(SeekListener.encode(value, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", 91));
    }

    RequestBuilder requestBuilder = new RequestBuilder(3);
    requestBuilder.url(BASE_URL + path);
    // Removing before adding leaves exactly one User-Agent header.
    requestBuilder.headers.removeAll("User-Agent");
    HeaderList headers = requestBuilder.headers;
    ProfileCodec.checkName("User-Agent");
    ProfileCodec.checkValue("Anti-recall/v5.9.1", "User-Agent");
    headers.add("User-Agent", "Anti-recall/v5.9.1");
    requestBuilder.method("POST", new FormContent(names, values));
    HttpRequest request = requestBuilder.build();
    // The no-argument Handler binds to the calling thread's Looper, so postWithParams must be
    // called from a thread that has one, such as the main thread.
    Handler mainThreadHandler = new Handler();
    // The request runs on a new thread, so postWithParams returns before any response arrives.
    new Thread(new ServerRequestRunnable(request, callback, mainThreadHandler, path, data)).start();
  }

  public static void post(String path, final ResponseCallback callback, String... keyValues) {

    // An odd number of arguments cannot form pairs, so the call returns without sending anything
    // and the callback is never invoked.
    if (keyValues.length % 2 != 0) {
      return;
    }

    HashMap<String, String> formData = new HashMap<>();
    // Pairs are read two at a time; ("a", "1", "b", "2") gives {a=1, b=2}, and a repeated key
    // keeps its last value.
    for (int i = 0; i < keyValues.length - 1; i += 2) {
      formData.put(keyValues[i], keyValues[i + 1]);//k-v pair
    }
    postWithParams(path, callback, formData);
  }

  public static void synchronizeUser(final CompletionCallback callback) {

    // True only when the user has an expiry date and the stored expiring time, 0 if never saved,
    // is earlier than it.
    boolean isExpiredUser = ArApp.currentUser.expired != null &&
        PrefsHelper.getLong(R.string.long_expiring_time, 0L) < ArApp.currentUser.expired.getTime();
    ResponseCallback httpCallback = new SyncUserCallback(isExpiredUser, callback);
    post("synchronizeUser.do", httpCallback);
  }

}
