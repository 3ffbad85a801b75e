package com.garrilix.common.network

/**
 * Implemented by pages that show the network error view: its retry button calls onRetry.
 */
interface NetworkCallback {
    fun onRetry() {
        onNetworkStart()
    }

    /** Starts the page's requests again. */
    fun onNetworkStart() {}
}
