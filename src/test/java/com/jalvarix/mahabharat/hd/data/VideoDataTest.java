/*
 * Checks the MM:SS text of getDurationTime: 5999 ms truncates to 00:05, and 3723000 ms gives
 * 62:03, so minutes do not roll over into hours.
 */
package com.jalvarix.mahabharat.hd.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VideoDataTest {

    private static String time(int millis) {
        VideoData video = new VideoData();
        video.setDuration(millis);
        return video.getDurationTime();
    }

    @Test
    public void durationAsMinutesAndSeconds() {
        assertEquals("00:05", time(5999));
        assertEquals("09:10", time(550000));
        assertEquals("10:59", time(659000));
        assertEquals("62:03", time(3723000));
    }
}
