package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.google.android.gms.internal.ads.sn0;
import com.google.android.play.core.review.b_2;
import com.jalvarix.mahabharat.hd.activities.MainActivity;

import review.PlayReviewManager;
import review.ReviewException;
import review.ReviewRequestTask;

import tasks.ExecutorListener;
import tasks.ReviewExecutor;
import tasks.ReviewExecutors;
import tasks.ReviewTask;
import tasks.ReviewTaskSource;

public final class ReviewPromptClickListener implements DialogInterface.OnClickListener {

  public final MainActivity activity;

  public ReviewPromptClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    final Context applicationContext = activity.getApplicationContext();
    // Falls back to the activity itself when no application context is returned.
    final Context context = applicationContext == null ? activity : applicationContext;
    final b_2 reviewManager = new b_2(new PlayReviewManager(context));
    PlayReviewManager playReviewManager = reviewManager.a;
    sn0 logger = PlayReviewManager.LOG;
    logger.d("requestInAppReview (%s)", playReviewManager.packageName);
    ReviewTask request;
    if (playReviewManager.service == null) {
      // Without the official Play Store the request fails right away.
      logger.b("Play Store app is either not installed or not the official version");
      ReviewException exception = new ReviewException();
      request = new ReviewTask<>();
      // Completion happens under the task lock. A task that is already complete throws rather than
      // completing twice.
      synchronized (request.lock) {
        if (request.complete) {
          throw new IllegalStateException("Task is already complete");
        }
        request.complete = true;
        request.exception = exception;
      }
      // Notifies only the listeners registered so far. The flow listener is added afterwards and
      // reached through flushIfComplete below.
      request.listeners.flush(request);
    } else {
      ReviewTaskSource source = new ReviewTaskSource();
      playReviewManager.service.execute(new ReviewRequestTask(playReviewManager, source, source), source);
      request = source.task;
    }
    // Both branches leave a ReviewTask. The flow listener runs on the default executor once it
    // completes, whether it succeeded or failed.
    ReviewFlowListener flowListener = new ReviewFlowListener(reviewManager, activity);
    ReviewExecutor executor = ReviewExecutors.DEFAULT;
    request.listeners.add(new ExecutorListener(executor, flowListener));
    request.flushIfComplete();
  }

}
