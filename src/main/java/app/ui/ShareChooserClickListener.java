/*
 * Shares the localized message and the app's Play Store link as plain text through the system
 * chooser, letting the user pick the target app.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.jalvarix.mahabharat.hd.R;
import com.jalvarix.mahabharat.hd.activities.MainActivity;

public final class ShareChooserClickListener implements View.OnClickListener {

  public final MainActivity activity;

  public ShareChooserClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    try {
      final Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("text/plain");
      intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_sub));
      // The link is appended directly to share_message, so any separating space must come from
      // that string.
      intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_message)
          + "https://play.google.com/store/apps/details?id=com.jalvarix.mahabharat.hd");
      activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_with)));
    } catch (Exception exception) {
      // If a string lookup or starting the chooser throws, the error is printed and nothing is
      // shown.
      exception.printStackTrace();
    }
  }

}
