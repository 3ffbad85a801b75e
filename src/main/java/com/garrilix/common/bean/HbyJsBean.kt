package com.garrilix.common.bean

/** A message from the red-envelope rain page's script. */
class HbyJsBean {
    var msgType: String? = null
}
