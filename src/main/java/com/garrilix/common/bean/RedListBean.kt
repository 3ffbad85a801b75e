/*
 * Wraps a nullable list of AnswerRedBean, which is null until set.
 */
package com.garrilix.common.bean

class RedListBean {
    var list: List<AnswerRedBean>? = null
}
