/*
 * Sets up a WebView with scripts and DOM storage on, and passes its page events to a listener that
 * can be swapped at any time. A page's file-chooser request is kept in fileCallback and opened as
 * an activity from hostActivity. The host must answer it through onFileChooserResult, which passes
 * the result to the page and clears the pending request.
 */
package com.garrilix.common.web

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import unnamed.WebLoadingListener

/**
 * The app's web view: scripts on, page-loading events handed to a WebLoadingListener, and a page's
 * file chooser opened from the host activity, whose result comes back through onFileChooserResult.
 */
@SuppressLint("SetJavaScriptEnabled")
class JLWebView : WebView {
    /**
     * onShowFileChooser reads this, so it must be assigned before a page opens a chooser; the
     * attrs constructor sets it only when the context is a FragmentActivity.
     */
    lateinit var hostActivity: FragmentActivity
    private var loadingListener: WebLoadingListener? = null
    /**
     * The page's one pending file-chooser request, or null once it has been answered.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null

    constructor(context: Context, hostActivity: FragmentActivity) : super(context) {
        this.hostActivity = hostActivity
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        (context as? FragmentActivity)?.let { hostActivity = it }
        init()
    }

    private fun init() {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                loadingListener?.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                loadingListener?.onPageFinished(view, url)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // A failed image or script leaves the page itself standing.
                if (request.isForMainFrame) loadingListener?.onReceivedError(view, request, error)
            }

            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                // HTTP error statuses are passed on for every resource, not only the main frame.
                loadingListener?.onReceivedHttpError(view, request, errorResponse)
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                loadingListener?.onProgressChanged(view, newProgress)
            }

            override fun onShowFileChooser(view: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams): Boolean {
                // A request still waiting is answered with null before being replaced, so the
                // earlier one ends rather than hanging.
                fileCallback?.onReceiveValue(null)
                fileCallback = callback
                try {
                    hostActivity.startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST)
                } catch (e: ActivityNotFoundException) {
                    // With no activity able to handle the chooser intent, the page is answered
                    // with null at once.
                    onFileChooserResult(null)
                }
                // Returning true means the request is handled here, and the callback will be
                // answered later.
                return true
            }
        }
    }

    fun setWebLoadingListener(listener: WebLoadingListener?) {
        loadingListener = listener
    }

    /** Hands the chosen files (null: none) to the page that opened the file chooser. */
    fun onFileChooserResult(results: Array<Uri>?) {
        fileCallback?.onReceiveValue(results)
        // Cleared so a second result, or the next chooser request, cannot answer the same callback
        // again.
        fileCallback = null
    }

    companion object {
        /**
         * Request code under which the chooser activity is started from hostActivity.
         */
        const val FILE_CHOOSER_REQUEST = 10010
    }
}
