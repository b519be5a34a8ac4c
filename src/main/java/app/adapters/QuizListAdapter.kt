/*
 * Shows one quiz question per row, with four answer views and a result icon. On each bind the
 * answers are filled from answerList and the stored userAnswer is marked as selected. When
 * showResults is set, the icon shows whether userAnswer matches correctAnswer. Every answer view
 * gets a new AnswerClickListener holding the holder, this adapter, the position and the answer
 * index, so each tap is routed back with its row.
 */
package app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jalvarix.mahabharat.hd.R
import com.jalvarix.mahabharat.hd.data.QuestionAnswerData
import java.util.ArrayList

class QuizListAdapter(context: FragmentActivity, var questions: ArrayList<QuestionAnswerData>) : BaseAdapter() {
    /**
     * The caller sets this to switch rows into result mode; because it is read in getView, rows
     * pick up the change only when they are next bound.
     */
    @JvmField var showResults = false
    val inflater:LayoutInflater

    init {
        inflater = LayoutInflater.from(context)
    }

    /**
     * The lint warning is suppressed because the result icon gets an AnswerTouchListener once at
     * inflation, and the icon keeps it for as long as the row is reused.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val viewHolder: QuizViewHolder
        if (view == null) {
            view = inflater.inflate(R.layout.row_quiz_list, parent, false)
            viewHolder = QuizViewHolder()
            viewHolder.question = view!!.findViewById(R.id.txtQuestion) as TextView?
            viewHolder.answer0 = view.findViewById(R.id.txtAns0) as TextView?
            viewHolder.answer1 = view.findViewById(R.id.txtAns1) as TextView?
            viewHolder.answer2 = view.findViewById(R.id.txtAns2) as TextView?
            viewHolder.answer3 = view.findViewById(R.id.txtAns3) as TextView?
            viewHolder.resultIcon = view.findViewById(R.id.imvAns) as ImageView?
            viewHolder.resultIcon?.setOnTouchListener(AnswerTouchListener())
            view.tag = viewHolder
        } else
            viewHolder = view.tag as QuizViewHolder
        val currQuestion = questions[position]
        viewHolder.question?.text = currQuestion.question
        // answerList must hold at least four entries; fewer throws an index error.
        viewHolder.answer0?.text = currQuestion.answerList[0]
        viewHolder.answer1?.text = currQuestion.answerList[1]
        viewHolder.answer2?.text = currQuestion.answerList[2]
        viewHolder.answer3?.text = currQuestion.answerList[3]

        // All four answers are cleared first because a recycled row may still show another
        // question's selection.
        viewHolder.answer0?.isSelected = false
        viewHolder.answer1?.isSelected = false
        viewHolder.answer2?.isSelected = false
        viewHolder.answer3?.isSelected = false
        val prev = questions[position].userAnswer
        // DEFAULT_ANSWER is 0, so a default answer shows the first option as selected, and values
        // outside 0 to 3 leave none selected. Example: userAnswer 2 selects answer2 only.
        when (prev) {
            DEFAULT_ANSWER -> viewHolder.answer0?.isSelected = true
            1 -> viewHolder.answer1?.isSelected = true
            2 -> viewHolder.answer2?.isSelected = true
            3 -> viewHolder.answer3?.isSelected = true
        }

        // Example: correctAnswer 1 with userAnswer 1 shows ic_true, while userAnswer 3 shows
        // ic_false. With results off, the icon is GONE and takes no space.
        if (showResults) {
            viewHolder.resultIcon?.visibility = View.VISIBLE
            val iv = viewHolder.resultIcon
            if (currQuestion.correctAnswer == currQuestion.userAnswer)
                iv?.setImageResource(R.drawable.ic_true)
            else
                iv?.setImageResource(R.drawable.ic_false)
        } else
            viewHolder.resultIcon?.visibility = View.GONE

        // Listeners are replaced on each bind, so a recycled row never reports clicks for its old
        // position.
        viewHolder.answer0?.setOnClickListener(AnswerClickListener(viewHolder, this, position, 0))
        viewHolder.answer1?.setOnClickListener(AnswerClickListener(viewHolder, this, position, 1))
        viewHolder.answer2?.setOnClickListener(AnswerClickListener(viewHolder, this, position, 2))
        viewHolder.answer3?.setOnClickListener(AnswerClickListener(viewHolder, this, position, 3))

        return view
    }

    override fun getCount(): Int {
        return questions.size
    }

    override fun getItem(position: Int): Any {
        return questions[position]
    }

    override fun getItemId(position: Int): Long {
        return questions[position].hashCode().toLong()
    }

    class QuizViewHolder {
        var question: TextView? = null
        var answer0: TextView? = null
        var answer1: TextView? = null
        var answer2: TextView? = null
        var answer3: TextView? = null
        var resultIcon: ImageView? = null
    }

    companion object {
        const val DEFAULT_ANSWER = 0
    }
}
