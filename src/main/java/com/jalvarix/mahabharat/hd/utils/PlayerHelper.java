package com.jalvarix.mahabharat.hd.utils;

import android.content.Context;

import app.core.DatabaseHelper;

import com.jalvarix.mahabharat.hd.data.VideoData;

import java.util.ArrayList;

import util.StringCipher;

/**
 * Reads the key kept in the database and gives each video the address the player opens.
 */
public final class PlayerHelper {

    public final DatabaseHelper dbHelper;

    public PlayerHelper(DatabaseHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /** The key kept in tbl_test; null when the row is missing. */
    public String getKey(Context context) {
        return dbHelper.getTestData();
    }

    /** Sets each video's videoUrl from its stored videoId and the key. */
    public void loadVideoUrls(Context context, ArrayList<VideoData> videos) {
        String key = getKey(context);
        for (VideoData video : videos) {
            video.setVideoUrl(StringCipher.decrypt(video.getVideoId(), key));
        }
    }
}
