package com.garrilix.common.bean

class QuestionsBean {
    var question_num: Int = 0
}
