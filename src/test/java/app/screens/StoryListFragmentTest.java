/*
 * Opens the story list from the drawer and checks three rows numbered 1 to 3 with titles in id
 * order. Tapping the second row must open StoryDetailsActivity with that story's title and text.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvarix.mahabharat.hd.R;
import com.jalvarix.mahabharat.hd.activities.MainActivity;
import com.jalvarix.mahabharat.hd.activities.StoryDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoryListFragmentTest {

    @Test
    public void storiesListInIdOrderAndOpenTheTappedOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.txtStory).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = main.findViewById(R.id.fragmentContainer).findViewById(R.id.listView);
        assertEquals(3, list.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(String.valueOf(i + 1), ((TextView) row.findViewById(R.id.txtNumber)).getText().toString());
            assertEquals("Story " + (i + 1), ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
        }
        // The click passes position 1 but id 0, yet Story 2 opens, so the position picks the
        // story.
        list.performItemClick(null, 1, 0);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Builds the details activity from the recorded intent, because Robolectric does not
        // launch it.
        StoryDetailsActivity details = Robolectric.buildActivity(StoryDetailsActivity.class, next).setup().get();
        assertEquals("Story 2", details.titleView.getText().toString());
        assertEquals("The second story tells of a long contest between two families.", details.storyView.getText().toString());
    }
}
