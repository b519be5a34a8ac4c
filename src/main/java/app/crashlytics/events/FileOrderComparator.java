package app.crashlytics.events;

import java.io.File;
import java.util.Comparator;

/**
 * Orders report files by name, newest (highest name) first.
 */
public final class FileOrderComparator implements Comparator<File> {

  @Override
  public int compare(File first, File second) {
    return second.getName().compareTo(first.getName());
  }

}
