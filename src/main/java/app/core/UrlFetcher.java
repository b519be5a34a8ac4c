/*
 * Runs a blocking HTTP GET with a new OkHttp client on each call and returns the body as text, so
 * callers must call it off the main thread.
 */
package app.core;

import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

public final class UrlFetcher {
    public static final String fetchUrl(String url) {
    String responseData = null;
    try {
        OkHttpClient client = new OkHttpClient();
        URL requestUrl = new URL(url);
        Request request = new Request.Builder().url(requestUrl).build();
        ResponseBody response = client.newCall(request).execute().body();
        if (response != null) {
            // the body is closed once it has been read
            responseData = response.string();
        }

    } catch (Exception e) {
        e.printStackTrace();
        // Any failure, including a malformed URL or a network error, returns an empty string.
        return "";
    }
    // With no body, responseData stays null and String.valueOf turns it into the text "null".
    return String.valueOf(responseData);
}
}
