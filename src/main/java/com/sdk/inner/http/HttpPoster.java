/*
 * Sends a form-encoded POST request and returns the response body as a string, blocking the caller
 * until a worker thread finishes. postRequest wraps the whole exchange in a FutureTask run on a
 * new Thread, then waits on future.get(), so callers use it as if it were synchronous. Failures
 * inside the task become a JSON string whose state object carries code -1, so callers can parse
 * success and failure the same way.
 */
package com.sdk.inner.http;

import android.text.TextUtils;

import com.sdk.R;
import com.sdk.inner.log.SdkLog;
import com.sdk.inner.platform.PlatformManager;
import com.sdk.inner.utils.StringHelper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.json.JSONObject;

public class HttpPoster {
    /**
     * Shared instance that getInstance returns.
     */
    public static HttpPoster instance = new HttpPoster();

    public static HttpPoster getInstance() {
        return instance;
    }

    public String postRequest(final String url, final Map<String, String> params) {
        // Body lines are appended with no separator because readLine strips line breaks, so a body
        // "a\nb" comes back as "ab".
        final StringBuilder resultBuffer = new StringBuilder();
        FutureTask<String> future = new FutureTask(new Callable() {
            @Override
            public String call() throws Exception {
                HttpURLConnection conn = null;
                BufferedReader reader = null;
                try {
                    URL target = new URL(url);
                    // A meta-data entry named after the host (e.g. "api.sdk.example") sends that
                    // host's requests to the server it names instead.
                    String server = StringHelper.getMetaData(PlatformManager.getInstance().getContext(), target.getHost());
                    // With no server value the original URL is used; otherwise the server is
                    // prefixed to the path and query from getFile, so server "S" and file
                    // "/pay?x=1" give "S/pay?x=1".
                    conn = (HttpURLConnection) (TextUtils.isEmpty(server) ? target : new URL(server + target.getFile())).openConnection();
                    conn.setRequestMethod("POST");
                    // Connect and read each wait up to 60 seconds before throwing into the catch
                    // below.
                    conn.setConnectTimeout(60000);
                    conn.setReadTimeout(60000);
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setUseCaches(false);
                    conn.setInstanceFollowRedirects(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    conn.setRequestProperty("Charset", "utf-8");
                    DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                    StringBuilder sb = new StringBuilder();
                    for (String key : params.keySet()) {
                        // Only values are URL-encoded, while keys are written as given, and every
                        // pair ends in "&".
                        sb.append(key + "=" + URLEncoder.encode(params.get(key), "UTF-8") + "&");
                    }
                    // Drops the trailing "&", so {a=1, b="x y"} becomes "a=1&b=x+y", and an empty
                    // map sends an empty body; pair order follows the map's iteration order.
                    String paramsStr = sb.length() == 0 ? "" : sb.substring(0, sb.length() - 1);
                    SdkLog.logError("request params:" + URLDecoder.decode(paramsStr, "utf-8"));
                    // The encoded string holds only ASCII characters, so writeBytes, which keeps
                    // the low byte of each char, sends it unchanged.
                    out.writeBytes(paramsStr);
                    out.flush();
                    out.close();
                    // Any status other than 200 skips reading and returns an empty string rather
                    // than the error JSON.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream is = conn.getInputStream();
                        reader = new BufferedReader(new InputStreamReader(is));
                        while (true) {
                            String inputLine = reader.readLine();
                            if (inputLine == null) {
                                break;
                            }
                            resultBuffer.append(inputLine);
                        }
                    }
                    return resultBuffer.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    SdkLog.logError("postRequset Exception:" + e);
                    // Produces {"state":{"code":-1,"msg":"<connection failed text>:<exception>"}}
                    // with no data field.
                    JSONObject jObj = new JSONObject();
                    JSONObject jObjState = new JSONObject();
                    jObjState.put("code", -1);
                    jObjState.put("msg", StringHelper.getStr(PlatformManager.getInstance().getContext(), R.string.connection_failed) + ":" + e);
                    jObj.put("state", jObjState);
                    return jObj.toString();
                } finally {
                    if (reader != null) {
                        reader.close();
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
        // Each call starts its own thread.
        new Thread(future).start();
        try {
            // Blocks until call returns; because call catches its own exceptions, null comes back
            // only if the wait is interrupted or the cleanup in finally throws.
            return future.get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
