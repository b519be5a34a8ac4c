/*
 * Runs SplashActivity against a local MockWebServer that is started before each test and shut down
 * after it. A served two-episode list is requested from /videos.json, and MainActivity then opens
 * with a four-entry grid. A malformed body or an unreachable server instead shows a dialog whose
 * positive button finishes the splash without starting anything.
 */
package com.jalvarix.mahabharat.hd.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import com.jalvarix.mahabharat.hd.R;
import com.jalvarix.mahabharat.hd.data.VideoData;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        // the address that the string video_list_url names
        server.start(InetAddress.getByName("127.0.0.1"), 18080);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void storesTheServedListAndOpensMainActivity() throws Exception {
        // Two episodes, numbered 2 and 9, with durations in milliseconds.
        server.enqueue(new MockResponse().setBody("[{\"episodeNo\":2,\"title\":\"Second\",\"videoId\":\"v2\","
                + "\"thumbUrl\":\"t2\",\"duration\":60000},{\"episodeNo\":9,\"title\":\"Ninth\",\"videoId\":\"v9\","
                + "\"thumbUrl\":\"t9\",\"duration\":90000}]"));

        Robolectric.buildActivity(SplashActivity.class).setup();
        // The helper idles the main looper every 50 ms until an activity is started or 10 seconds
        // pass, and returns null on timeout.
        Intent next = AppLauncher.awaitStartedActivity(10000);

        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/videos.json", server.takeRequest().getPath());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        GridView grid = main.findViewById(R.id.gridView);
        // Four entries for two served episodes, which sit at positions 1 and 3.
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("Second", ((VideoData) grid.getAdapter().getItem(1)).getTitle());
        assertEquals("Ninth", ((VideoData) grid.getAdapter().getItem(3)).getTitle());
    }

    @Test
    public void badJsonOrNoServerShowsTheDialogAndExitOnlyFinishes() throws Exception {
        // A single object where an array is expected is the malformed case.
        server.enqueue(new MockResponse().setBody("{\"episodeNo\":1}"));
        exitFromTheDialog();
        // With the server shut down, the second run cannot connect, which is the no-server case.
        server.shutdown();
        exitFromTheDialog();
    }

    private void exitFromTheDialog() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = null;
        // Polls up to 200 rounds of 50 ms, about 10 seconds, idling the looper each round until
        // the latest dialog is showing.
        for (int i = 0; i < 200 && (dialog == null || !dialog.isShowing()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
        }
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        // Exit only finishes the splash, so no activity is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
