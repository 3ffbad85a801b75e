package com.garrilix.common.web

/** A web page opened with the extras "Url" and "Title" (e.g. customer service, reviews, agreements). */
class WebViewActivity : WebActivity() {
    override fun pageUrl(): String? = intent.getStringExtra("Url")

    override fun pageTitle(): String? = intent.getStringExtra("Title")

    override fun titleBarAlpha(): Boolean = false
}
