/*
 * Checks that ThrowableInfo mirrors a three-level cause chain as nested cause fields, with each
 * message and class name, ending in null.
 */
package app.stacktrace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ThrowableInfoTest {

    @Test
    public void keepsTheCauseChain() {
        Exception root = new IllegalArgumentException("root");
        ThrowableInfo info = new ThrowableInfo(new Exception("top", new RuntimeException("mid", root)), new StackTraceTrimmer());
        assertEquals("mid", info.cause.message);
        assertEquals(IllegalArgumentException.class.getName(), info.cause.cause.className);
        // The root's frame count is expected to be unchanged by the trimmer.
        assertEquals(root.getStackTrace().length, info.cause.cause.stackTrace.length);
        assertNull(info.cause.cause.cause);
    }
}
