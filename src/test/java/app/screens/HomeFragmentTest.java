/*
 * Tests the home grid of episodes in MainActivity, where cell i holds episode i + 1. The helpers
 * build the activity, run queued main-looper work, tap cells and read each cell's progress bar.
 * The tests cover progress saved through DeviceChecks, the interstitial ad shown before the player
 * and its reload gate, resetting progress with a long press, and the share dialog opened from the
 * menu.
 */
package app.screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.core.DeviceChecks;

import com.jalvarix.mahabharat.hd.R;
import com.jalvarix.mahabharat.hd.activities.MainActivity;
import com.jalvarix.mahabharat.hd.activities.PlayerActivity;
import com.jalvarix.mahabharat.hd.data.ConstantData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private MainActivity main;
    private GridView grid;

    private void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        grid = main.findViewById(R.id.gridView);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int position) {
        // The cell's index is passed both as the position and as the id.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private int bar(int position) {
        return ((ProgressBar) grid.getChildAt(position).findViewById(R.id.progressBar)).getProgress();
    }

    private static int startedEpisode() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        // Fails unless the next started activity is PlayerActivity, and returns its "episodeNo"
        // extra, or 0 when the extra is missing.
        return intent.getIntExtra("episodeNo", 0);
    }

    @Test
    public void gridListsEpisodes() {
        // Saves 30 percent for episode 2, which is shown in cell 1.
        DeviceChecks.saveProgress(RuntimeEnvironment.getApplication(), 2, 30);
        ImageLoader.getInstance().clearMemoryCache();
        // With the loader paused and its cache cleared, no thumbnail loads, so the default
        // drawable stays for the check. The loader is resumed at the end so later tests are not
        // affected.
        ImageLoader.getInstance().pause();
        start();
        View row = grid.getChildAt(1);
        assertEquals(3, grid.getChildCount());
        assertEquals("Episode 2", ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("21:42", ((TextView) row.findViewById(R.id.txtDuration)).getText().toString());
        assertEquals(30, bar(1));
        ImageView thumb = row.findViewById(R.id.imvThumb);
        assertEquals(R.drawable.default_image, shadowOf(thumb.getDrawable()).getCreatedFromResId());
        ImageLoader.getInstance().resume();
    }

    @Test
    public void tapShowsAdThenPlayer() {
        start();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertNotNull(main.interstitialAd);
        // A tap while an ad is ready uses it up, so the field becomes null. It also starts the
        // player for episode 2, resets selectedIndex to -1 and marks a reload as pending.
        tap(1);
        assertNull(main.interstitialAd);
        assertEquals(2, startedEpisode());
        assertEquals(-1, home.selectedIndex);
        assertTrue(main.adLoading);
        // Idling lets the reload finish, so an ad is ready again. The second tap starts episode 3
        // but leaves that ad in place.
        idle();
        assertNotNull(main.interstitialAd);
        tap(2);
        assertEquals(3, startedEpisode());
        assertNotNull(main.interstitialAd);
    }

    @Test
    public void adIntervalGate() {
        start();
        tap(0);
        int interval = ConstantData.INSTANCE.getFULLSCREEN_AD_INTERVAL();
        // One millisecond short of FULLSCREEN_AD_INTERVAL the gate is still closed, and one more
        // millisecond opens it. A tap after that uses the ad again and leaves the field null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(interval - 1));
        assertTrue(main.adLoading);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(main.adLoading);
        tap(0);
        assertNull(main.interstitialAd);
    }

    @Test
    public void longPressResetsProgress() {
        DeviceChecks.saveProgress(RuntimeEnvironment.getApplication(), 1, 50);
        start();
        assertEquals(50, bar(0));
        grid.getChildAt(0).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the posted work after the dialog is confirmed, so the bar is redrawn at 0.
        idle();
        assertEquals(0, DeviceChecks.getProgress(main, 1));
        assertEquals(0, bar(0));
        // Cell 1 has no saved progress, so a long press on it opens no new dialog and the latest
        // one is still the earlier dialog.
        grid.getChildAt(1).performLongClick();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void shareMenuOpensDialog() {
        start();
        shadowOf(main).clickMenuItem(R.id.menuShare);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.btnWhatsApp));
    }
}
