/*
 * Lists story titles, each with a one-based number taken from its position in the list. Rows reuse
 * their inflated views through a holder kept in the view's tag.
 */
package app.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.jalvarix.mahabharat.hd.R
import com.jalvarix.mahabharat.hd.data.StoryData
import java.util.ArrayList

class StoryListAdapter(context: Context, val stories: ArrayList<StoryData>) : BaseAdapter() {
    val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * The suppression covers setting a number built in code rather than taken from a string
     * resource.
     */
    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val viewHolder: StoryViewHolder
        // A view is inflated and its children looked up only when no recycled view is passed in.
        if (view == null) {
            view = inflater.inflate(R.layout.row_story_list, parent, false)
            viewHolder = StoryViewHolder()
            viewHolder.number = view!!.findViewById(R.id.txtNumber) as TextView?
            viewHolder.title = view.findViewById(R.id.txtTitle) as TextView?
            view.tag = viewHolder
        } else {
            viewHolder = view.tag as StoryViewHolder
        }
        val story = stories[position]
        // The number comes from the position, not from the story, so row 0 shows 1 and reordering
        // the list renumbers the rows.
        viewHolder.number?.text = (position + 1).toString()
        viewHolder.title?.text = story.title

        return view
    }

    override fun getCount(): Int {
        return stories.size
    }

    override fun getItem(position: Int): Any {
        return stories[position]
    }

    override fun getItemId(position: Int): Long {
        return stories[position].hashCode().toLong()
    }

    class StoryViewHolder {
        var number: TextView? = null
        var title: TextView? = null
    }
}
