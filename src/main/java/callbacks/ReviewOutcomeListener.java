package callbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.jalvarix.mahabharat.hd.activities.MainActivity;

import logging.Logger;

/**
 * The review flow gives no result to act on, so its end is only logged.
 */
public final class ReviewOutcomeListener implements OnCompleteListener<Void> {

  public final MainActivity activity;

  public ReviewOutcomeListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onComplete(@NonNull Task<Void> task) {
    Logger.log("MainActivity", "The review flow ended.");
  }

}
