package app.core;

import com.jalvarix.mahabharat.hd.data.VideoData;

import java.util.List;

/**
 * Empty subclass. The type argument List<? extends VideoData> stays readable through reflection on
 * its generic superclass.
 */
public final class VideoListTokenB extends g9.a_2<List<? extends VideoData>>{
}
