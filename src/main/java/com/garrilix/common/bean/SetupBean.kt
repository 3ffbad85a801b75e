package com.garrilix.common.bean

/** The rows of the settings dialog. */
class SetupBean {
    var lists: List<Item>? = null

    class Item {
        var id: Int = 0
        var name: String? = null
        var url: String? = null
        var hasUpdate: Boolean = false
    }
}
