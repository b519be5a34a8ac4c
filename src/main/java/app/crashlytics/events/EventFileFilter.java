package app.crashlytics.events;

import java.io.File;
import java.io.FilenameFilter;

/**
 * A custom implementation of the {@link FilenameFilter} interface used to filter event files.
 *
 * <p>This filter accepts files with names that start with the prefix "event".
 **/
public final class EventFileFilter implements FilenameFilter {

  /**
   * The directory argument is ignored. Only the name prefix decides, and the match is
   * case-sensitive.
   */
  @Override
  public boolean accept(File file, String fileName) {
    return fileName.startsWith("event");
  }

}
