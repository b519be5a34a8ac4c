/*
 * Checks that a CrashRecorder set as a thread's uncaught-exception handler writes the crash as one
 * JSON event file in the current session folder and then passes the same throwable on. The default
 * handler is swapped only around the constructor. The recorder then keeps a lambda that stores
 * what it receives, and the handler installed at start-up is put back afterwards.
 */
package app.crashlytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.crashlytics.events.EventStore;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashRecorderTest {

    @Test
    public void writesTheUncaughtExceptionAsAnEventThenHandsItOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The application's start-up has already made a CrashRecorder the default handler, as
        // asserted next. It is saved here so it can be restored after construction.
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(installed instanceof CrashRecorder);
        Throwable[] handed = new Throwable[1];
        // Set before the constructor because the recorder hands exceptions on to whatever was the
        // default at that moment, which the assertSame below confirms.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handed[0] = e);
        CrashRecorder recorder = new CrashRecorder(app);
        Thread.setDefaultUncaughtExceptionHandler(installed);
        IllegalStateException crash = new IllegalStateException("boom", new IOException("disk"));
        Thread thread = new Thread(() -> { throw crash; });
        // Setting the handler on this thread routes the crash to this recorder rather than to the
        // installed default.
        thread.setUncaughtExceptionHandler(recorder);
        thread.start();
        // join waits until the handler has finished, so the event file exists when the checks
        // below run.
        thread.join();

        assertSame(crash, handed[0]);
        File[] events = new File(app.getFilesDir(), "sessions/" + CrashRecorder.SESSION_ID).listFiles();
        assertEquals(1, events.length);
        JSONObject json = new JSONObject(EventStore.readFile(events[0]));
        assertTrue(json.getLong("time") > 0);
        assertEquals(IllegalStateException.class.getName(), json.getString("className"));
        assertEquals("boom", json.getString("message"));
        // The top frame is the lambda defined in this test class.
        assertTrue(json.getJSONArray("frames").getString(0).contains("CrashRecorderTest"));
        assertEquals("disk", json.getJSONObject("cause").getString("message"));
        // The IOException has no cause of its own, so the chain ends with a JSON null.
        assertTrue(json.getJSONObject("cause").isNull("cause"));
    }
}
