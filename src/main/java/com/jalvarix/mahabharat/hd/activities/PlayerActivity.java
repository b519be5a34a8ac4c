package com.jalvarix.mahabharat.hd.activities;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import app.core.DeviceChecks;

import b4.t0_2;
import b4.v_2;
import b4.y_2;

import app.util.Logger;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.video.z_2;
import com.google.android.gms.internal.ads.u6_2;
import com.jalvarix.mahabharat.hd.R;

import e3.a3_2;
import e3.b1_2;
import e3.e1_2;
import e3.f0_2;
import e3.f1_2;
import e3.l1_2;
import e3.q1_2;
import e3.q2_2;
import e3.u0_2;
import e3.u2_2;
import e3.v2_2;
import e3.w_2;
import e3.x2;

import h3.e_2;

import java.util.ArrayList;

import app.base.BaseActivity;

import r7.l0_2;
import r7.u_2;

import s4.q0_2;
import s4.t_2;

public final class PlayerActivity extends BaseActivity {
    public StyledPlayerView playerView;
    public ProgressBar progressBar;
    public u0_2 player;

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


        // The stored progress is a percentage. For example, 40% of a 600000 ms episode resumes at
        // 240000 ms. The multiply happens in long arithmetic before the divide.
        long playedProgress = DeviceChecks.getProgress(this, episodeNo);
        resumePosition = playedProgress * durationMillis / 100;
    }


    /**
     * From API 24 the player lives from onStart to onStop, so it keeps playing while the activity
     * is visible but paused. Below 24 it lives from onResume to onPause.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT >= 24) preparePlayer();
    }

    @Override
    public final void onResume() {
        super.onResume();
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        // On API 24+ this only builds a player when onStart left none.
        if (Build.VERSION.SDK_INT < 24 || player == null) preparePlayer();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT < 24) releasePlayer();
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT >= 24) releasePlayer();
    }


    public final f3.b_2 listener = new f3.b_2() {
        @Override
        public final void A() {
        }

        @Override
        public final void B() {
        }

        @Override
        public final void C() {
        }

        @Override
        public final void D(a_2 eventTime, v_2 loadData) {
        }

        @Override
        public final void E() {
        }

        @Override
        public final void F() {
        }

        @Override
        public final void G() {
        }

        @Override
        public final void H() {
        }

        @Override
        public final void I() {
        }

        // State 2 shows the progress bar and state 3 hides it. Other states are only logged.
        @Override
        public final void J(a_2 eventTime, int playbackState) {
            switch (playbackState){
                case 2:
                    Logger.log("player", "onPlaybackStateChanged => "+playbackState);
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    Logger.log("player", "onPlaybackStateChanged => "+playbackState);
                    progressBar.setVisibility(View.GONE);
                    break;
                default:
                    Logger.log("player", "onPlaybackStateChanged => "+playbackState);
                    break;
            }
        }

        @Override
        public final void K(a_2 eventTime, int i, long j) {

        }

        @Override
        public final void L() {
        }

        @Override
        public final void M() {
        }

        @Override
        public final void N() {
        }

        @Override
        public final void O() {
        }

        @Override
        public final void P() {
        }

        @Override
        public final void Q() {
        }

        @Override
        public final void R() {
        }

        @Override
        public final void S() {
        }

        @Override
        public final void T() {
        }

        @Override
        public final void U() {
        }

        @Override
        public final void V() {
        }

        @Override
        public final void W(u2_2 u2) {
        }

        @Override
        public final void X() {
        }

        @Override
        public final void Y() {
        }

        @Override
        public final void Z() {
        }

        @Override
        public final void a() {
        }

        @Override
        public final void a0() {
        }

        @Override
        public final void b(z_2 videoSize) {
        }

        @Override
        public final void b0() {
        }

        @Override
        public final void c(e_2 deviceInfo) {
        }

        @Override
        public final void c0() {
        }

        @Override
        public final void d() {
        }

        @Override
        public final void d0() {
        }

        @Override
        public final void e() {
        }

        @Override
        public final void e0() {
        }

        @Override
        public final void f() {
        }

        @Override
        public final void f0(a_2 eventTime, Object output, long renderTimeMs) {
            Logger.log("player", "onRenderedFirstFrame => "+renderTimeMs);
        }

        @Override
        public final void g(int reason) {
        }

        @Override
        public final void g0() {
        }

        @Override
        public final void h(x2 timeline, b_3 manifest) {
        }

        @Override
        public final void h0() {
        }

        @Override
        public final void i() {
        }

        @Override
        public final void i0() {
        }

        @Override
        public final void j() {
        }

        @Override
        public final void j0(v_2 mediaMetadata) {
        }

        @Override
        public final void k() {
        }

        @Override
        public final void k0() {
        }

        @Override
        public final void l() {
        }

        @Override
        public final void l0() {
        }

        @Override
        public final void m() {
        }

        @Override
        public final void m0() {
        }

        @Override
        public final void n() {
        }

        @Override
        public final void n0() {
        }

        @Override
        public final void o() {
        }

        @Override
        public final void o0() {
        }

        @Override
        public final void p() {
        }

        @Override
        public final void q() {
        }

        @Override
        public final void r() {
        }

        @Override
        public final void s() {
        }

        @Override
        public final void t() {
        }

        @Override
        public final void u() {
        }

        @Override
        public final void v() {
        }

        @Override
        public final void w() {
        }

        @Override
        public final void x() {
        }

        @Override
        public final void y() {
        }

        @Override
        public final void z() {
        }
    };

    /**
     * Builds a new player, gives it a single-item playlist from videoId and starts playback at
     * resumePosition. releasePlayer must run first, or the old instance stays unreleased.
     */
    public final void preparePlayer() {
        w_2 player1 = new w_2(this);
        // The builder flag t is checked and then set, so this builder goes into only one u0_2.
        s4.a_2.d(!player1.t);
        player1.t = true;
        player = new u0_2(player1);

        playerView.requestFocus();
        playerView.setKeepScreenOn(true);
        playerView.setPlayer(player);

        Uri videoUri = Uri.parse(videoId);

        q1_2.b_2 uri = new q1_2.b_2();
        uri.b = videoUri;
        u0_2 exoPlayer = player;

        q1_2 mediaItem = uri.a();
        exoPlayer.C0();

        // replaces the playlist with the single media item
        ArrayList mediaSources = new ArrayList();
        l0_2 list = u_2.q(mediaItem);
        int i = 0;

        for (int j = list.d; i < j; ++i) {
            mediaSources.add(exoPlayer.q.b((q1_2) list.get(i)));
        }

        exoPlayer.C0();
        exoPlayer.o0(exoPlayer.g0);
        exoPlayer.a0();
        // G is incremented before the playlist in o is replaced.
        ++exoPlayer.G;

        if (!exoPlayer.o.isEmpty()) {
            int size = exoPlayer.o.size();

            // Existing entries are removed from the end back to index 0, and L then shrinks by the
            // number removed.
            for (i = size - 1; i >= 0; --i) {
                exoPlayer.o.remove(i);
            }

            exoPlayer.L = exoPlayer.L.b(size);
        }

        ArrayList mediaSourceHolders = new ArrayList();
        i = 0;

        q2_2.c_2 holder;
        for (int j = mediaSources.size(); i < j; ++i) {
            y_2 mediaSource = (y_2) mediaSources.get(i);
            holder = new q2_2.c_2(mediaSource, exoPlayer.p);
            mediaSourceHolders.add(holder);
            exoPlayer.o.add(i + 0, new u0_2.d(holder.a.o, holder.b));
        }

        exoPlayer.L = exoPlayer.L.e(mediaSourceHolders.size());
        a3_2 timeline = new a3_2(exoPlayer.o, exoPlayer.L);
        boolean hasError;
        if (!timeline.p() && -1 >= timeline.f) {
            throw new l1_2();
        }

        // A period index of -1 keeps the state from the new playback info. State 1 is also kept.
        // Otherwise an empty timeline or an index past its end forces 4, and anything else becomes
        // 2.
        int currentPeriodIndex = timeline.a(exoPlayer.F);
        long currentPositionMs = -9223372036854775807L;
        v2_2 playbackInfo = exoPlayer.q0(exoPlayer.g0, timeline, exoPlayer.r0(timeline, currentPeriodIndex, currentPositionMs));
        int playbackState = playbackInfo.e;
        if (currentPeriodIndex != -1 && playbackState != 1) {
            if (timeline.p() || currentPeriodIndex >= timeline.f) {
                playbackState = 4;
            } else {
                playbackState = 2;
            }
        }

        playbackInfo = playbackInfo.g(playbackState);
        e1_2 internalPlayer = exoPlayer.k;
        long startPositionUs = q0_2.I(-9223372036854775807L);
        t0_2 shuffleOrder = exoPlayer.L;
        internalPlayer.h.j(17, new e1_2.a_2(mediaSourceHolders, shuffleOrder, currentPeriodIndex, startPositionUs)).a();
        // Despite its name, hasError ends up true when the new playback info's b.a differs from
        // the current one. That counts as a change only when the current timeline is not empty.
        hasError = exoPlayer.g0.b.a.equals(playbackInfo.b.a);
        hasError = !hasError;
        boolean playingPeriodChange = hasError && !exoPlayer.g0.a.p();
        playbackState = 4;
        exoPlayer.A0(playbackInfo, 0, 1, playingPeriodChange, playbackState, exoPlayer.n0(playbackInfo), -1, false);

        player.r.f0(listener);

        // resumePosition is in milliseconds, from the percentage stored for this episode.
        player.e0(5, resumePosition);
        player.b();
        player.w0(true);

        // sets the volume to full
        float volume = 1.0F;

        exoPlayer = player;
        exoPlayer.C0();
        // The stored volume and the derived value sent with code 1, 2 change only when the
        // constrained value differs from Z. A.g scales the value sent.
        float constrainedVolume = q0_2.g(volume, 0.0F, 1.0F);
        if (exoPlayer.Z != constrainedVolume) {
            exoPlayer.Z = constrainedVolume;
            exoPlayer.u0(1, 2, exoPlayer.A.g * constrainedVolume);
            exoPlayer.l.e(22, new f0_2(constrainedVolume));
        }
    }

    public final void releasePlayer() {
        if (player != null) {
            // Save Player State
            resumePosition = player.a0();
            // The percentage is worked out in long integer arithmetic before the cast, so it is
            // truncated. For example, 240500 of 600000 ms saves 40.
            double resumedPercent = (double) (resumePosition * 100 / durationMillis);
            DeviceChecks.saveProgress(this, episodeNo, (int) resumedPercent);

            // Remove registered listeners
            player.C0();
            player.r.i0(listener);


            // Release Player
            StringBuilder builder = new StringBuilder().append("Release ")
                    .append(Integer.toHexString(System.identityHashCode(player))).append(" [")
                    .append("ExoPlayerLib/2.19.0").append("] [").append(q0_2.e).append("] [");
            String registeredModules;
            // f1_2.b is read while holding the f1_2 class lock.
            synchronized (f1_2.class) {
                registeredModules = f1_2.b;
            }
            t_2.e("ExoPlayerImpl", builder.append(registeredModules).append("]").toString());
            player.C0();

            if (q0_2.a < 21 && player.O != null) {
                player.O.release();
                player.O = null;
            }

            player.z.a();
            player.B.getClass();
            player.C.getClass();
            player.A.c = null;
            player.A.a();
            e1_2 internalPlayer = player.k;
            boolean released;
            // The internal player counts as released when U was already set or its thread is gone.
            // Otherwise code 7 is sent and U is read again after g0 returns.
            synchronized (internalPlayer) {
                if (!internalPlayer.U && internalPlayer.j.getThread().isAlive()) {
                    internalPlayer.h.g(7);
                    internalPlayer.g0(new b1_2(internalPlayer), internalPlayer.Q);
                    released = internalPlayer.U;
                } else {
                    released = true;
                }
            }
            // Only an unconfirmed release sends event 10.
            if (!released) {
                player.l.e(10, new u6_2());
            }
            player.l.c();
            player.i.e();
            player.t.b(player.r);
            v2_2 playbackInfo = player.g0;

            if (playbackInfo.o) {
                player.g0 = playbackInfo.a();
            }

            // The final playback info is set to state 1 with its p copied from r and q zeroed.
            playbackInfo = player.g0.g(1);
            player.g0 = playbackInfo;
            playbackInfo = playbackInfo.b(playbackInfo.b);
            player.g0 = playbackInfo;
            playbackInfo.p = playbackInfo.r;
            player.g0.q = 0L;
            player.r.a();
            player.h.d();
            player.t0();
            if (player.Q != null) {
                player.Q.release();
                player.Q = null;
            }
            player.b0 = g4.c_2.b;
            // Clearing the field makes a second call a no-op and lets onResume build a new player.
            player = null;
        }
    }
}
