/*
 * Handles a tap on one of a quiz row's four answer views, saving the choice on that row's
 * question.
 */
package app.adapters

import android.view.View

class AnswerClickListener(val viewHolder: QuizListAdapter.QuizViewHolder, val adapter: QuizListAdapter, val position: Int, val answer: Int) : View.OnClickListener {


    override fun onClick(view: View?) {
        // An answer outside 0 to 3 is still saved but leaves every view unselected.
        adapter.questions[position].userAnswer = answer
        // Only the chosen answer of this row stays selected.
        viewHolder.answer0?.isSelected = answer == 0
        viewHolder.answer1?.isSelected = answer == 1
        viewHolder.answer2?.isSelected = answer == 2
        viewHolder.answer3?.isSelected = answer == 3
    }
}
