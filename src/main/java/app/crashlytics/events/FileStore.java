package app.crashlytics.events;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The folders under the app's files dir that hold crash event files.
 */
public final class FileStore {
  public final File sessionsDir;
  public final File reportsDir;
  public final File priorityReportsDir;
  public final File nativeReportsDir;

  public FileStore(Context context) {
    File filesDir = context.getFilesDir();
    sessionsDir = new File(filesDir, "sessions");
    reportsDir = new File(filesDir, "reports");
    priorityReportsDir = new File(filesDir, "priority-reports");
    nativeReportsDir = new File(filesDir, "native-reports");
  }

  /** The file for an event of the session; the session's folder is made when missing. */
  public File sessionEventFile(String sessionId, String eventId) {
    File sessionDir = new File(sessionsDir, sessionId);
    sessionDir.mkdirs();
    return new File(sessionDir, eventId);
  }

  /** A list that can be sorted; empty for null, as listFiles gives for a missing folder. */
  public static List<File> toFileList(File[] files) {
    return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
  }

  public static void deleteFile(File file) {
    file.delete();
  }
}
