/*
 * img starts as an empty Img rather than null, while is_up_level is a nullable Int.
 */
package com.garrilix.common.bean

/** Result of a level upgrade. */
class UserUpgradeBean {
    var up_type: String? = null
    var bind_zfb: Boolean = false
    var money: Double = 0.0
    var user_level: Int = 0
    var is_up_level: Int? = null
    var img: Img = Img()

    class Img {
        var renwu_icon: String? = null
        var lv_text: String? = null
    }
}
