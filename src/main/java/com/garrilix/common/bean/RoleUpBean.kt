/*
 * Holds a level, an up-level flag and an optional Img holding two icon strings.
 */
package com.garrilix.common.bean

class RoleUpBean {
    var userLevel: Int = 0
    var isUpLevel: Int = 0
    var img: Img? = null

    class Img {
        var renwu_icon: String? = null
        var lv_icon: String? = null
    }
}
