package app.screens;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import app.ui.ResetAdFlagTask;

import com.jalvarix.mahabharat.hd.activities.MainActivity;
import com.jalvarix.mahabharat.hd.data.ConstantData;

/**
 * Plays the tapped episode, first showing a full-screen ad when one is held and none was shown
 * within the ad interval.
 */
public final class EpisodeClickListener implements AdapterView.OnItemClickListener {
    public final HomeFragment fragment;

    public EpisodeClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        fragment.selectedIndex = position;

        MainActivity activity = (MainActivity) fragment.requireActivity();
        if (activity.interstitialAd != null && !activity.adLoading) {
            // The player starts once the ad closes, through the activity's adHandle.
            activity.adHandle = fragment;
            activity.adLoading = true;
            new Handler(Looper.getMainLooper()).postDelayed(new ResetAdFlagTask(activity),
                    ConstantData.INSTANCE.getFULLSCREEN_AD_INTERVAL());
            activity.interstitialAd.show(activity);
        } else {
            fragment.launchPlayer();
        }
    }
}
