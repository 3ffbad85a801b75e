package com.garrilix.common.bean

/** Result of the thousand-question challenge answer. */
class AnswerNewQYResultBean {
    var bm_cg_status: Int? = null
    var cg_num: Int? = null
    var cg_msg: String? = null
    var bm_surplus_count: Int? = null
}
