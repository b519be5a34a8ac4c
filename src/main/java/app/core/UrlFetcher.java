package app.core;

import bb.g_2;

import java.net.URL;
import java.net.URLEncoder;

import pa.o_2;
import pa.r_2;
import pa.t_2;
import pa.x_2;

public final class UrlFetcher {
    /**
     * Returns "" when any exception is thrown. It returns the text "null" when no response
     * arrives, because String.valueOf receives a null reference.
     */
    public static final String fetchUrl(String url) {
    String responseData2 = null;
    try {
        String link = URLEncoder.encode(url, "UTF-8");
        r_2 client = new r_2();
        URL requestUrl = new URL(link);
        t_2.a_2 requestBuilder = new t_2.a_2();
        o_2.a_2 urlBuilder = new o_2.a_2();
        urlBuilder.c(null, requestUrl.toString());
        requestBuilder.a = urlBuilder.a();
        ta.e_2 call = new ta.e_2(client, requestBuilder.a(), false);
        x_2 response = call.c().g;
        if (response != null) {
            // the body source is closed once it has been read
            try (g_2 source = response.h()) {
                responseData2 = source.t(qa.c_2.p(source, response.a()));
            }
        }

    } catch (Exception e) {
        e.printStackTrace();
        return "";
    }
    return String.valueOf(responseData2);
}
}
