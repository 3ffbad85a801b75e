/*
 * Holds one int flag, zero until set, which Java reads through getIs_guide.
 */
package com.garrilix.common.bean

class GuideBean {
    @get:JvmName("getIs_guide")
    var is_guide: Int = 0
}
