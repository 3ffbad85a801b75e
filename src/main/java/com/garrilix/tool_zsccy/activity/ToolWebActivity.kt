/*
 * Shows a bundled H5 page in a WebView and adapts the screen to each page that loads. On every
 * page start, the URL decides the title bar mode: an overlaid, transparent bar or a standard bar
 * above the content. The page can call into the app through a JavaScript bridge named "android",
 * which can open the account-destroy screen. Downloads are handed to an external browser, and file
 * chooser results are passed back to the WebView. Closing the screen first steps back through the
 * web history unless the app-wide force-close flag is set.
 */
package com.garrilix.tool_zsccy.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.library_mvvm.base.BaseDbActivity
import com.example.library_mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.databinding.ActivityWebBinding
import com.garrilix.common.destroy.LogOutFragment
import com.garrilix.common.helper.TextHelper
import com.garrilix.common.helper.ToolbarHelper
import com.garrilix.common.network.NetworkCallback
import com.garrilix.common.web.JsInteraction
import com.garrilix.tool_zsccy.R
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.Analytics
import unnamed.DensityUtils
import unnamed.JsHbyListener
import unnamed.PrefStore
import unnamed.StatusBarUtils
import unnamed.ViewUtils
import unnamed.WebLoadingListener
import unnamed.WindowUtils

class ToolWebActivity : BaseDbActivity<BaseViewModel, ActivityWebBinding>(), NetworkCallback, DownloadListener {

    // Transparent title bar unless the page url asks for a title with showTitle=1
    var titleBarAlpha: Boolean = false
    /**
     * Set only by loadHomePage, which is also what a retry reloads.
     */
    private var homePageUrl: String = ""
    /**
     * Null when the "web_title" extra is absent; it is shown until a page start replaces it with
     * the page's own title.
     */
    private var pageTitle: String? = ""

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.includeStatus.root.setBackgroundColor(Color.WHITE)
        ToolbarHelper.initToolbar(this, mDatabind.includeTitleBar.tbTitleBar)
        if (intent != null) {
            pageTitle = intent.getStringExtra("web_title")
            titleBarAlpha = intent.getBooleanExtra("web_titlebar_bg_is_alpha", false)
        }
        mDatabind.includeTitleBar.tvTitle.text = pageTitle
        Analytics.getInstance().onEvent(this, "count_into_webview")

        initWebView()
        WindowUtils.setupWindow(window)
        loadHomePage()
    }

    private fun loadHomePage() {
        // Always this asset page, so the emptiness check below always passes.
        homePageUrl = "file:///android_asset/h5/index.html"
        if (!TextUtils.isEmpty(homePageUrl)) {
            mDatabind.webView.loadUrl(homePageUrl)
        }
    }

    /**
     * A retry from the error view reloads the home page, not the page that failed.
     */
    override fun onRetry() {
        loadHomePage()
    }

    override fun layoutId(): Int = R.layout.activity_web

    /**
     * Only a single URI, taken from dataString, is passed on. A cancelled or empty result passes
     * null to the WebView.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var results: Array<Uri>? = null
        if (resultCode == Activity.RESULT_OK) {
            val dataString = data?.dataString
            if (dataString != null) {
                results = arrayOf(Uri.parse(dataString))
            }
        }
        mDatabind.webView.onFileChooserResult(results)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // mDatabind is read only after super.onCreate, and titleBarAlpha is applied to the binding
        // here and then reapplied on each page start.
        super.onCreate(savedInstanceState)
        if (supportActionBar != null && supportActionBar!!.isShowing) {
            supportActionBar?.hide()
        }
        StatusBarUtils.setTransparent(this)
        // The spacer takes the status bar height, so content can start below the transparent
        // status bar.
        ViewUtils.setHeight(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(this))
        mDatabind.setTitleBarAlpha(titleBarAlpha)
        refreshTitleBar()
        bindClickListeners()
    }

    override fun onDestroy() {
        mDatabind.webView.apply {
            // Child views are removed before the WebView is destroyed, and both happen before
            // super.onDestroy.
            removeAllViews()
            destroy()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mDatabind.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mDatabind.webView.onResume()
    }

    private fun initWebView() {

        mDatabind.webView.apply {
            this.hostActivity = this@ToolWebActivity
            setDownloadListener(this@ToolWebActivity)
            // The bridge is built from hostActivity, so it must come after the line that sets it.
            val jsh = JsInteraction(this.hostActivity)
            jsh.setJsHbyListener(object : JsHbyListener {
                override fun onJsCall(command: String?) {
                    // Only this command is acted on; any other command string is ignored.
                    if (TextUtils.equals(command, "jumpToDestroyAccount")) {
                        BaseReplaceFragmentActivity.start(LogOutFragment(), this@ToolWebActivity)
                    }
                }
            })
            addJavascriptInterface(jsh, "android")
            setWebLoadingListener(object : WebLoadingListener {
                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                    // For example, "index.html?showTitle=1" gives false, which shows the standard
                    // 48dp bar; a URL without it, or a null URL, gives true, the overlay mode.
                    titleBarAlpha = url == null || !url.contains("showTitle=1")
                    mDatabind.setTitleBarAlpha(titleBarAlpha)
                    refreshTitleBar()
                    // Clears any error message left over from an earlier load.
                    mDatabind.setErrorMessage("")
                    mDatabind.includeTitleBar.tvTitle.text = view.title?.let { TextHelper.formatTitle(it) }
                }

                override fun onPageFinished(view: WebView, url: String?) {
                    mDatabind.includeTitleBar.tvTitle.text = view.title?.let { TextHelper.formatTitle(it) }
                }

                @RequiresApi(Build.VERSION_CODES.M)
                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    mDatabind.setErrorMessage(error?.description.toString())
                }

                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    mDatabind.progressBar.apply {
                        progress = newProgress
                        // The bar hides once progress reaches 100 and shows again for any lower
                        // value.
                        visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
                    }
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                }
            })
        }
    }

    private fun refreshTitleBar() {
        // Overlay mode hides the title bar and pins the web container to the parent top, so the
        // page runs under the status bar. The toolbar height is set to 37dp.
        if (titleBarAlpha) {
            StatusBarUtils.setDarkMode(this)
            mDatabind.includeTitleBar.root.gone()
            // With the stored value missing, the default 1 picks the white back icon.
            mDatabind.includeTitleBar.tbTitleBar.setNavigationIcon(
                if (PrefStore.getInt("KEY_TO_MAIN_ACTIVITY", 1) == 1) R.mipmap.icon_common_back_white else R.mipmap.icon_cyyb_back
            )
            (mDatabind.rlWebView.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topToBottom = ConstraintLayout.LayoutParams.UNSET
            }.also {
                mDatabind.rlWebView.layoutParams = it
            }

            mDatabind.includeTitleBar.tbTitleBar.layoutParams.apply {
                height = DensityUtils.dp2px(37)
            }.also {
                mDatabind.includeTitleBar.tbTitleBar.layoutParams = it
            }
        } else {
            // Standard mode shows the title bar and places the web container directly below it,
            // with a 48dp toolbar.
            StatusBarUtils.setDarkMode(this)
            mDatabind.includeTitleBar.root.visible()
            (mDatabind.rlWebView.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = ConstraintLayout.LayoutParams.UNSET
                topToBottom = R.id.include_title_bar
            }.also {
                mDatabind.rlWebView.layoutParams = it
            }

            mDatabind.includeTitleBar.tbTitleBar.layoutParams.apply {
                height = DensityUtils.dp2px(48)
            }.also {
                mDatabind.includeTitleBar.tbTitleBar.layoutParams = it
            }
        }
    }

    private fun bindClickListeners() {
        // The binding receives this activity as its NetworkCallback, which is how onRetry gets
        // called.
        mDatabind.setNetworkCallback(this)
    }

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // Downloads are not handled inside the app; any non-empty URL is opened through a view
        // intent instead.
        if (!TextUtils.isEmpty(url)) {
            openInBrowser(url!!)
        }
    }

    private fun openInBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        // BROWSABLE limits the intent to activities that accept links opened from a browser.
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }


    override fun finish() {
        // The flag must be exactly false to step back; a null flag closes the screen even when
        // history exists.
        if (mDatabind.webView.canGoBack() && getAppViewModel().getForceCloseWeb().value == false) {
            mDatabind.webView.goBack()
        } else {
            // The flag is reset before finishing, so the next web screen starts with
            // back-navigation through its history again.
            getAppViewModel().getForceCloseWeb().value = false
            super.finish()
        }
    }


}
