/*
 * Home screen showing episodes in a grid, with an optional banner ad and a share menu. onCreate
 * opens or reuses the database helper and builds a PlayerHelper from it. onCreateView loads the
 * video list, attaches player URLs, and binds the list to the grid along with the click and
 * long-click listeners. launchPlayer starts PlayerActivity for the episode at selectedIndex
 * through the launcher, whose result goes to PlayerResultCallback; onDestroy closes the helper.
 */
package app.screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.preference.PreferenceManager;

import app.adapters.VideoListAdapter;
import app.ads.AdHandle;
import app.base.AppBaseFragment;
import app.core.DatabaseHelper;
import logging.Logger;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.jalvarix.mahabharat.hd.R;
import com.jalvarix.mahabharat.hd.activities.MainActivity;
import com.jalvarix.mahabharat.hd.activities.PlayerActivity;
import com.jalvarix.mahabharat.hd.data.VideoData;
import com.jalvarix.mahabharat.hd.utils.PlayerHelper;

import java.util.ArrayList;
import java.util.Objects;

public final class HomeFragment extends AppBaseFragment implements AdHandle {

    /**
     * Replaced by the database list in onCreateView; the listeners and launchPlayer index it by
     * grid position.
     */
    public ArrayList<VideoData> videos = new ArrayList<>();
    public VideoListAdapter adapter;
    public PlayerHelper playerHelper;
    public GridView gridView;
    public DatabaseHelper dbHelper;
    /**
     * -1 means no episode is chosen; destroy() restores this value.
     */
    public int selectedIndex = -1;

	public final ActivityResultLauncher<Intent> launcher;

	public HomeFragment() {
		// Activity-result launchers must be registered before the fragment is created, which is
		// why this happens in the constructor and not in a lifecycle method.
		launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PlayerResultCallback(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, null);

		gridView = view.findViewById(R.id.gridView);
		if (gridView != null) {
			gridView.setOnItemClickListener(new EpisodeClickListener(this));
		}

		AdapterView<?> adapterView = gridView;
		if (adapterView != null) {
			adapterView.setOnItemLongClickListener(new EpisodeLongClickListener(this));
		}

		if (PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("isAdRemoved", false)) {
			view.findViewById(R.id.lltAdContainer).setVisibility(View.GONE);
		} else {
			AdView adView = view.findViewById(R.id.adView);
			AdRequest adRequestBanner = new AdRequest.Builder().build();
			adView.loadAd(adRequestBanner);
		}
		// Any failure here, including a null dbHelper or playerHelper after a failed onCreate, is
		// only printed and leaves the grid without an adapter.
		try {
			DatabaseHelper dbHelper = this.dbHelper;
			Objects.requireNonNull(dbHelper);
			videos = dbHelper.getVideoList();

			PlayerHelper playerHelper = this.playerHelper;
			Objects.requireNonNull(playerHelper);
			Context ctx = requireContext();
			ArrayList<VideoData> videoList = videos;
			// Each video gets the address the player opens before the adapter is built.
			playerHelper.loadVideoUrls(ctx, videoList);
			videos = videoList;

			adapter = new VideoListAdapter(requireContext(), videos);
			GridView gridView = this.gridView;
			Objects.requireNonNull(gridView);
			gridView.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

    @Override
    public void launchPlayer() {
        try {
            Intent intent = new Intent(requireContext(), PlayerActivity.class);
			Objects.requireNonNull(videos);
			// If selectedIndex is -1 or out of range, get throws and the catch below swallows it,
			// so no player starts.
			intent.putExtra("episodeNo", videos.get(selectedIndex).getEpisodeNo());
			intent.putExtra("videoId", videos.get(selectedIndex).getVideoUrl());
			intent.putExtra("durationMillis", videos.get(selectedIndex).getDuration());
			launcher.launch(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		enableOptionsMenu();
		((MainActivity) requireActivity()).setupHomeScreen();
		try {
			DatabaseHelper dbHelper = this.dbHelper;
			if (dbHelper == null || !dbHelper.isOpen()) {
				dbHelper = new DatabaseHelper(requireContext());
				this.dbHelper = dbHelper;
				dbHelper.openDatabase();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.log("Error in DB open", e.toString());
		}
		// PlayerHelper is built after the open attempt, so a helper that could not be constructed
		// shows up here as a NullPointerException.
		DatabaseHelper dbHelper = this.dbHelper;
		Objects.requireNonNull(dbHelper);
		playerHelper = new PlayerHelper(dbHelper);

		MobileAds.initialize(requireContext(), new HomeAdInitListener());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The helper opened in onCreate is closed with the fragment.
		if (dbHelper != null) dbHelper.close();
	}

	@Override
	public void destroy() {
		// Clears the selection, so a later launchPlayer call without a new choice starts nothing.
		selectedIndex = -1;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		menu.clear();
		// After clearing, the menu holds only the items from the share menu resource.
		menuInflater.inflate(R.menu.menu_share, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		if (menuItem.getItemId() == R.id.menuShare) {
			((MainActivity) requireActivity()).shareApp();
		}
		// Returns false even after sharing, so the selection is not reported as consumed.
		return false;
	}
}
