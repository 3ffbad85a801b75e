/*
 * Holds one nullable Boolean, so an unset value stays distinct from false.
 */
package com.garrilix.common.bean

class RtaIsTargetBean {
    var is_rta_target: Boolean? = null
}
