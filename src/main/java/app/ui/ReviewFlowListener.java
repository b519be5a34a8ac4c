package app.ui;

import app.core.DeviceChecks;

import callbacks.ReviewOutcomeListener;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.b_2;
import com.jalvarix.mahabharat.hd.activities.MainActivity;

import tasks.ExecutorListener;
import tasks.ReviewExecutor;
import tasks.ReviewExecutors;
import tasks.ReviewFlowCallback;
import tasks.ReviewTask;

/**
 * Receives the review-info request result and either starts the review flow or opens the store
 * page.
 */
public final class ReviewFlowListener implements ReviewFlowCallback {

  public final b_2 reviewManager;

  public final MainActivity activity;

  public ReviewFlowListener(b_2 reviewManager, MainActivity activity) {
    this.reviewManager = reviewManager;
    this.activity = activity;
  }

  @Override
  public void onComplete(ReviewTask task) {
    // On success the ReviewInfo is passed on to start the flow. Its outcome goes to
    // ReviewOutcomeListener on the default executor.
    if (task.isSuccessful()) {
      ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
      ReviewTask flow = reviewManager.a(activity, reviewInfo);
      ReviewOutcomeListener outcomeListener = new ReviewOutcomeListener(activity);
      ReviewExecutor executor = ReviewExecutors.DEFAULT;
      flow.listeners.add(new ExecutorListener(executor, outcomeListener));
      flow.flushIfComplete();
    } else {
      // Fall back to the store page when the in-app review is unavailable.
      DeviceChecks.openPlayStore(activity, "com.jalvarix.mahabharat.hd");
    }
  }

}
