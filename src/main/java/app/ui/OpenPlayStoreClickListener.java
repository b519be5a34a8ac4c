/*
 * On a view click, opens this app's Play Store page through DeviceChecks.openPlayStore, passing
 * the activity and the app's package name.
 */
package app.ui;

import android.view.View;

import app.core.DeviceChecks;

import com.jalvarix.mahabharat.hd.activities.MainActivity;

public final class OpenPlayStoreClickListener implements View.OnClickListener {

  public final MainActivity activity;

  public OpenPlayStoreClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    DeviceChecks.openPlayStore(activity, "com.jalvarix.mahabharat.hd");
  }

}
