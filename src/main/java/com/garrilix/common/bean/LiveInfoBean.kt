package com.garrilix.common.bean

class LiveInfoBean {
    /** 1: a free life can be added, 2: only through a video, 4: no adds left today. */
    var status: Int = 0
    var lives: Int = 0
    var max_lives: Int = 0
    var add_num: Int = 0
    var free_num: Int = 0
}
