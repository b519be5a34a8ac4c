/*
 * Opens the rating dialog through onQuizFinished and checks each button: positive and neutral both
 * start an activity on the app's store page, while negative closes the dialog and starts nothing.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import com.jalvarix.mahabharat.hd.activities.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Each call shows a fresh dialog, takes the latest one, clicks the given button and idles the
     * looper so any started activity is queued before the caller reads it.
     */
    AlertDialog press(int button) {
        main.onQuizFinished(null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void rateNowStorePageAndLater() {
        String store = "market://details?id=com.jalvarix.mahabharat.hd";
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(store, shadowOf(main).getNextStartedActivity().getDataString());
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(store, shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(press(AlertDialog.BUTTON_NEGATIVE).isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
