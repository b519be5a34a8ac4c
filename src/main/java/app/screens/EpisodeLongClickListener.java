/*
 * Long-press handler for the episode grid that offers to reset an episode's saved progress. It
 * finds the pressed item in the fragment's videos list and asks DeviceChecks for that episode's
 * saved progress. It then shows a yes/no dialog whose yes button runs ResetProgressListener.
 */
package app.screens;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import app.core.DeviceChecks;

import com.jalvarix.mahabharat.hd.R;

public final class EpisodeLongClickListener implements AdapterView.OnItemLongClickListener {
    public final HomeFragment fragment;

    public EpisodeLongClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        HomeFragment fragment = this.fragment;

        Context context = fragment.requireContext();
        // The adapter position indexes fragment.videos directly, so the grid must be built from
        // that same list.
        int episodeNo = fragment.videos.get(position).getEpisodeNo();
        long savedPosition = DeviceChecks.getProgress(context, episodeNo);
        // Offer a reset only when some progress has been saved for this episode.
        if (savedPosition > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext(), R.style.AlertDialogTheme);
            builder.setTitle(fragment.getString(R.string.confirm));
            builder.setMessage(fragment.getString(R.string.reset_progress));
            builder.setPositiveButton(fragment.getString(R.string.yes), new ResetProgressListener(fragment, position));
            builder.setNegativeButton(fragment.getString(R.string.no), new CancelDialogListener());
            builder.show();
        }
        // Returning true marks the long press as handled in every case, even when no dialog was
        // shown.
        return true;
    }
}
