/*
 * Opens StoryDetailsActivity for the tapped story, passes its id as the storyId extra and slides
 * the screens with custom animations.
 */
package app.screens;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalvarix.mahabharat.hd.R;
import com.jalvarix.mahabharat.hd.activities.StoryDetailsActivity;

public final class StoryItemClickListener implements AdapterView.OnItemClickListener {
    public final StoryListFragment storyListFragment;

    public StoryItemClickListener(StoryListFragment storyListFragment) {
        this.storyListFragment = storyListFragment;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        final StoryListFragment fragment = this.storyListFragment;

        Intent intent = new Intent(fragment.requireContext(), StoryDetailsActivity.class);
        assert fragment.stories != null;
        // position indexes stories directly, which works because the list has no header views and
        // its adapter is built from that same list.
        intent.putExtra("storyId", fragment.stories.get(position).getStoryId());
        fragment.startActivity(intent);
        // Called right after startActivity so these animations replace the default transition for
        // that launch.
        fragment.requireActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
