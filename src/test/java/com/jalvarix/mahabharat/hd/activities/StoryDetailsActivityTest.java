/*
 * Tests both detail screens, story and character, in one class. The helper that opens a screen
 * chooses it by parity and passes the same id under both extra keys, so either activity finds it.
 * The tests cover the font-size menu, which stores small, medium or large in default preferences
 * and resizes the title and body, leaving by the up arrow or back, an unknown id, and an unknown
 * stored size.
 */
package com.jalvarix.mahabharat.hd.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jalvarix.mahabharat.hd.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Both detail screens: StoryDetailsActivity and CharacterDetailsActivity. */
@RunWith(RobolectricTestRunner.class)
public class StoryDetailsActivityTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Even screen numbers open the story screen and odd ones the character screen, so a loop over
     * 0 to 3 visits each twice.
     */
    private static Activity open(int screen, int id) {
        Class<? extends Activity> c = screen % 2 == 0 ? StoryDetailsActivity.class : CharacterDetailsActivity.class;
        Activity a = Robolectric.buildActivity(c, new Intent().putExtra("storyId", id).putExtra("characterId", id)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Hides, reshows and idles so the toolbar's menu is built before it is returned; called again
     * after each change.
     */
    private static Menu menu(Activity a) {
        Toolbar bar = a.findViewById(R.id.toolbar);
        bar.hideOverflowMenu();
        bar.showOverflowMenu();
        shadowOf(Looper.getMainLooper()).idle();
        return bar.getMenu();
    }

    private static String text(Activity a, int view) {
        TextView t = a.findViewById(view);
        return t.getText() + "@" + t.getTextSize();
    }

    @Test
    public void fontSizeMenuThenUpArrowOrBackOnBothScreens() {
        // Screens 0 and 1 choose medium and leave by the up arrow; screens 2 and 3 choose large
        // and leave by back. Preferences are cleared first, so small starts checked.
        for (int i = 0; i < 4; i++) {
            prefs.edit().clear().commit();
            Activity a = open(i, 1);
            assertTrue(menu(a).findItem(R.id.menuSmall).isChecked());
            menu(a).performIdentifierAction(i < 2 ? R.id.menuMedium : R.id.menuLarge, 0);
            assertEquals(i < 2 ? "medium" : "large", prefs.getString("fontSize", null));
            assertTrue(menu(a).findItem(i < 2 ? R.id.menuMedium : R.id.menuLarge).isChecked());
            // Medium gives title 20 and body 18, and large gives 22 and 20; small, seen in the
            // unknown-id test, gives 18 and 16.
            assertTrue(text(a, R.id.txtTitle).endsWith(i < 2 ? "@20.0" : "@22.0"));
            assertTrue(text(a, R.id.txtStory).endsWith(i < 2 ? "@18.0" : "@20.0"));
            if (i < 2) {
                Toolbar bar = a.findViewById(R.id.toolbar);
                ArrayList<View> up = new ArrayList<>();
                // The up arrow has no id, so it is found through the toolbar's navigation content
                // description.
                bar.findViewsWithText(up, bar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
                up.get(0).performClick();
            } else {
                a.onBackPressed();
            }
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void missingIdShowsEmptyFields() {
        for (int i = 0; i < 2; i++) {
            Activity a = open(i, 99);
            assertEquals("@18.0", text(a, R.id.txtTitle));
            assertEquals("@16.0", text(a, R.id.txtStory));
        }
    }

    @Test
    public void unknownFontSizeChecksNoneAndKeepsTheSizes() {
        for (int i = 0; i < 2; i++) {
            // Medium is applied at open, then an unknown size is stored and reapplied, so no item
            // is checked and the medium sizes remain.
            prefs.edit().putString("fontSize", "medium").commit();
            Activity a = open(i, 1);
            prefs.edit().putString("fontSize", "huge").commit();
            if (a instanceof StoryDetailsActivity) ((StoryDetailsActivity) a).updateFontSize();
            else ((CharacterDetailsActivity) a).updateFontSize();
            Menu menu = menu(a);
            for (int id : new int[]{R.id.menuSmall, R.id.menuMedium, R.id.menuLarge}) {
                assertFalse(menu.findItem(id).isChecked());
            }
            assertTrue(text(a, R.id.txtTitle).endsWith("@20.0"));
            assertTrue(text(a, R.id.txtStory).endsWith("@18.0"));
        }
    }
}
