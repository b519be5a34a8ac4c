/*
 * Opens the character list from MainActivity's drawer and flattens its rows into a string. Each
 * row has a header and a column of name views, rendered as "header:name,name". One test checks the
 * shipped sections, and that tapping a name opens CharacterDetailsActivity for that character. The
 * other rewrites the characters table to show how consecutive rows form sections.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.core.DatabaseHelper;

import com.jalvarix.mahabharat.hd.R;
import com.jalvarix.mahabharat.hd.activities.CharacterDetailsActivity;
import com.jalvarix.mahabharat.hd.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CharacterListFragmentTest {
    private MainActivity main;

    /** Opens the characters from the drawer; returns each section as "header:name,name". */
    private String sections() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.txtCharacters).performClick();
        // Runs the queued fragment transaction so the list is inside the container before it is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = main.findViewById(R.id.fragmentContainer).findViewById(R.id.listView);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing a null convertView builds every row from scratch, so no recycled view
            // carries stale children.
            View row = list.getAdapter().getView(i, null, list);
            out.append(((TextView) row.findViewById(R.id.txtHeader)).getText()).append(':');
            ViewGroup items = row.findViewById(R.id.lltItems);
            for (int j = 0; j < items.getChildCount(); j++) {
                // substring(2) drops the first two characters of each item's text. Names in a
                // section are joined by commas and a space closes the section; the final space is
                // trimmed on return.
                out.append(((TextView) items.getChildAt(j)).getText().toString().substring(2)).append(j + 1 < items.getChildCount() ? "," : " ");
            }
        }
        return out.toString().trim();
    }

    @Test
    public void charactersListBySectionAndOpenTheTappedName() {
        assertEquals("A:Character A,Character Ab B:Character B C:Character C,Character Cd", sections());
        ListView list = main.findViewById(R.id.fragmentContainer).findViewById(R.id.listView);
        // Row 2 is section C, and its child 1 is "Character Cd".
        ViewGroup items = list.getAdapter().getView(2, null, list).findViewById(R.id.lltItems);
        items.getChildAt(1).performClick();
        // Robolectric only records the started intent, so the details activity is built from that
        // intent to check what it shows.
        CharacterDetailsActivity details = Robolectric.buildActivity(CharacterDetailsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("Character Cd", details.titleView.getText().toString());
        assertEquals("Character Cd advises Character C.", details.storyView.getText().toString());
    }

    @Test
    public void sectionsJoinAdjacentValuesKeepTheLastAndSkipEmptyOnes() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        helper.openDatabase();
        SQLiteDatabase db = helper.database;
        // Removes the shipped rows so that only the six below are listed.
        db.execSQL("DELETE FROM tbl_characters");
        // Rows with an empty second value (E0, E1) are skipped. A1 and A2 are adjacent and share
        // one A section. A3 comes after B1, so it starts a second A section instead of joining the
        // first.
        Object[][] rows = {{1, "", "E0"}, {2, "A", "A1"}, {3, "A", "A2"}, {4, "", "E1"}, {5, "B", "B1"}, {6, "A", "A3"}};
        for (Object[] r : rows) {
            db.execSQL("INSERT INTO tbl_characters VALUES (?, ?, ?, 'd')", r);
        }
        helper.close();
        assertEquals("A:A1,A2 B:B1 A:A3", sections());
    }
}
