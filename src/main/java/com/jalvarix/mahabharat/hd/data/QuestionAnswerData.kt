/*
 * Holds a question, its answer texts, a correctAnswer Int and a userAnswer that starts at -1.
 */
package com.jalvarix.mahabharat.hd.data

data class QuestionAnswerData(
    var id: Int = 0,
    var question: String = "",
    var answerList: ArrayList<String> = arrayListOf(),
    var correctAnswer: Int = 0,
    var userAnswer: Int = -1
)
