/*
 * Counts quiz answers that match and hands the count to the UI thread. run compares each
 * question's correct answer with the user's answer, then posts a ShowScoreDialogTask with the
 * total through runOnUiThread.
 */
package app.screens;

import com.jalvarix.mahabharat.hd.data.QuestionAnswerData;

import java.util.ArrayList;
import java.util.Objects;

public final class ScoreCalculator implements Runnable {
    public final QuizListFragment quizFragment;

    public ScoreCalculator(QuizListFragment quizFragment) {
        this.quizFragment = quizFragment;
    }

    @Override
    public void run() {
        QuizListFragment quizFragment = this.quizFragment;

        try {
            ArrayList<QuestionAnswerData> questionAnswerList = quizFragment.questions;
            Objects.requireNonNull(questionAnswerList);
            // The size is read once before the loop. For example, three questions with two
            // matching answers give correctAnswerCount 2.
            int size = questionAnswerList.size();
            int correctAnswerCount = 0;
            for (int i = 0; i < size; i++) {
                ArrayList<QuestionAnswerData> questionAnswerList2 = quizFragment.questions;
                Objects.requireNonNull(questionAnswerList2);

                ArrayList<QuestionAnswerData> questionAnswerList3 = quizFragment.questions;
                Objects.requireNonNull(questionAnswerList3);

                if (questionAnswerList2.get(i).getCorrectAnswer() == questionAnswerList3.get(i).getUserAnswer()) {
                    correctAnswerCount++;
                }
            }
            quizFragment.requireActivity().runOnUiThread(new ShowScoreDialogTask(quizFragment, correctAnswerCount));
        } catch (Exception e) {
            // A null list, or a detached fragment where requireActivity throws, is only printed,
            // and no score is shown.
            e.printStackTrace();
        }
    }
}
