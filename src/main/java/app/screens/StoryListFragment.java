/*
 * Lists the stories in table tbl_katha, ordered by id, using a DatabaseHelper opened in onCreate
 * and closed in onDestroy. onCreateView reads every row into a StoryData holding id and title,
 * stores the result in stories, which StoryItemClickListener indexes by position, and binds it
 * through StoryListAdapter. A failed read is logged and keeps only the rows read before it. The
 * banner is loaded unless isAdRemoved is set, and both menu callbacks clear the menu, so the
 * screen offers no options.
 */
package app.screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.preference.PreferenceManager;

import logging.Logger;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jalvarix.mahabharat.hd.R;
import com.jalvarix.mahabharat.hd.data.StoryData;

import app.adapters.StoryListAdapter;
import app.core.DatabaseHelper;
import app.base.AppBaseFragment;

import java.util.ArrayList;

public final class StoryListFragment extends AppBaseFragment {

    public static final int DEFAULT_INDEX = 0;
    public DatabaseHelper database;
    /**
     * Must keep the same order as the adapter rows, because item clicks index it by position.
     */
    public ArrayList<StoryData> stories;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_story_list, null);

        ListView listView = view.findViewById(R.id.listView);
        StoryData data;
        Cursor c = null;
        ArrayList<StoryData> storyList = new ArrayList<>();
        try {

            // Any exception here, including from a helper that failed to open, is caught below.
            SQLiteDatabase db = database.database;
            assert db != null;
            // All columns, no filter, sorted by id; the loop reads columns by index, so column 0
            // must be the id and column 1 the title.
            c = db.query("tbl_katha", null, null, null, null, null, "id");

            // An empty table skips the loop and leaves storyList empty.
            if (c != null && c.getCount() > 0) {
                int count = c.getCount();
                for (int i = 0; i < count; i++) {
                    c.moveToPosition(i);
                    data = new StoryData();
                    data.setStoryId(c.getInt(0));
                    data.setTitle(c.getString(1));
                    storyList.add(data);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(DatabaseHelper.TAG, "[getStoryList]: " + e);
        } finally {
            // Closing in finally releases the cursor on every path, including after an exception.
            if (c != null) {
                c.close();
            }
        }

        // Assigned after the try, so stories is never null once the view exists, even when the
        // query fails.
        stories = storyList;
        Context context2 = requireContext();
        listView.setAdapter(new StoryListAdapter(context2, stories));
        listView.setOnItemClickListener(new StoryItemClickListener(this));

        final Context context = requireContext();
        SharedPreferences prefs = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
        boolean isAdRemoved = prefs.getBoolean("isAdRemoved", false);
        if (!isAdRemoved) {
            AdView adView = view.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            view.findViewById(R.id.lltAdContainer).setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableOptionsMenu();
        requireActivity().setTitle(R.string.story);

        try {
            // Creates a helper only when none is open; failures are logged and not rethrown.
            if (database == null || !database.isOpen()) {
                database = new DatabaseHelper(requireContext());
                database.openDatabase();
            }
        } catch (Exception sqle) {
            sqle.printStackTrace();
            Logger.error("Error in DB open", sqle.toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The database opened in onCreate is closed with the fragment.
        if (database != null) database.close();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Clears without inflating anything; onPrepareOptionsMenu clears the menu again before
        // each display.
        menu.clear();
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        menu.clear();
    }
}
