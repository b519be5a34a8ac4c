/*
 * Gson type token with the same captured list type as VideoListTokenA.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.jalvarix.mahabharat.hd.data.VideoData;

import java.util.List;

public final class VideoListTokenB extends TypeToken<List<? extends VideoData>>{
}
