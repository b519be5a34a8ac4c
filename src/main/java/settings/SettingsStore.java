package settings;

/**
 * Where the crash recorder's settings come from.
 */
public interface SettingsStore {
}
