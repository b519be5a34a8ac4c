/*
 * Sets up crash recording, Audience Network ads and the global image loader when the app starts,
 * and owns the looping title song so it can play across screens. playTitleSong and stopTitleSong
 * share titleSongPlayer and the titleSongPlaying flag. Playing creates a new player only while the
 * flag is false, and stopping stops, releases and clears both. The "playTitleSong" preference,
 * true when absent, decides whether a call to playTitleSong starts the song or stops it.
 */
package com.jalvarix.mahabharat.hd.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import android.preference.PreferenceManager;

import logging.Logger;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.jalvarix.mahabharat.hd.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.utils.L;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public final class MahabharatApplication extends MultiDexApplication {
    public MediaPlayer titleSongPlayer;
    /**
     * Set to true when playTitleSong creates a player, and back to false only in stopTitleSong; it
     * keeps repeated calls from starting a second player.
     */
    public boolean titleSongPlaying;


    public final void playTitleSong() {
        try {
            SharedPreferences preferences = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), Context.MODE_PRIVATE);

            // If the preference is on and the song is already playing, nothing happens; if the
            // preference is off, any playing song is stopped.
            if (preferences.getBoolean("playTitleSong", true) && !titleSongPlaying) {
                titleSongPlayer = MediaPlayer.create(getBaseContext(), R.raw.title_song);
                if (titleSongPlayer != null)
                    titleSongPlayer.setLooping(true);
                if (titleSongPlayer != null)
                    titleSongPlayer.start();
                titleSongPlaying = true;
            } else if (!preferences.getBoolean("playTitleSong", true)) {
                stopTitleSong();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    @Override
    public final void onCreate() {
        super.onCreate();
        // The crash handler is installed before the rest of setup, so uncaught exceptions thrown
        // later in this method reach it too.
        Thread.setDefaultUncaughtExceptionHandler(new app.crashlytics.CrashRecorder(this));
        AudienceNetworkAds.initialize(this);
        // Makes Audience Network integration errors crash debug builds.
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);

        Logger.enabled = false;

        DisplayImageOptions defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageForEmptyUri(R.drawable.default_no_image)
                .showImageOnFail(R.drawable.default_no_image)
                .showImageOnLoading(R.drawable.default_image)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

        // Images use a weak-reference memory cache with one bitmap per image in memory. They also
        // use a 100 MB disk cache (100 * 1024 * 1024 = 104,857,600 bytes) with MD5-hashed file
        // names, and load threads at priority 3 (NORM_PRIORITY 5 minus 2). LIFO order means the
        // most recently requested image loads first.
        ImageLoaderConfiguration.Builder configurationBuilder = new ImageLoaderConfiguration.Builder(this)
                .memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(defaultDisplayImageOptions);

        configurationBuilder.threadPriority(Thread.NORM_PRIORITY - 2);
        configurationBuilder.denyCacheImageMultipleSizesInMemory();
        configurationBuilder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        configurationBuilder.diskCacheSize(100 * 1024 * 1024);
        configurationBuilder.tasksProcessingOrder(QueueProcessingType.LIFO);

        ImageLoaderConfiguration config = configurationBuilder.build();

        ImageLoader.getInstance().init(config);
        // Turns off the image loader's own logging, matching Logger being disabled above.
        L.writeLogs(false);
    }


    @Override
    public final void attachBaseContext(Context base) {
        // MultiDex.install runs right after the base context is attached, so classes in secondary
        // dex files can be loaded before onCreate.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public final void stopTitleSong() {
        try {
            // Acts only when a player exists and either the flag or the player itself says it is
            // playing; otherwise the call does nothing.
            if (titleSongPlayer != null && (titleSongPlaying || titleSongPlayer.isPlaying())) {
                titleSongPlayer.stop();
                // Released and dropped, because playTitleSong creates a fresh one.
                titleSongPlayer.release();
                titleSongPlayer = null;
                titleSongPlaying = false;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
