package com.garrilix.common.bean

/** The rolling broadcast of the limited-time activity. */
class AnswerRollingBean {
    class Result {
        var broadcastList: List<Item>? = null
    }

    class Item
}
