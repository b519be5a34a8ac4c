/*
 * Navigation drawer that turns taps on its entries into actions on the host MainActivity.
 * onCreateView registers this fragment as the click listener for seven entries. onClick maps the
 * tapped id to a new fragment, a share action, or opening the store page, then closes the drawer.
 */
package app.screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.AppBaseFragment;

import com.jalvarix.mahabharat.hd.R;
import com.jalvarix.mahabharat.hd.activities.MainActivity;

public final class MenuDrawerFragment extends AppBaseFragment implements View.OnClickListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with attachToRoot false leaves attaching the view to the fragment manager.
		View view = inflater.inflate(R.layout.fragment_menu_drawer, container, false);
		view.findViewById(R.id.txtVideo).setOnClickListener(this);
		view.findViewById(R.id.txtStory).setOnClickListener(this);
		view.findViewById(R.id.txtCharacters).setOnClickListener(this);
		view.findViewById(R.id.txtQuiz).setOnClickListener(this);
		view.findViewById(R.id.txtSettings).setOnClickListener(this);
		view.findViewById(R.id.txtShare).setOnClickListener(this);
		view.findViewById(R.id.txtRate).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View view) {
        // Each tap creates a fresh fragment instance; only the video entry passes false to
        // replaceFragment, and the others pass true.
        if (view.getId() == R.id.txtVideo) {
            ((MainActivity) requireActivity()).replaceFragment(new HomeFragment(), false);
        } else if (view.getId() == R.id.txtStory) {
            ((MainActivity) requireActivity()).replaceFragment(new StoryListFragment(), true);
        } else if (view.getId() == R.id.txtCharacters) {
            ((MainActivity) requireActivity()).replaceFragment(new CharacterListFragment(), true);
        } else if (view.getId() == R.id.txtQuiz) {
            ((MainActivity) requireActivity()).replaceFragment(new QuizListFragment(), true);
        } else if (view.getId() == R.id.txtSettings) {
            ((MainActivity) requireActivity()).replaceFragment(new SettingsFragment(), true);
        } else if (view.getId() == R.id.txtShare) {
            ((MainActivity) requireActivity()).shareApp();
        } else if (view.getId() == R.id.txtRate) {
            // Fall back to the web store page when no market app can handle the link.
            try {
                // Any exception thrown while starting the market intent switches to the web intent
                // below.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app")));
            } catch (Exception e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")));
            }
        } else {
            // Unknown ids return before closeDrawer, so the drawer stays open; every handled entry
            // closes it.
            return;
        }
        ((MainActivity) requireActivity()).closeDrawer();
	}
}
