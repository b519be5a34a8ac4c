/*
 * Backs a list of sections. Each row shows a header and a bulleted list of character names, which
 * are rebuilt inside the row's container every time the row is bound. Rows reuse recycled views
 * through a holder stored in the view's tag. Each name view gets a CharacterClickListener carrying
 * that character's id, so tapping a name opens that character.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.jalvarix.mahabharat.hd.R
import com.jalvarix.mahabharat.hd.data.CharacterListData
import java.util.ArrayList

class CharacterListAdapter(val context: Context, val characterLists: ArrayList<CharacterListData>) : BaseAdapter() {
    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val viewHolder: CharacterViewHolder
        if (view == null) {
            view = inflater.inflate(R.layout.row_character_list, parent, false)
            viewHolder = CharacterViewHolder()
            viewHolder.header = view!!.findViewById(R.id.txtHeader) as TextView?
            viewHolder.itemsContainer = view.findViewById(R.id.lltItems) as LinearLayout?

            view.tag = viewHolder
        } else {
            viewHolder = view.tag as CharacterViewHolder
        }
        val character = characterLists[position]
        viewHolder.header!!.text = character.header
        val cContainer = viewHolder.itemsContainer
        val content = character.characterList

        // Any exception while building the names is printed and swallowed, so a failing section
        // keeps only the names added before the failure.
        try {
            // The container is cleared first because a recycled row still holds the names of the
            // section it showed before; without this, names would pile up.
            cContainer!!.removeAllViews()
            // Each entry is destructured into its id and its display name.
            for ((charId, charName) in content) {
                val subView = inflater.inflate(R.layout.row_character_list_item, cContainer, false)
                val txtItem = subView.findViewById<TextView>(R.id.txtName)!!
                txtItem.text = "● "
                txtItem.append(charName)
                cContainer.addView(subView)
                subView.setOnClickListener(CharacterClickListener(this, charId))

            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

        return view
    }

    override fun getCount(): Int {
        return characterLists.size
    }

    override fun getItem(position: Int): Any {
        return characterLists[position]
    }

    override fun getItemId(position: Int): Long {
        return characterLists[position].hashCode().toLong()
    }

    class CharacterViewHolder {
        var header: TextView? = null
        var itemsContainer: LinearLayout? = null
    }
}
