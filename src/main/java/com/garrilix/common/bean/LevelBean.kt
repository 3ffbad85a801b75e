/*
 * Holds a level number with a nullable title and image URL text.
 */
package com.garrilix.common.bean

class LevelBean {
    var level: Int = 0
    var level_title: String? = null
    var min_img_url: String? = null
}
