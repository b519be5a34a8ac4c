/*
 * Dialog-button version of the Play Store link: pressing any button it is attached to opens this
 * app's store page through DeviceChecks, whatever the value of which.
 */
package app.ui;

import android.content.DialogInterface;

import app.core.DeviceChecks;

import com.jalvarix.mahabharat.hd.activities.MainActivity;

public final class OpenPlayStoreDialogListener implements DialogInterface.OnClickListener {

  public final MainActivity activity;

  public OpenPlayStoreDialogListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    DeviceChecks.openPlayStore(activity, "com.jalvarix.mahabharat.hd");
  }

}
