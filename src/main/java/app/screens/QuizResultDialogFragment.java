/*
 * Shows the quiz score as a dialog. The count of correct answers, taken from saved state or the
 * arguments, fills an HTML message, sets an animated circle and picks a rating word and colour
 * from six bands. onStart sizes the window to its content, onSaveInstanceState keeps the count
 * across recreation, and the thanks button dismisses the dialog and calls
 * MainActivity.onQuizFinished.
 */
package app.screens;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import at.grabner.circleprogress.CircleProgressView;

import com.jalvarix.mahabharat.hd.R;
import com.jalvarix.mahabharat.hd.activities.MainActivity;

public final class QuizResultDialogFragment extends DialogFragment
        implements View.OnClickListener {

    /**
     * The bands below read this as a count from 0 to 10; a value above 10 falls in the 8-or-more
     * band.
     */
    public int correctAnswers;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature only works before the dialog's content view is set, which is why the
        // title is removed at the very start of onCreateView.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        // Saved state wins over arguments. Both use the "correctAnsCount" key, which must match
        // the key written in onSaveInstanceState.
        if (savedInstanceState != null) {
            correctAnswers = savedInstanceState.getInt("correctAnsCount");
        } else if (getArguments() != null) {
            // A missing key reads as 0, which shows the lowest band.
            correctAnswers = requireArguments().getInt("correctAnsCount");
        }

        View view = inflater.inflate(R.layout.fragment_dialog_quiz_result, container, false);

        TextView txtScore = view.findViewById(R.id.txtScore);
        TextView txtMessage = view.findViewById(R.id.txtMessage);
        CircleProgressView circleProgressView = view.findViewById(R.id.circleView);

        // The your_score string is formatted with the count and then parsed as HTML below, so any
        // markup in it takes effect.
        String message = getResources().getString(R.string.your_score, correctAnswers);
        // HtmlUtils uses the flag overload added in API 24, so older versions fall back to the
        // deprecated one-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtMessage.setText(HtmlUtils.toSpanned(message));
        } else {
            //noinspection deprecation
            txtMessage.setText(Html.fromHtml(message));
        }

        // The bar gets the same six progress colours that mark the six rating bands below, from
        // progress1 at zero up to progress6 at ten.
        circleProgressView.setBarColor(ContextCompat.getColor(requireContext(), R.color.progress1), ContextCompat.getColor(requireContext(), R.color.progress2),
                ContextCompat.getColor(requireContext(), R.color.progress3), ContextCompat.getColor(requireContext(), R.color.progress4),
                ContextCompat.getColor(requireContext(), R.color.progress5), ContextCompat.getColor(requireContext(), R.color.progress6));

        // Scaled by ten, so 7 correct answers animate the circle to 70.
        circleProgressView.setValueAnimated(correctAnswers * 10);

        // The bands are tested from the top, so each lower test only sees smaller counts: 10 is
        // excellent, 8-9 very good, 6-7 good, 3-5 fair, 1-2 poor and 0 very bad. A negative count
        // matches none and keeps the layout's own text.
        if (correctAnswers == 10) {
            txtScore.setText(getString(R.string.excellent));
            txtScore.setTextColor(ContextCompat.getColor(requireContext(), R.color.progress6));
            txtMessage.setTextColor(ContextCompat.getColor(requireContext(), R.color.progress6));
        } else if (correctAnswers >= 8) {
            txtScore.setText(getString(R.string.very_good));
            txtScore.setTextColor(ContextCompat.getColor(requireContext(), R.color.progress5));
            txtMessage.setTextColor(ContextCompat.getColor(requireContext(), R.color.progress5));
        } else if (correctAnswers >= 6) {
            txtScore.setText(getString(R.string.good));
            txtScore.setTextColor(ContextCompat.getColor(requireContext(), R.color.progress4));
            txtMessage.setTextColor(ContextCompat.getColor(requireContext(), R.color.progress4));
        } else if (correctAnswers >= 3) {
            txtScore.setText(getString(R.string.fair));
            txtScore.setTextColor(ContextCompat.getColor(requireContext(), R.color.progress3));
            txtMessage.setTextColor(ContextCompat.getColor(requireContext(), R.color.progress3));
        } else if (correctAnswers >= 1) {
            txtScore.setText(getString(R.string.poor));
            txtScore.setTextColor(ContextCompat.getColor(requireContext(), R.color.progress2));
            txtMessage.setTextColor(ContextCompat.getColor(requireContext(), R.color.progress2));
        } else if (correctAnswers == 0) {
            txtScore.setText(getString(R.string.very_bad));
            txtScore.setTextColor(ContextCompat.getColor(requireContext(), R.color.progress1));
            txtMessage.setTextColor(ContextCompat.getColor(requireContext(), R.color.progress1));
        }

        view.findViewById(R.id.btnThanks).setOnClickListener(this);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs in onStart, when the dialog window exists, so that both dimensions wrap the
        // inflated content instead of using the default dialog size.
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Dismisses first, then passes null to onQuizFinished; the cast requires the host
            // activity to be MainActivity and throws ClassCastException otherwise.
            case R.id.btnThanks:
                // Close whole dialog box
                dismiss();
                ((MainActivity) requireActivity()).onQuizFinished(null);
                break;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // putSerializable boxes the int as an Integer, which getInt in onCreateView reads back
        // under the same key.
        outState.putSerializable("correctAnsCount", correctAnswers);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
