/*
 * Tests the quiz screen opened from MainActivity's drawer. The list shows ten questions with four
 * answers each, a tap selects one answer, and submit scores the quiz. Scoring shows a ScoreDialog,
 * then marks each row and opens QuizResultDialogFragment. The result arrives after background
 * work, so awaitResult polls the main looper with short sleeps. Other tests cover refresh from the
 * menu, the rating prompt after thanks, unanswered questions counting as wrong, and the correct
 * index following the shuffled answer order.
 */
package app.screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.dialogs.ScoreDialog;

import at.grabner.circleprogress.CircleProgressView;

import com.jalvarix.mahabharat.hd.R;
import com.jalvarix.mahabharat.hd.activities.MainActivity;
import com.jalvarix.mahabharat.hd.data.QuestionAnswerData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuizListFragmentTest {
    private MainActivity activity;

    private QuizListFragment openQuiz() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.txtQuiz).performClick();
        idle();
        return (QuizListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /**
     * Package-visible so that QuizResultDialogFragmentTest can use the same looper drain.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(QuizListFragment quiz, int i) {
        // Builds a new row for question i. Clicks on its answer views update that question's data,
        // as the tests below show.
        return quiz.adapter.getView(i, null, quiz.listView);
    }

    private static int answerId(int k) {
        // Maps answer index 0 to 3 to the view id of that answer.
        return new int[]{R.id.txtAns0, R.id.txtAns1, R.id.txtAns2, R.id.txtAns3}[k];
    }

    private QuizResultDialogFragment awaitResult() throws InterruptedException {
        // Allows up to 250 rounds of 20 ms, about five seconds. Each round drains the main looper
        // so posted results are delivered, and null is returned if the result never appears.
        for (int i = 0; i < 250; i++) {
            idle();
            QuizResultDialogFragment f = (QuizResultDialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag("QuizResultDialogFragment");
            // Also waits for the view, because a dialog fragment can be added before its view is
            // created.
            if (f != null && f.getView() != null) return f;
            Thread.sleep(20);
        }
        return null;
    }

    private void answerAllCorrect(QuizListFragment quiz) {
        for (int i = 0; i < 10; i++) {
            // For each of the ten questions, taps the answer at the index getCorrectAnswer
            // reports.
            row(quiz, i).findViewById(answerId(quiz.questions.get(i).getCorrectAnswer())).performClick();
        }
    }

    private QuizResultDialogFragment submitAllCorrect(QuizListFragment quiz) throws InterruptedException {
        answerAllCorrect(quiz);
        quiz.submitButton.performClick();
        return awaitResult();
    }

    @Test
    public void listsTenQuestionsAndSelectsTheTappedAnswerAlone() {
        QuizListFragment quiz = openQuiz();
        // The adapter holds one item more than the ten questions.
        assertEquals(10, quiz.listView.getAdapter().getCount() - 1);
        for (QuestionAnswerData q : quiz.questions) assertEquals(4, q.getAnswerList().size());
        View row = row(quiz, 0);
        assertEquals(quiz.questions.get(0).getQuestion(), ((TextView) row.findViewById(R.id.txtQuestion)).getText().toString());
        // Tapping answer 2 and then answer 1 leaves only answer 1 chosen, both in userAnswer and
        // in the views' selected state.
        row.findViewById(R.id.txtAns2).performClick();
        row.findViewById(R.id.txtAns1).performClick();
        assertEquals(1, quiz.questions.get(0).getUserAnswer());
        for (int k = 0; k < 4; k++) assertEquals(k == 1, row.findViewById(answerId(k)).isSelected());
    }

    @Test
    public void submitScoresMarksRowsAndOpensTheResult() throws Exception {
        QuizListFragment quiz = openQuiz();
        answerAllCorrect(quiz);
        quiz.submitButton.performClick();
        // The ScoreDialog is showing while scoring runs, and it is dismissed once the result
        // appears.
        Dialog checking = ShadowDialog.getLatestDialog();
        assertTrue(checking instanceof ScoreDialog);
        assertTrue(checking.isShowing());
        QuizResultDialogFragment result = awaitResult();
        assertNotNull(result);
        assertFalse(checking.isShowing());
        assertFalse(quiz.submitButton.isEnabled());
        ImageView mark = row(quiz, 3).findViewById(R.id.imvAns);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals(R.drawable.ic_true, shadowOf(mark.getDrawable()).getCreatedFromResId());
        TextView score = result.getView().findViewById(R.id.txtScore);
        // Ten of ten correct gives the top band text, "Excellent!", in the progress6 colour.
        assertEquals("Excellent!", score.getText().toString());
        assertEquals(activity.getColor(R.color.progress6), score.getCurrentTextColor());
        // The circle's value is read from its private field by reflection. Ten correct out of ten
        // shows 100.
        Field value = CircleProgressView.class.getDeclaredField("value");
        value.setAccessible(true);
        assertEquals(100f, value.getFloat(result.getView().findViewById(R.id.circleView)), 0f);
    }

    @Test
    public void refreshLoadsNewQuestionsClearsMarksAndEnablesSubmit() throws Exception {
        QuizListFragment quiz = openQuiz();
        submitAllCorrect(quiz);
        ArrayList<QuestionAnswerData> before = quiz.questions;
        // Refresh replaces the list with a new one of ten questions, hides the marks and enables
        // submit again.
        shadowOf(activity).clickMenuItem(R.id.menuRefresh);
        assertNotSame(before, quiz.questions);
        assertEquals(10, quiz.questions.size());
        assertEquals(View.GONE, row(quiz, 0).findViewById(R.id.imvAns).getVisibility());
        assertTrue(quiz.submitButton.isEnabled());
    }

    @Test
    public void thanksClosesTheResultAndAsksForARating() throws Exception {
        QuizResultDialogFragment result = submitAllCorrect(openQuiz());
        // Thanks removes the result fragment and then shows an AlertDialog whose positive button
        // reads "Rate now".
        result.getView().findViewById(R.id.btnThanks).performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("QuizResultDialogFragment"));
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals("Rate now", rate.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void unansweredQuestionsCountWrong() {
        QuizListFragment quiz = openQuiz();
        int right = quiz.questions.get(0).getCorrectAnswer();
        row(quiz, 0).findViewById(answerId(right)).performClick();
        // (correct + 1) % 4 is always a wrong index among four answers; for example, correct 3
        // gives 0.
        row(quiz, 1).findViewById(answerId((quiz.questions.get(1).getCorrectAnswer() + 1) % 4)).performClick();
        // Running ScoreCalculator on this thread skips the waiting. Only question 0 is right, so
        // the count is 1, and the unanswered row 5 gets the false mark.
        new ScoreCalculator(quiz).run();
        idle();
        QuizResultDialogFragment result = (QuizResultDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("QuizResultDialogFragment");
        assertEquals(1, result.correctAnswers);
        ImageView mark = row(quiz, 5).findViewById(R.id.imvAns);
        assertEquals(R.drawable.ic_false, shadowOf(mark.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void correctAnswerIndexSurvivesTheRandomOrder() {
        QuizListFragment quiz = openQuiz();
        Set<Integer> seen = new HashSet<>();
        for (int load = 0; load < 3; load++) {
            for (QuestionAnswerData q : quiz.questions) {
                // Fetches the correct answer's text from the database for this question id, so the
                // shuffled list must hold that text at getCorrectAnswer.
                String right = DatabaseUtils.stringForQuery(quiz.database.database,
                        "SELECT answer FROM tbl_answers WHERE questionId = ? AND isCorrect = 1", new String[]{"" + q.getId()});
                assertEquals(right, q.getAnswerList().get(q.getCorrectAnswer()));
                seen.add(q.getCorrectAnswer());
            }
            shadowOf(activity).clickMenuItem(R.id.menuRefresh);
        }
        // Over three loads of ten questions, the correct answer must appear at more than one
        // index, which shows the order really varies.
        assertTrue(seen.size() > 1);
    }
}
