package settings;

import app.crashlytics.events.EventStore;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The crash recorder's settings, held in memory with their defaults.
 */
public final class SettingsStoreImpl implements SettingsStore {

  public final AtomicReference<SettingsData> settingsData = new AtomicReference<>(new SettingsData());

  public static final class SettingsData {
    public final Settings settings = new Settings();
  }

  public static final class Settings {
    /** Events kept per session; older ones are deleted. */
    public int maxCustomExceptionEvents = EventStore.MAX_EVENT_COUNT;
  }
}
