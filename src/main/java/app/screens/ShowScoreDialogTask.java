/*
 * Runs on the UI thread to reveal quiz results. It switches the adapter into results mode and
 * redraws it, dismisses any score dialog still showing, then opens a full-screen
 * QuizResultDialogFragment that carries the correct-answer count. The dismissal is wrapped so that
 * a failure there does not stop the results dialog.
 */
package app.screens;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.BaseAdapter;

import androidx.fragment.app.DialogFragment;

import app.adapters.QuizListAdapter;
import app.dialogs.ScoreDialog;

import com.jalvarix.mahabharat.hd.R;

import java.util.Objects;

public final class ShowScoreDialogTask implements Runnable {
    public final QuizListFragment quizFragment;
    public final int correctCount;

    @Override
    public void run() {
        QuizListFragment quizFragment = this.quizFragment;
        int correctCount = this.correctCount;

        QuizListAdapter adapter = quizFragment.adapter;
        Objects.requireNonNull(adapter);
        // showResults is set before notifyDataSetChanged so the redraw already uses results mode.
        adapter.showResults = true;

        BaseAdapter adapter2 = quizFragment.adapter;
        Objects.requireNonNull(adapter2);
        adapter2.notifyDataSetChanged();

        try {
            Dialog dialog = quizFragment.scoreDialog;
            if (dialog != null) {
                if (dialog.isShowing()) {
                    ScoreDialog dialog2 = quizFragment.scoreDialog;
                    Objects.requireNonNull(dialog2);
                    dialog2.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        QuizResultDialogFragment quizResultDialogFragment = new QuizResultDialogFragment();
        Bundle bundle = new Bundle();
        // The count is passed as a fragment argument, so it survives the dialog fragment being
        // recreated.
        bundle.putInt("correctAnsCount", correctCount);
        quizResultDialogFragment.setArguments(bundle);
        quizResultDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_FullscreenCustomDialog);
        // The class's simple name is used as the fragment tag.
        quizResultDialogFragment.show(quizFragment.requireActivity().getSupportFragmentManager(), QuizResultDialogFragment.class.getSimpleName());
    }

    public ShowScoreDialogTask(QuizListFragment quizFragment, int correctCount) {
        this.quizFragment = quizFragment;
        this.correctCount = correctCount;
    }
}
