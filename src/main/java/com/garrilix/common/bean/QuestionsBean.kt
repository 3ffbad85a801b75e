package com.garrilix.common.bean

class QuestionsBean {
    var question_num: Int = 0
    /** The idiom with its hidden character shown as □. */
    var idiom: String? = null
    var options: List<String>? = null
}
