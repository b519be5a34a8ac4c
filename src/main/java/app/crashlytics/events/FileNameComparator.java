package app.crashlytics.events;

import java.io.File;
import java.util.Comparator;

/**
 * Orders event files by name, oldest first, so trimming deletes the oldest.
 */
public final class FileNameComparator implements Comparator<File> {

  @Override
  public int compare(File first, File second) {
    return first.getName().compareTo(second.getName());
  }

}
