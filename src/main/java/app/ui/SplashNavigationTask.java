/*
 * Runnable that leaves the splash screen: it starts MainActivity and then finishes SplashActivity,
 * so pressing back from the main screen does not return to the splash.
 */
package app.ui;

import android.content.Intent;

import com.jalvarix.mahabharat.hd.activities.MainActivity;
import com.jalvarix.mahabharat.hd.activities.SplashActivity;

public final class SplashNavigationTask implements Runnable {

  public final SplashActivity activity;

  public SplashNavigationTask(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.startActivity(new Intent(activity, MainActivity.class));
    activity.finish();
  }

}
