/*
 * Click handler for one character name: it starts CharacterDetailsActivity with the id in the
 * "characterId" extra, then plays a slide transition.
 */
package app.adapters

import android.app.Activity
import android.content.Intent
import android.view.View
import com.jalvarix.mahabharat.hd.R
import com.jalvarix.mahabharat.hd.activities.CharacterDetailsActivity

class CharacterClickListener(val adapter: CharacterListAdapter, val characterId: Int) : View.OnClickListener {


    override fun onClick(view: View?) {
        val intent = Intent(adapter.context, CharacterDetailsActivity::class.java)
        intent.putExtra("characterId", characterId)
        // The cast on the next line requires the adapter's context to be an Activity, or the click
        // throws.
        adapter.context.startActivity(intent)
        (adapter.context as Activity).overridePendingTransition(R.anim.right_in, R.anim.left_out)
    }
}
