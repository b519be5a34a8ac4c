/*
 * Plays one episode full screen with ExoPlayer and remembers how far playback got, as a
 * percentage. onCreate reads the episode number, video URI string and duration from the intent,
 * and turns the saved percentage into a start position. preparePlayer builds a player, seeks to
 * that position and starts. releasePlayer stores the new percentage through DeviceChecks and frees
 * the player. From API 24 the player lives from onStart to onStop, and below that from onResume to
 * onPause; the listener shows the progress bar only while buffering.
 */
package com.jalvarix.mahabharat.hd.activities;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import app.core.DeviceChecks;

import logging.Logger;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.jalvarix.mahabharat.hd.R;

import java.util.ArrayList;

import app.base.BaseActivity;

public final class PlayerActivity extends BaseActivity {
    public StyledPlayerView playerView;
    public ProgressBar progressBar;
    public ExoPlayer player;

    /**
     * durationMillis is the episode length passed in the intent, and both percentage conversions
     * scale by it.
     */
    public int durationMillis, episodeNo;
    public long resumePosition;
    public String videoId = "";


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setContentView(R.layout.activity_player);

        playerView = findViewById(R.id.playerView);
        progressBar = findViewById(R.id.progressBar);
        episodeNo = getIntent().getIntExtra("episodeNo", 0);
        videoId = getIntent().getStringExtra("videoId");
        durationMillis = getIntent().getIntExtra("durationMillis", 0);


        long playedProgress = DeviceChecks.getProgress(this, episodeNo);
        // Converts the stored percentage to milliseconds: 40% of 1,500,000 ms gives 40 * 1500000 /
        // 100 = 600,000 ms. Because playedProgress is a long, the product is computed as a long
        // and does not overflow int.
        resumePosition = playedProgress * durationMillis / 100;
    }


    @Override
    public final void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) preparePlayer();
    }

    @Override
    public final void onResume() {
        super.onResume();
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        // From API 24, onStart has normally built the player already, so here it is built only
        // when none exists; below API 24 it is built on every resume.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || player == null) preparePlayer();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) releasePlayer();
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) releasePlayer();
    }


    /**
     * One instance is attached to every player that preparePlayer builds, and it is removed before
     * each release.
     */
    public final AnalyticsListener listener = new AnalyticsListener() {
        @Override
        public final void onPlaybackStateChanged(EventTime eventTime, int playbackState) {
            switch (playbackState){
                case Player.STATE_BUFFERING:
                    Logger.log("player", "onPlaybackStateChanged => "+playbackState);
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case Player.STATE_READY:
                    Logger.log("player", "onPlaybackStateChanged => "+playbackState);
                    progressBar.setVisibility(View.GONE);
                    break;
                default:
                    Logger.log("player", "onPlaybackStateChanged => "+playbackState);
                    break;
            }
        }

        @Override
        public final void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {
            Logger.log("player", "onRenderedFirstFrame => "+renderTimeMs);
        }
    };

    public final void preparePlayer() {
        player = new ExoPlayer.Builder(this).build();

        playerView.requestFocus();
        playerView.setKeepScreenOn(true);
        playerView.setPlayer(player);

        Uri videoUri = Uri.parse(videoId);

        // replaces the playlist with the single media item
        player.setMediaItem(MediaItem.fromUri(videoUri));

        player.addAnalyticsListener(listener);

        // The seek is set before prepare so playback starts at the saved position rather than at
        // zero.
        player.seekTo(resumePosition);
        player.prepare();
        player.setPlayWhenReady(true);

        // sets the volume to full
        float volume = 1.0F;
        player.setVolume(volume);
    }

    public final void releasePlayer() {
        if (player != null) {
            // Save Player State
            resumePosition = player.getCurrentPosition();
            // Integer division truncates before the cast: 601,000 ms of 1,500,000 ms gives
            // 60100000 / 1500000 = 40. Progress is therefore kept in whole percent, and the next
            // start is at 600,000 ms.
            double resumedPercent = (double) (resumePosition * 100 / durationMillis);
            DeviceChecks.saveProgress(this, episodeNo, (int) resumedPercent);

            // Remove registered listeners
            player.removeAnalyticsListener(listener);


            // Release Player
            player.release();
            // Nulling the field lets onResume see that a new player is needed.
            player = null;
        }
    }
}
