package app.screens;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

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
        fragment.adapter.notifyDataSetChanged();
    }
}
