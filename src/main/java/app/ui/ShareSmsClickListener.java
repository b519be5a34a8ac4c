/*
 * Shares the promotional message and store link as plain text. The intent is aimed at the device's
 * default SMS app when one is reported.
 */
package app.ui;

import android.content.Intent;
import android.provider.Telephony;
import android.view.View;

import com.jalvarix.mahabharat.hd.R;
import com.jalvarix.mahabharat.hd.activities.MainActivity;

public final class ShareSmsClickListener implements View.OnClickListener {

  public final MainActivity activity;

  public ShareSmsClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    final String message = activity.getString(R.string.share_message)
        + "https://play.google.com/store/apps/details?id=com.jalvarix.mahabharat.hd";
    String defaultPackage = Telephony.Sms.getDefaultSmsPackage(activity);
    final Intent smsIntent = new Intent(Intent.ACTION_SEND);
    smsIntent.setType("text/plain");
    smsIntent.putExtra(Intent.EXTRA_TEXT, message);
    // When no default SMS package is returned, the intent stays unrestricted and any app that
    // handles plain-text sends may receive it.
    if (defaultPackage != null) {
      smsIntent.setPackage(defaultPackage);
    }
    // An extra for messaging apps that read this key; apps that do not recognize it ignore it.
    smsIntent.putExtra("exit_on_sent", true);
    activity.startActivity(smsIntent);
  }

}
