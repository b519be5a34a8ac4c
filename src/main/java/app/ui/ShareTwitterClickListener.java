/*
 * Shares the promotional message and store link directly with the Twitter app if it is installed,
 * and otherwise sends the user to that app's Play Store page. Errors from the launch are printed
 * instead of being thrown.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.core.DeviceChecks;

import com.jalvarix.mahabharat.hd.R;
import com.jalvarix.mahabharat.hd.activities.MainActivity;

public final class ShareTwitterClickListener implements View.OnClickListener {

  public final MainActivity activity;

  public ShareTwitterClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    final String message = activity.getString(R.string.share_message)
        + "https://play.google.com/store/apps/details?id=com.jalvarix.mahabharat.hd";
    try {
      if (DeviceChecks.isInstalled(activity, "com.twitter.android")) {
        Intent twitterIntent = new Intent();
        // Naming the package sends the intent to that app alone and skips the chooser.
        twitterIntent.setPackage("com.twitter.android");
        twitterIntent.setAction(Intent.ACTION_SEND);
        twitterIntent.setType("text/plain");
        twitterIntent.putExtra(Intent.EXTRA_TEXT, message);
        activity.startActivity(twitterIntent);
      } else {
        DeviceChecks.openPlayStore(activity, "com.twitter.android");
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

}
