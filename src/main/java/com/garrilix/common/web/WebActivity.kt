/*
 * Shows one web page in JLWebView under a title bar, with its address and title read from
 * overridable methods that subclasses can take from other extras. initView styles the window,
 * connects the view's loading events to the binding's error message, title and progress bar, and
 * then calls onRetry for the first load. The web view is paused, resumed and destroyed along with
 * the activity, and a file-chooser result is handed back to it.
 */
package com.garrilix.common.web

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.common.R
import com.garrilix.common.databinding.ActivityWebBinding
import com.garrilix.common.helper.TextHelper
import com.garrilix.common.helper.ToolbarHelper
import com.garrilix.common.network.NetworkCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.StatusBarUtils
import unnamed.ViewUtils
import unnamed.WebLoadingListener
import unnamed.WindowUtils

/**
 * A web page opened by its address (extra "web_url"), titled by "web_title" or else by the page;
 * with "web_titlebar_bg_is_alpha" the page draws its own header and the title bar is hidden.
 * A failed load shows the error view, whose retry loads the page again; back goes through the
 * page's history first.
 */
open class WebActivity : BaseDbActivity<BaseViewModel, ActivityWebBinding>(), NetworkCallback {

    protected open fun pageUrl(): String? = intent.getStringExtra("web_url")

    protected open fun pageTitle(): String? = intent.getStringExtra("web_title")

    protected open fun titleBarAlpha(): Boolean = intent.getBooleanExtra("web_titlebar_bg_is_alpha", false)

    override fun layoutId(): Int = R.layout.activity_web

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setDarkMode(this)
        // The status bar is made transparent, so this spacer is sized to the status bar's height
        // to keep content out from under it.
        ViewUtils.setHeight(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(this))
        ToolbarHelper.initToolbar(this, mDatabind.includeTitleBar.tbTitleBar)
        mDatabind.includeTitleBar.tvTitle.text = pageTitle()
        mDatabind.setTitleBarAlpha(titleBarAlpha())
        // With a see-through title bar the included toolbar is removed entirely, leaving the
        // page's own header.
        if (titleBarAlpha()) mDatabind.includeTitleBar.root.gone()
        mDatabind.setNetworkCallback(this)
        mDatabind.webView.setWebLoadingListener(object : WebLoadingListener {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                // A new load clears the previous error text, so a retry starts without the last
                // failure shown.
                mDatabind.setErrorMessage("")
            }

            override fun onPageFinished(view: WebView, url: String?) {
                // The page's own title is used only when no title was supplied.
                if (pageTitle().isNullOrEmpty()) {
                    mDatabind.includeTitleBar.tvTitle.text = view.title?.let { TextHelper.formatTitle(it) }
                }
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                mDatabind.setErrorMessage(error.description.toString())
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                mDatabind.progressBar.progress = newProgress
                // The bar is shown while loading and hidden once progress reaches 100.
                mDatabind.progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }
        })
        WindowUtils.setupWindow(window)
        // The first load goes through onRetry, so the first load and every retry take the same
        // path.
        onRetry()
    }

    override fun onRetry() {
        // A missing or empty address loads nothing.
        pageUrl()?.takeIf { it.isNotEmpty() }?.let { mDatabind.webView.loadUrl(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A chooser result becomes a single URI only on RESULT_OK with data present. Anything else
        // passes null, which still ends the page's pending request.
        val uri = data?.dataString?.takeIf { resultCode == Activity.RESULT_OK }
        mDatabind.webView.onFileChooserResult(uri?.let { arrayOf(Uri.parse(it)) })
    }

    override fun onPause() {
        super.onPause()
        mDatabind.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mDatabind.webView.onResume()
    }

    override fun onDestroy() {
        // The web view is destroyed before the activity's own teardown runs.
        mDatabind.webView.destroy()
        super.onDestroy()
    }

    override fun finish() {
        // Any call to finish first steps back through the page's history, and closes the activity
        // only once there is nothing to go back to.
        if (mDatabind.webView.canGoBack()) mDatabind.webView.goBack() else super.finish()
    }
}
