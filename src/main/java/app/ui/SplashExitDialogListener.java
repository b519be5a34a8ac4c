/*
 * Dialog button handler for the splash screen that closes SplashActivity by calling finish,
 * whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

import com.jalvarix.mahabharat.hd.activities.SplashActivity;

public final class SplashExitDialogListener implements DialogInterface.OnClickListener {

  public final SplashActivity activity;

  public SplashExitDialogListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }

}
