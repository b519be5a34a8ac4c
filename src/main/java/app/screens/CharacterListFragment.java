/*
 * Shows the characters table as a sectioned list with an optional banner ad. onCreate opens or
 * reuses the database helper kept in dbHelper. onCreateView reads id, startWith and name rows,
 * groups consecutive rows sharing a startWith value into header sections, and hands them to the
 * adapter. onDestroy closes the helper, so onCreateView depends on onCreate having set dbHelper
 * first.
 */
package app.screens;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.preference.PreferenceManager;

import app.adapters.CharacterListAdapter;
import app.base.AppBaseFragment;
import app.core.DatabaseHelper;
import logging.Logger;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.jalvarix.mahabharat.hd.R;
import com.jalvarix.mahabharat.hd.data.CharacterData;
import com.jalvarix.mahabharat.hd.data.CharacterListData;

import java.util.ArrayList;
import java.util.Objects;

public final class CharacterListFragment extends AppBaseFragment {

	/**
	 * Set in onCreate and closed in onDestroy; onCreateView throws NullPointerException if it is
	 * still null.
	 */
	public DatabaseHelper dbHelper;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_character_list, null);
		ListView listView = view.findViewById(R.id.listView);

		DatabaseHelper dbHelper = this.dbHelper;
		Objects.requireNonNull(dbHelper);

		ArrayList<CharacterListData> characterList = new ArrayList<>();
		Cursor c = null;
		try {
			SQLiteDatabase db = dbHelper.database;
			Objects.requireNonNull(db);
			// No orderBy is passed, so rows come in the table's own order, and the grouping below
			// relies on rows with the same startWith being adjacent.
			c = db.query("tbl_characters", new String[]{"id", "startWith", "name"}, null, null, null, null, null);
			if (c != null && c.getCount() > 0) {
				// Rows are grouped into sections by their "startWith" value.
				String startWith = "";
				ArrayList<CharacterData> list = new ArrayList<>();
				for (int i = 0; i < c.getCount(); i++) {
					c.moveToPosition(i);
					CharacterData characterData;
					// A row joins the current section only if its startWith equals the previous
					// row's. Example: values A, A, B give section A with two entries and section B
					// with one; A, B, A gives three sections.
					if (Objects.equals(startWith, c.getString(1))) {
						characterData = new CharacterData();
						characterData.setCharacterId(c.getInt(0));
						characterData.setName(c.getString(2));
						list.add(characterData);
					} else {
						// The initial empty value is never flushed, so rows whose startWith is
						// empty or null collect in a list that is discarded and never shown.
						if (!TextUtils.isEmpty(startWith)) {
							CharacterListData characterListData = new CharacterListData();
							characterListData.setHeader(startWith);
							characterListData.setCharacterList(list);
							characterList.add(characterListData);
						}
						startWith = c.getString(1);
						list = new ArrayList<>();
						characterData = new CharacterData();
						characterData.setCharacterId(c.getInt(0));
						characterData.setName(c.getString(2));
						list.add(characterData);
					}
				}
				// The last section has no later change of value to flush it, so it is added after
				// the loop.
				if (!TextUtils.isEmpty(startWith)) {
					CharacterListData characterListData = new CharacterListData();
					characterListData.setHeader(startWith);
					characterListData.setCharacterList(list);
					characterList.add(characterListData);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the list keeps the sections built so far, possibly none, and the adapter
			// is still set below.
			Logger.log(DatabaseHelper.TAG, "[getCharacterList]: " + e);
		} finally {
			if (c != null) {
				c.close();
			}
		}
		listView.setAdapter(new CharacterListAdapter(requireContext(), characterList));

		if (PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("isAdRemoved", false)) {
			view.findViewById(R.id.lltAdContainer).setVisibility(View.GONE);
		} else {
			AdView adView = view.findViewById(R.id.adView);
			AdRequest adRequestBanner = new AdRequest.Builder().build();
			adView.loadAd(adRequestBanner);
		}
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		enableOptionsMenu();
		requireActivity().setTitle(R.string.characters);

		try {
			// An open helper is reused; open errors are only logged, which can leave dbHelper
			// unopened or null.
			if (dbHelper == null || !dbHelper.isOpen()) {
				dbHelper = new DatabaseHelper(requireContext());
				dbHelper.openDatabase();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.log("Error in DB open", e.toString());
		}

		MobileAds.initialize(requireContext(), new CharacterAdInitListener());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The helper opened in onCreate is closed with the fragment.
		if (dbHelper != null) dbHelper.close();
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Clearing the menu removes every options item while this screen is shown.
		menu.clear();
	}
}
