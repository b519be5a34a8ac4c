package app.ui;

import app.core.DeviceChecks;

import callbacks.ReviewOutcomeListener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.jalvarix.mahabharat.hd.activities.MainActivity;

/**
 * Receives the review-info request result and either starts the review flow or opens the store
 * page.
 */
public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {

  public final ReviewManager reviewManager;

  public final MainActivity activity;

  public ReviewFlowListener(ReviewManager reviewManager, MainActivity activity) {
    this.reviewManager = reviewManager;
    this.activity = activity;
  }

  @Override
  public void onComplete(Task<ReviewInfo> task) {
    // On success the ReviewInfo is passed on to start the flow. Its outcome goes to
    // ReviewOutcomeListener.
    if (task.isSuccessful()) {
      ReviewInfo reviewInfo = task.getResult();
      Task<Void> flow = reviewManager.launchReviewFlow(activity, reviewInfo);
      ReviewOutcomeListener outcomeListener = new ReviewOutcomeListener(activity);
      flow.addOnCompleteListener(outcomeListener);
    } else {
      // Fall back to the store page when the in-app review is unavailable.
      DeviceChecks.openPlayStore(activity, "com.jalvarix.mahabharat.hd");
    }
  }

}
