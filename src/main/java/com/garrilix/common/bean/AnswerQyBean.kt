package com.garrilix.common.bean

/** The challenge answer page: progress, lives, fast passes, party time left, the question; after an answer, whether it was right. */
class AnswerQyBean {
    var cg_num: Int = 0
    var total: Int = 0
    var energy: Int = 0
    var fast_pass: Int = 0
    var party_seconds: Long = 0
    var idiom: String? = null
    var options: List<String>? = null
    var right: Boolean? = null
    var answer: String? = null
}
