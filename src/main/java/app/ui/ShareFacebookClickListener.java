/*
 * Shares the promotional message and store link directly with the Facebook app when it is
 * installed. Otherwise it opens that app's Play Store page.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.core.DeviceChecks;

import com.jalvarix.mahabharat.hd.R;
import com.jalvarix.mahabharat.hd.activities.MainActivity;

public final class ShareFacebookClickListener implements View.OnClickListener {

  public final MainActivity activity;

  public ShareFacebookClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    final String message = activity.getString(R.string.share_message)
        + "https://play.google.com/store/apps/details?id=com.jalvarix.mahabharat.hd";
    try {
      if (DeviceChecks.isInstalled(activity, "com.facebook.katana")) {
        Intent facebookIntent = new Intent();
        // Setting the package sends the intent to that one app instead of showing a chooser.
        facebookIntent.setPackage("com.facebook.katana");
        facebookIntent.setAction(Intent.ACTION_SEND);
        facebookIntent.setType("text/plain");
        facebookIntent.putExtra(Intent.EXTRA_TEXT, message);
        activity.startActivity(facebookIntent);
      } else {
        DeviceChecks.openPlayStore(activity, "com.facebook.katana");
      }
    } catch (Exception exception) {
      // Launch failures are only printed, so the click then has no visible effect.
      exception.printStackTrace();
    }
  }

}
