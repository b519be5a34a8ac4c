/*
 * Opens the share dialog from the main screen and checks its buttons. Each app-specific button
 * sends ACTION_SEND with the fixed share text to that app's package when it is installed, and
 * opens that package's store page when it is not. The last button wraps the same text in a
 * chooser.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import com.jalvarix.mahabharat.hd.R;
import com.jalvarix.mahabharat.hd.activities.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Each call reopens the dialog, so it can be repeated; it returns the activity the button
     * started, or null when none was.
     */
    Intent click(int id) {
        main.findViewById(R.id.txtShare).performClick();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Registers the package with the shadow package manager so the install check finds it.
     */
    void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(main.getPackageManager()).installPackage(info);
    }

    static final String TEXT = "Watch every episode with this app: "
            + "https://play.google.com/store/apps/details?id=com.jalvarix.mahabharat.hd";

    @Test
    public void buttonsSendTheShareText() {
        int[] ids = {R.id.btnWhatsApp, R.id.btnFacebook, R.id.btnTwitter, R.id.btnSms};
        String[] pkgs = {"com.whatsapp", "com.facebook.katana", "com.twitter.android", "sms.app"};
        // The messaging button is expected to target the default SMS package, so that package is
        // set before the loop installs it.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("sms.app");
        for (int i = 0; i < ids.length; i++) {
            install(pkgs[i]);
            Intent sent = click(ids[i]);
            assertEquals(pkgs[i], sent.getPackage());
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(TEXT, sent.getStringExtra(Intent.EXTRA_TEXT));
        }
        Intent chooser = click(R.id.btnMore);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(TEXT, inner.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void installCheckChoosesPackageOrStorePage() {
        Intent store = click(R.id.btnTwitter);
        assertEquals("market://details?id=com.twitter.android", store.getDataString());
        install("com.twitter.android");
        assertEquals("com.twitter.android", click(R.id.btnTwitter).getPackage());
    }
}
