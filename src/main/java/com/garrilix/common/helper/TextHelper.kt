package com.garrilix.common.helper

object TextHelper {
    /**
     * A web page's title for the title bar. While a page has no title yet, WebView reports its
     * address instead; that shows as no title.
     */
    @JvmStatic
    fun formatTitle(title: String): String {
        val text = title.trim()
        return if (text.contains("://") || text.startsWith("about:")) "" else text
    }
}
