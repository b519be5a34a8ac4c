/*
 * Runnable that sets MainActivity's adLoading flag back to false each time it runs; it holds no
 * other state.
 */
package app.ui;

import com.jalvarix.mahabharat.hd.activities.MainActivity;

public final class ResetAdFlagTask implements Runnable {

  public final MainActivity activity;

  public ResetAdFlagTask(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.adLoading = false;
  }

}
