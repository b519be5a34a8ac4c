/*
 * Checks EventStore over a FileStore bound to the test application. Recording beyond the
 * per-session limit must keep only the newest events, each named "event" plus a ten-digit counter.
 * Listing must return report files in a fixed order across the three report folders.
 */
package app.crashlytics.events;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.stacktrace.StackTraceTrimmer;
import app.stacktrace.ThrowableInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import model.CrashEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import settings.SettingsStoreImpl;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    private final FileStore files = new FileStore(RuntimeEnvironment.getApplication());

    @Test
    public void keepsTheNewestEventsOfASessionNumberedInTenDigits() throws Exception {
        SettingsStoreImpl settings = new SettingsStoreImpl();
        // Limits each session to three stored events.
        settings.settingsData.get().settings.maxCustomExceptionEvents = 3;
        EventStore store = new EventStore(files, settings);
        // This unrelated file must survive trimming, and its parent folder is the session folder
        // listed below.
        File other = files.sessionEventFile("s1", "a.tmp");
        EventStore.writeFile(other, "");
        CrashEvent event = new CrashEvent(new ThrowableInfo(new Exception(), new StackTraceTrimmer()), 1L);
        for (int i = 0; i < 5; i++) {
            // Events 0 to 3 pass true and get a trailing underscore, while event 4 passes false
            // and gets none. Five writes with a limit of three leave only the events numbered 2, 3
            // and 4.
            store.recordEvent(event, "s1", i != 4);
        }
        String[] names = other.getParentFile().list();
        Arrays.sort(names);
        assertArrayEquals(new String[] {"a.tmp", "event0000000002_", "event0000000003_", "event0000000004"}, names);
    }

    @Test
    public void listsReportsAndPriorityReportsInOneRunThenNativeReports() throws Exception {
        File[] dirs = {files.reportsDir, files.priorityReportsDir, files.nativeReportsDir};
        String[][] names = {{"r1", "r3"}, {"r2", "r4"}, {"r0", "r9"}};
        for (int d = 0; d < 3; d++) {
            dirs[d].mkdirs();
            for (String name : names[d]) EventStore.writeFile(new File(dirs[d], name), "");
        }
        ArrayList<String> listed = new ArrayList<>();
        for (Object file : new EventStore(files, new SettingsStoreImpl()).listAllEventFiles()) {
            listed.add(((File) file).getName());
        }
        // Reports and priority reports are merged into one run sorted by descending name (r4 to
        // r1), and the native reports follow, also descending.
        assertEquals(Arrays.asList("r4", "r3", "r2", "r1", "r9", "r0"), listed);
    }
}
