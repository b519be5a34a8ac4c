/*
 * Tests MainActivity's navigation drawer. tap opens the drawer without animation and clicks an
 * entry. It then twice advances the looper by a second and steps the drawer's scroll so the
 * closing slide completes, asserts the drawer is closed and returns the fragment in the container.
 * The tests cover each screen, back navigation to home with the app-name title, and the share and
 * rate entries.
 */
package app.screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.Looper;
import androidx.core.view.GravityCompat;
import com.jalvarix.mahabharat.hd.R;
import com.jalvarix.mahabharat.hd.activities.MainActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuDrawerFragmentTest {
    /**
     * JUnit makes a new test instance for each test, so every test starts with a freshly built
     * activity.
     */
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    Object tap(int id) {
        main.drawerLayout.openDrawer(GravityCompat.START, false);
        main.findViewById(id).performClick();
        // Each pass runs a second of queued work and then moves the drawer's scroller. Two passes
        // are enough for isDrawerOpen to report false.
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            main.drawerLayout.computeScroll();
        }
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        return main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @Test
    public void screensOpenAndBackReturnsHome() {
        int[] ids = {R.id.txtStory, R.id.txtCharacters, R.id.txtQuiz, R.id.txtSettings};
        Class<?>[] screens = {StoryListFragment.class, CharacterListFragment.class, QuizListFragment.class, SettingsFragment.class};
        String home = main.getString(R.string.app_name);
        for (int i = 0; i < ids.length; i++) {
            assertTrue(screens[i].isInstance(tap(ids[i])));
            assertNotEquals(home, main.getTitle().toString());
            // Back pops the screen and idling runs the pop, which brings back HomeFragment and the
            // app-name title.
            main.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof HomeFragment);
            assertEquals(home, main.getTitle().toString());
        }
        // The Video entry opened on top of Story returns HomeFragment with an empty back stack.
        tap(R.id.txtStory);
        assertTrue(tap(R.id.txtVideo) instanceof HomeFragment);
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void shareOpensDialogAndRateOpensStore() throws Exception {
        tap(R.id.txtShare);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnWhatsApp));
        tap(R.id.txtRate);
        // With nothing blocking it, the rate entry opens the market: link first.
        assertEquals("market://details?id=com.example.app", shadowOf(main).getNextStartedActivity().getDataString());
        // From here only https intents resolve, so the next rate tap falls back to the web store
        // page.
        SettingsFragmentTest.marketFails(main);
        tap(R.id.txtRate);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
