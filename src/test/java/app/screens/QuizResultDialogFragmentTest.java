/*
 * Shows QuizResultDialogFragment directly, with the score passed in the "correctAnsCount"
 * argument. It checks the band text and colour for every score from 0 to 10, and that the score
 * survives activity recreation.
 */
package app.screens;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.jalvarix.mahabharat.hd.R;
import com.jalvarix.mahabharat.hd.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class QuizResultDialogFragmentTest {
    /**
     * Indexed by score: 0 is Very bad, 1 to 2 Poor, 3 to 5 Fair, 6 to 7 Good, 8 to 9 Very good!,
     * and 10 Excellent!.
     */
    private static final String[] BANDS = {"Very bad", "Poor", "Poor", "Fair", "Fair", "Fair", "Good", "Good",
            "Very good!", "Very good!", "Excellent!"};
    /**
     * Same bands as BANDS, coloured progress1 up to progress6.
     */
    private static final int[] COLOURS = {R.color.progress1, R.color.progress2, R.color.progress2, R.color.progress3,
            R.color.progress3, R.color.progress3, R.color.progress4, R.color.progress4, R.color.progress5,
            R.color.progress5, R.color.progress6};

    private static QuizResultDialogFragment show(MainActivity activity, int score) {
        QuizResultDialogFragment result = new QuizResultDialogFragment();
        Bundle args = new Bundle();
        args.putInt("correctAnsCount", score);
        result.setArguments(args);
        // Putting the score in the tag keeps each dialog separate, so it can be found again after
        // recreation.
        result.show(activity.getSupportFragmentManager(), "result" + score);
        QuizListFragmentTest.idle();
        return result;
    }

    @Test
    public void eachScoreShowsItsBandTextAndColour() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int score = 0; score <= 10; score++) {
            android.view.View view = show(activity, score).getView();
            TextView text = view.findViewById(R.id.txtScore);
            TextView message = view.findViewById(R.id.txtMessage);
            assertEquals(BANDS[score], text.getText().toString());
            // The score and the message share their band's colour.
            assertEquals(activity.getColor(COLOURS[score]), text.getCurrentTextColor());
            assertEquals(activity.getColor(COLOURS[score]), message.getCurrentTextColor());
        }
    }

    @Test
    public void recreatedResultKeepsTheScore() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        show(controller.get(), 7);
        // On recreation the fragment manager restores the dialog with its arguments. Score 7
        // therefore still reads "Good".
        controller.recreate();
        QuizListFragmentTest.idle();
        FragmentManager fm = controller.get().getSupportFragmentManager();
        QuizResultDialogFragment result = (QuizResultDialogFragment) fm.findFragmentByTag("result7");
        assertEquals(7, result.correctAnswers);
        assertEquals("Good", ((TextView) result.getView().findViewById(R.id.txtScore)).getText().toString());
    }
}
