package com.jalvarix.mahabharat.hd.activities;

import android.os.Bundle;

import app.base.BaseActivity;
import app.core.DatabaseHelper;
import app.core.UrlFetcher;
import app.core.VideoListTokenA;
import app.ui.NoEpisodesDialogTask;
import app.ui.SplashNavigationTask;

import com.google.gson.Gson;
import com.jalvarix.mahabharat.hd.R;
import com.jalvarix.mahabharat.hd.data.VideoData;

import java.util.List;

/**
 * Refreshes the episode list from the server on a worker thread, then opens the main screen.
 */
public final class SplashActivity extends BaseActivity implements Runnable {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Thread(this).start();
    }

    /**
     * The worker: an unreachable server, an empty answer or bad JSON gives no episodes, and the
     * error dialog shows instead of the main screen.
     */
    @Override
    public final void run() {
        String text = UrlFetcher.fetchUrl(getString(R.string.video_list_url));
        List<VideoData> videos = null;
        try {
            videos = new Gson().fromJson(text, new VideoListTokenA().getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (videos == null || videos.isEmpty()) {
            runOnUiThread(new NoEpisodesDialogTask(this));
            return;
        }

        DatabaseHelper dbHelper = new DatabaseHelper(this);
        dbHelper.openDatabase();
        // One transaction for the whole list; each episode is updated or inserted by its number.
        dbHelper.database.beginTransaction();
        for (VideoData video : videos) {
            dbHelper.insertVideoData(video);
        }
        dbHelper.endTransaction();
        dbHelper.close();

        runOnUiThread(new SplashNavigationTask(this));
    }
}
