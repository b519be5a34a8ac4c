/*
 * Checks UrlFetcher.fetchUrl against a local mock server: it returns the served body, then an
 * empty string once the server is gone.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;

public class UrlFetcherTest {

    @Test
    public void returnsTheBodyTextOrEmptyWhenTheRequestFails() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("[{\"episodeNo\":1}]"));
        server.start();
        String url = server.url("/videos.json?a=1").toString();
        assertEquals("[{\"episodeNo\":1}]", UrlFetcher.fetchUrl(url));
        // After shutdown the same URL cannot connect, which exercises the failure path.
        server.shutdown();
        assertEquals("", UrlFetcher.fetchUrl(url));
    }
}
