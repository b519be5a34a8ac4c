package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.jalvarix.mahabharat.hd.R;

/**
 * Shows "Checking answers" with a spinner while the quiz is scored; it cannot be cancelled, so
 * ShowScoreDialogTask dismisses it.
 */
public final class ScoreDialog extends Dialog {

    public ScoreDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_score);
        setCancelable(false);
        show();
    }
}
