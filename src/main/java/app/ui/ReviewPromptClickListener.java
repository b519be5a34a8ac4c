/*
 * Starts an in-app review request when a dialog button is pressed. The request's result goes to
 * ReviewFlowListener, which either launches the review flow or falls back to the store page.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.jalvarix.mahabharat.hd.activities.MainActivity;

public final class ReviewPromptClickListener implements DialogInterface.OnClickListener {

  public final MainActivity activity;

  public ReviewPromptClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    final Context applicationContext = activity.getApplicationContext();
    // Builds the review manager from the application context, or from the activity itself when
    // that context is null.
    final Context context = applicationContext == null ? activity : applicationContext;
    final ReviewManager reviewManager = ReviewManagerFactory.create(context);
    // Without the official Play Store the request fails. The flow listener runs once it
    // completes, whether it succeeded or failed.
    ReviewFlowListener flowListener = new ReviewFlowListener(reviewManager, activity);
    // requestReviewFlow runs asynchronously, so onClick returns at once and the listener runs
    // later.
    reviewManager.requestReviewFlow().addOnCompleteListener(flowListener);
  }

}
