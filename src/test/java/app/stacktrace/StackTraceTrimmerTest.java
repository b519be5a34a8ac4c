/*
 * Checks StackTraceTrimmer.trim: arrays of up to 1024 frames come back as the same array, and
 * longer ones are cut to 1024 frames.
 */
package app.stacktrace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StackTraceTrimmerTest {

    private static StackTraceElement[] frames(int count) {
        StackTraceElement[] frames = new StackTraceElement[count];
        // Each frame gets its own method name and line number, so the frames are all distinct.
        for (int i = 0; i < count; i++) frames[i] = new StackTraceElement("C", "m" + i, "C.java", i);
        return frames;
    }

    @Test
    public void leavesUpTo1024FramesAndCutsLongerTracesTo1024() {
        StackTraceTrimmer trimmer = new StackTraceTrimmer();
        StackTraceElement[] short1024 = frames(1024);
        assertSame(short1024, trimmer.trim(short1024));
        StackTraceElement[] long1500 = frames(1500);
        StackTraceElement[] cut = trimmer.trim(long1500);
        assertEquals(1024, cut.length);
        // The 1024th kept frame is the input's 1024th, which fits keeping the top of the trace and
        // dropping the 476 deeper frames.
        assertSame(long1500[1023], cut[1023]);
    }
}
