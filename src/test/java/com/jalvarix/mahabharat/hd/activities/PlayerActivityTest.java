/*
 * Checks where playback starts and what progress is saved. The first test opens an episode from
 * the grid with 40 percent saved, seeks, and checks that stopping stores the new percentage and
 * that the returned result refreshes the grid's bar. The second checks the start and saved
 * percentage for a duration near the int limit.
 */
package com.jalvarix.mahabharat.hd.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ProgressBar;

import app.core.DeviceChecks;

import com.jalvarix.mahabharat.hd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void playsEpisodeAndSavesProgress() {
        DeviceChecks.saveProgress(app, 1, 40);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = main.findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        PlayerActivity player = controller.get();
        assertSame(player.player, player.playerView.getPlayer());
        assertEquals("http://127.0.0.1:18080/video1.mp4", player.player.getCurrentMediaItem().localConfiguration.uri.toString());
        // 498000 is 40 percent of the episode's duration, so that duration is 1245000 ms.
        assertEquals(498000, player.player.getCurrentPosition());
        // 747000 of 1245000 is exactly 60 percent.
        player.player.seekTo(747000);
        controller.pause().stop();
        assertEquals(60, DeviceChecks.getProgress(app, 1));
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60, ((ProgressBar) grid.getChildAt(0).findViewById(R.id.progressBar)).getProgress());
    }

    @Test
    public void resumeAndSavedPercentInLongTruncated() {
        DeviceChecks.saveProgress(app, 9, 99);
        Intent intent = new Intent(app, PlayerActivity.class).putExtra("episodeNo", 9)
                .putExtra("videoId", "http://127.0.0.1:18080/video9.mp4").putExtra("durationMillis", 1999999999);
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        // 99 percent of 1999999999 is 1979999999.01, so the start position is rounded down to
        // 1979999999.
        assertEquals(1979999999L, controller.get().player.getCurrentPosition());
        controller.pause().stop();
        // 1979999999 of 1999999999 is just under 99 percent, which is stored truncated as 98.
        assertEquals(98, DeviceChecks.getProgress(app, 9));
    }
}
