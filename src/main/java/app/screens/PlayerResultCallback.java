package app.screens;

import android.widget.BaseAdapter;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Objects;

/**
 * Back from the player: redraws the grid so the episode's new progress shows.
 */
public final class PlayerResultCallback implements ActivityResultCallback<ActivityResult> {
    public final HomeFragment fragment;

    public PlayerResultCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        BaseAdapter adapter = fragment.adapter;
        Objects.requireNonNull(adapter);
        adapter.notifyDataSetChanged();
    }
}
