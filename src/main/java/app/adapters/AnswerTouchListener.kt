package app.adapters

import android.view.MotionEvent
import android.view.View

/**
 * Consumes every touch on the result icon, so it never reaches the row below.
 */
class AnswerTouchListener : View.OnTouchListener {


    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return true
    }
}
