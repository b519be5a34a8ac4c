/*
 * Checks that the application's title song plays while MainActivity is in front, that pausing
 * clears the player field, and that resuming sets a playing one again.
 */
package com.jalvarix.mahabharat.hd.activities;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void titleSongPlaysWhileInFront() {
        // Every data source gets empty media info, so the shadow player can prepare and start
        // without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MahabharatApplication app = (MahabharatApplication) controller.get().getApplication();
        assertTrue(app.titleSongPlayer.isPlaying());
        controller.pause();
        assertNull(app.titleSongPlayer);
        controller.resume();
        assertTrue(app.titleSongPlayer.isPlaying());
    }
}
