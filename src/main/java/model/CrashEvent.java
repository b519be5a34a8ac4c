package model;

import app.stacktrace.ThrowableInfo;

/**
 * An uncaught throwable and the time it was recorded.
 */
public final class CrashEvent {
  public final ThrowableInfo throwable;
  public final long time;

  public CrashEvent(ThrowableInfo throwable, long time) {
    this.throwable = throwable;
    this.time = time;
  }
}
