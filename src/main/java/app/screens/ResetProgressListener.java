/*
 * Dialog listener that clears saved progress for the episode at one grid position of HomeFragment
 * and asks the grid's adapter to redraw.
 */
package app.screens;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.BaseAdapter;

import app.core.DeviceChecks;

import java.util.Objects;

/**
 * Positive button of the reset dialog: stores 0 as the watched percent of the chosen episode.
 */
public final class ResetProgressListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;
    /**
     * Grid position captured at long-press time; it indexes fragment.videos when the button is
     * pressed, so the list must not change in between.
     */
    public final int position;

    public ResetProgressListener(HomeFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        HomeFragment fragment = this.fragment;
        int position = this.position;

        BaseAdapter adapter = fragment.adapter;
        Objects.requireNonNull(adapter);
        adapter.notifyDataSetChanged();

        Context context = fragment.requireContext();
        int episodeNo = fragment.videos.get(position).getEpisodeNo();
        DeviceChecks.saveProgress(context, episodeNo, 0);
    }
}
