package com.garrilix.common.event

/** The result of an app update check. */
class UpgradeEvent(private val update: Boolean) {
    fun hasUpdate(): Boolean = update
}
