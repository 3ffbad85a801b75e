/*
 * Answer page data: a count, the withdrawal limit, lives and the current question.
 */
package com.garrilix.common.bean

class AnswerPageBean {
    var remove_red_num: Int = 0
    var withdrawalLimit: String? = null
    var live: LiveBean? = null
    /** The user's current question. */
    var question: QuestionIdiomBean? = null
}
