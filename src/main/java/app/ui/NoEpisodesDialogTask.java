package app.ui;

import androidx.appcompat.app.AlertDialog;

import com.jalvarix.mahabharat.hd.R;
import com.jalvarix.mahabharat.hd.activities.SplashActivity;

public final class NoEpisodesDialogTask implements Runnable {

  public final SplashActivity activity;

  public NoEpisodesDialogTask(SplashActivity activity) {
    this.activity = activity;
  }

  /**
   * Says the episode list could not be loaded; the only way on is Exit.
   */
  @Override
  public void run() {
    new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
        .setMessage(R.string.no_episodes)
        .setCancelable(false)
        .setPositiveButton(R.string.exit, new SplashExitDialogListener(activity))
        .show();
  }

}
