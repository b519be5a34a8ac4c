/*
 * Builds the quiz screen on a DatabaseHelper opened in onCreate and closed in onDestroy, so
 * onCreateView relies on onCreate having set the database field first. onCreateView shows or hides
 * the banner according to the isAdRemoved preference, binds the questions through QuizListAdapter
 * and attaches the footer whose button leads to onClick. A submit replaces any dialog still
 * showing, hands this fragment to a ScoreCalculator thread and disables the button until the
 * refresh menu item reloads the questions.
 */
package app.screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.preference.PreferenceManager;

import logging.Logger;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.jalvarix.mahabharat.hd.R;
import com.jalvarix.mahabharat.hd.data.QuestionAnswerData;
import com.jalvarix.mahabharat.hd.utils.PlayerHelper;

import app.adapters.QuizListAdapter;
import app.core.DatabaseHelper;
import app.base.AppBaseFragment;
import app.dialogs.ScoreDialog;

import java.util.ArrayList;

/**
 * Quiz screen: lists the questions with a submit button in the list footer, and
 * scores them on a background thread.
 */
public final class QuizListFragment extends AppBaseFragment
                                    implements View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Replaced, not edited in place: onCreateView and the refresh item each assign a new list
     * together with a new adapter built from it.
     */
    public ArrayList<QuestionAnswerData> questions;
    public QuizListAdapter adapter;
    public ListView listView;
    public Button submitButton;
    public DatabaseHelper database;
    /**
     * Last dialog created on submit, kept so that one still on screen can be dismissed before the
     * next is built.
     */
    public ScoreDialog scoreDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_character_list, null);
        listView = view.findViewById(R.id.listView);

        final Context context = requireContext();
        // Reads the default preference file by its name; isAdRemoved falls back to false, so the
        // banner loads unless the flag was stored as true.
        SharedPreferences prefs = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
        boolean isAdRemoved = prefs.getBoolean("isAdRemoved", false);
        if (!isAdRemoved) {
            AdView adView = view.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            // The whole ad container is hidden, not just the AdView, so it leaves no empty space.
            view.findViewById(R.id.lltAdContainer).setVisibility(View.GONE);
        }

        PlayerHelper playerHelper = new PlayerHelper(database);
        // The question text is decrypted with the key from PlayerHelper.
        questions = database.getQuestionAnswerList(playerHelper.getKey(requireActivity()));
        adapter = new QuizListAdapter(getActivity(), questions);
        listView.setAdapter(adapter);

        View listViewFooter = LayoutInflater.from(getActivity()).inflate(R.layout.layout_footer_quiz_list, null);
        submitButton = listViewFooter.findViewById(R.id.btnSubmit);

        // findViewById returns null if the footer layout has no btnSubmit, and in that case no
        // click listener is attached.
        if(submitButton != null){
            submitButton.setOnClickListener(this);
        }

        listView.addFooterView(listViewFooter);

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                try {
                    // Without an attached activity no dialog is created and scoreDialog keeps its
                    // old value, yet the scoring thread below still starts.
                    if (getActivity() != null) {
                        try {
                            // A dialog left showing from an earlier submit is dismissed first; if
                            // that throws, the error is printed and a new dialog is still built.
                            if (scoreDialog != null && scoreDialog.isShowing()) {
                                scoreDialog.dismiss();
                            }
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                        scoreDialog = new ScoreDialog(getActivity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Thread thread = new Thread(new ScoreCalculator(this));
                thread.start();
                // Disabled right after the thread starts, so further taps cannot launch more
                // scoring threads; the refresh item enables it again.
                submitButton.setEnabled(false);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enableOptionsMenu();
        requireActivity().setTitle(R.string.quiz);
        try {
            // Creates a helper only when none is open and reuses an open one; open failures are
            // logged and not rethrown.
            if (database == null || !database.isOpen()) {
                database = new DatabaseHelper(requireContext());
                database.openDatabase();
            }
        } catch (Exception sqle) {
            sqle.printStackTrace();
            Logger.error("Error in DB open", sqle.toString());
        }

        // Initialization is requested every time this fragment is created; QuizAdInitListener
        // receives the completion.
        MobileAds.initialize(requireActivity(), new QuizAdInitListener());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The database opened in onCreate is closed with the fragment.
        if (database != null) database.close();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Clearing first drops items added by the host or by other fragments, so the menu holds
        // only what menu_refresh defines.
        menu.clear();
        inflater.inflate(R.menu.menu_refresh, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Refresh reloads the questions with a fresh adapter, discarding answers
        // already entered, and allows another submit.
        if (item.getItemId() == R.id.menuRefresh) {
            PlayerHelper playerHelper = new PlayerHelper(database);
            questions = database.getQuestionAnswerList(playerHelper.getKey(requireActivity()));
            adapter = new QuizListAdapter(getActivity(), questions);
            listView.setAdapter(adapter);
            submitButton.setEnabled(true);
        }

        // Returning false for every item, refresh included, leaves the selection unconsumed for
        // other handlers.
        return false;
    }
}
