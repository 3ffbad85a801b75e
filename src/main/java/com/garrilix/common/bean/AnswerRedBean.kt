package com.garrilix.common.bean

/** One red packet to choose on the answer page. */
class AnswerRedBean {
    var status: Int = 0
    var index: Int = 0
}
