package app.crashlytics;

import android.content.Context;

import app.crashlytics.events.EventStore;
import app.crashlytics.events.FileStore;
import app.stacktrace.StackTraceTrimmer;
import app.stacktrace.ThrowableInfo;

import java.util.UUID;

import model.CrashEvent;

import settings.SettingsStoreImpl;

/**
 * Records each uncaught throwable as a crash event on disk, then hands it on to the handler that
 * was in place before.
 */
public final class CrashRecorder implements Thread.UncaughtExceptionHandler {

  /** One session per process. */
  public static final String SESSION_ID = UUID.randomUUID().toString();

  public final EventStore eventStore;
  public final Thread.UncaughtExceptionHandler previousHandler;

  public CrashRecorder(Context context) {
    this.eventStore = new EventStore(new FileStore(context), new SettingsStoreImpl());
    this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
  }

  @Override
  public void uncaughtException(Thread thread, Throwable throwable) {
    try {
      CrashEvent event = new CrashEvent(new ThrowableInfo(throwable, new StackTraceTrimmer()), System.currentTimeMillis());
      eventStore.recordEvent(event, SESSION_ID, true);
    } finally {
      if (previousHandler != null) {
        previousHandler.uncaughtException(thread, throwable);
      }
    }
  }
}
