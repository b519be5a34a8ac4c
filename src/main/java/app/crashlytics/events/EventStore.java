/*
 * Persists each crash event as a JSON file in its session's directory and keeps that directory to
 * a bounded number of event files. recordEvent serializes the event and names the file from this
 * instance's counter, with a trailing underscore for high priority. It writes the file through
 * writeFile, then trims the files beyond the configured maximum. listAllEventFiles gathers report
 * files from three directories into one ordered list, and readFile and writeFile do all text I/O
 * in UTF-8.
 */
package app.crashlytics.events;

import android.util.Log;

import encoding.ReportJsonWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import model.CrashEvent;

import settings.SettingsStore;
import settings.SettingsStoreImpl;

import strings.NameBuilder;

import transform.ReportTransformer;

/**
 * Stores event files for sessions in the filesystem.
 */

public final class EventStore {

  /**
   * Shared by every recordEvent call on this instance; getAndIncrement is atomic, so concurrent
   * calls each get a distinct number, starting at 0.
   */
  public final AtomicInteger sequenceNumber = new AtomicInteger(0);
  public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

  public static final int MAX_EVENT_COUNT = 15;
  public static final ReportTransformer reportEncoder = new ReportTransformer();

  public final FileStore fileStore;
  public final SettingsStore settingsProvider;

  public static final FileOrderComparator FILE_COMPARATOR = new FileOrderComparator();
  public static final EventFileFilter EVENT_FILE_FILTER = new EventFileFilter();

  public EventStore(FileStore fileStore, SettingsStoreImpl sessionSettingsDataProvider) {
    this.fileStore = fileStore;
    this.settingsProvider = sessionSettingsDataProvider;
  }

  public void recordEvent(CrashEvent eventMetadata, String sessionId, boolean isHighPriority) {
    // The trim limit is read from settings before anything is written. The cast cannot fail
    // because the constructor only accepts a SettingsStoreImpl.
    final int maxCustomExceptionEvents =
        ((SettingsStoreImpl) settingsProvider).settingsData.get().settings.maxCustomExceptionEvents;

    final ReportJsonWriter jsonWriter = ReportTransformer.ENCODER;
    final StringWriter writer = new StringWriter();
    try {
      // The event is serialized into an in-memory buffer first. If serialization throws, the
      // partly written text is still persisted below.
      jsonWriter.write(eventMetadata, writer);
    } catch (IOException ignored) {
      // Serialization errors are ignored; whatever was written is kept.
    }
    final String jsonString = writer.toString();

    final int eventNumber = sequenceNumber.getAndIncrement();
    // Pads to ten digits so that, for non-negative numbers, names sort in the same order as the
    // numbers; event 42 becomes "0000000042".
    final String eventNumberString = String.format(Locale.US, "%010d", eventNumber);

    // For number 42 with high priority, NameBuilder receives "event", "0000000042" and "_"; for
    // normal priority the last part is empty.
    final String currentEventId = NameBuilder.buildName("event", eventNumberString, (isHighPriority ? "_" : ""));
    try {
      // A failed write is only logged, and trimming still runs afterwards.
      writeEventDataFileForSession(sessionId, currentEventId, jsonString);
    } catch (IOException e) {
      Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
    }
    // Trimming runs after the write, so the new file counts toward the limit.
    trimEvents(sessionId, maxCustomExceptionEvents);
  }

  /**
   * @return a list of finalized event files.
   */
  public ArrayList listAllEventFiles() {
    // Regular and priority reports are merged and sorted together. Native reports are sorted on
    // their own and appended, so they always come after both.
    final ArrayList allReportFiles = new ArrayList<>();

    // listFiles returns null when the directory is missing or unreadable, and that raw result goes
    // to toFileList.
    List reportFiles = FileStore.toFileList(fileStore.reportsDir.listFiles());
    allReportFiles.addAll(reportFiles);

    List priorityFiles = FileStore.toFileList(fileStore.priorityReportsDir.listFiles());
    allReportFiles.addAll(priorityFiles);
    Collections.sort(allReportFiles, FILE_COMPARATOR);

    List nativeReports = FileStore.toFileList(fileStore.nativeReportsDir.listFiles());
    Collections.sort(nativeReports, FILE_COMPARATOR);

    allReportFiles.addAll(nativeReports);
    return allReportFiles;
  }

  public static void deleteFiles(List files) {
    // The result of delete is ignored, so a file that cannot be removed stays without any error.
    for (File file : (List<File>) files) {
      file.delete();
    }
  }

  /** Write the given JSON as an event file into the provided session directory. */
  private void writeEventDataFileForSession(String sessionId, String eventId, String jsonString)
      throws IOException {
    writeFile(fileStore.sessionEventFile(sessionId, eventId), jsonString);
  }

  /** Limit the number of current events in the given session to maxEventCount. */
  private void trimEvents(String sessionId, int maxEventCount) {
    EventFileFilter sessionFilter = EVENT_FILE_FILTER;
    File sessionDirectory = new File(fileStore.sessionsDir, sessionId);
    // Creating the directory first avoids listFiles returning null for a session that has no
    // folder yet.
    sessionDirectory.mkdirs();

    // Only names starting with "event" are listed, so other files in the session directory are
    // never trimmed.
    List<File> sessionEvents = FileStore.toFileList(sessionDirectory.listFiles(sessionFilter));
    Collections.sort(sessionEvents, new FileNameComparator());

    // With 18 event files and a limit of 15, the first three in FileNameComparator order are
    // deleted, and the loop returns when remaining reaches 15. A limit of 0 deletes them all.
    int remaining = sessionEvents.size();
    for (File sessionEvent : sessionEvents) {
      if (remaining <= maxEventCount) {
        return;
      }
      FileStore.deleteFile(sessionEvent);
      remaining--;
    }
  }

  public static String readFile(File file) throws IOException {
    // Reads in 8 KB chunks and decodes only once at the end, so a multibyte UTF-8 character split
    // across two chunks still decodes correctly.
    final byte[] bytes = new byte[8192];
    final ByteArrayOutputStream bos = new ByteArrayOutputStream();

    try (FileInputStream in = new FileInputStream(file)) {
      int read;
      // read returns -1 at end of stream; the > 0 test ends the loop there.
      while ((read = in.read(bytes)) > 0) {
        bos.write(bytes, 0, read);
      }
    }
    return new String(bos.toByteArray(), UTF8_CHARSET);
  }

  public static void writeFile(File location, String contents) throws IOException {
    // FileOutputStream replaces any existing content. Try-with-resources flushes and closes the
    // writer even when write throws.
    try (
        OutputStreamWriter fileWriter = new OutputStreamWriter(new FileOutputStream(location), UTF8_CHARSET)) {
      fileWriter.write(contents);
    }
  }

}
