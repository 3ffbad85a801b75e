/*
 * Holds one nullable string field, headimgurl, which is null until set.
 */
package com.garrilix.common.bean

class WechatBean {
    var headimgurl: String? = null
}
