/*
 * Holds one nullable gold string, kept as text and null until set.
 */
package com.garrilix.common.bean

class TakeDoubleRedBean {
    var gold: String? = null
}
