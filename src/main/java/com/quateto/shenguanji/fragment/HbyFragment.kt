/*
 * Hosts a JLWebView page, loaded from the "url" argument, that runs a red-pack game and talks to
 * native code through a JavaScript bridge. Page messages arrive in onCallNative: one closes the
 * activity, another opens the random red-pack dialog. Confirming that dialog loads a reward video
 * ad. Later EventBus events either reopen the dialog (AdSkipEvent) or request a red pack from the
 * server (TaskEvent of type REWARD_VIDEO). A successful request opens the result dialog.
 * Dismissing either dialog finishes the host activity, and EventBus registration spans onCreate to
 * onDestroy.
 */
package com.quateto.shenguanji.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.quateto.base.BaseFragment
import com.quateto.shenguanji.R
import com.quateto.shenguanji.dialog.RandomRedPackDialogFragment
import com.quateto.shenguanji.dialog.ShowRedPackDialogFragment
import com.quateto.shenguanji.model.RedPackRequest
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.app.JlApp
import com.garrilix.common.bean.HbyJsBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.event.AdEvent
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.TaskEvent
import com.garrilix.common.web.JLWebView
import com.garrilix.common.web.JsInteraction
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.RewardVideoAdListener
import unnamed.AdRequest
import unnamed.Analytics
import unnamed.DismissCallback
import unnamed.JsHbyListener
import unnamed.LogUtil
import unnamed.LoginChecker
import unnamed.RedPackCallback
import unnamed.UserIdManager
import unnamed.WebLoadingListener

class HbyFragment : BaseFragment(), View.OnClickListener, JsHbyListener,
    WebLoadingListener {

    /**
     * Built on the first requestRedPack call and reused after that, so its callback is created
     * only once.
     */
    private var redPackRequest: RedPackRequest? = null
    private var webView: JLWebView? = null
    private var rootLayout: RelativeLayout? = null
    private val mHandler: Handler = Handler()
    private var adPresenter: BestInterFullRewardAdPresenter? = null
    private var showRedPackDialog: ShowRedPackDialogFragment? = null
    private var randomRedPackDialog: RandomRedPackDialogFragment? = null
    /**
     * Cached in onCreateView and used both to build views and ads and to finish the screen when a
     * dialog closes or the page exits.
     */
    private var activity: FragmentActivity? = null
    /**
     * Empty until onCreateView reads the "url" argument, and stays empty when that argument is
     * missing.
     */
    private var url: String = ""
    private val TAG: String = "DT-HbyActivity"

    /**
     * Asks the server for a red pack for the current user and, on success, logs the
     * "hone_hby_receive" event and shows the result dialog.
     */
    private fun requestRedPack() {
        if (null == redPackRequest) {
            redPackRequest = RedPackRequest(object : RedPackCallback<RedPackageBean> {
                override fun onSuccess(`object`: RedPackageBean, code: Int) {
                    // The response can arrive after the fragment is gone, so it is dropped before
                    // any analytics or dialog work.
                    if (isFragmentInvalid()) {
                        return
                    }
                    Analytics.getInstance().onEvent(JlApp.CHANNEL, "hone_hby_receive")
                    showRedPack(`object`)
                }

                override fun onFailure(msg: String, code: Int) {
                    if (isFragmentInvalid()) {
                        return
                    }
                }
            })
        }
        // The user id is read at each call, so a reused request object still sends the current
        // user.
        redPackRequest!!.request(UserIdManager.getInstance().userId)
    }


    /**
     * Loads a reward video ad for the given position through a presenter obtained once for the
     * cached activity.
     */
    private fun loadRewardAd(position: Int) {
        if (isFragmentInvalid()) {
            return
        }
        if (null == adPresenter)
            adPresenter = BestInterFullRewardAdPresenter.getInstance(activity)
        val request = AdRequest(
            activity!!,
            14000
        )
        request.setParams(position, "", "")
        request.setListener(null)
        adPresenter!!.loadAd(
            activity!!,
            request.build(),
            RewardVideoAdListener(request)
        )
    }

    /**
     * Shows the server's red pack only to logged-in users and reuses one dialog instance.
     */
    private fun showRedPack(bean: RedPackageBean) {
        if (!LoginChecker.isLoggedIn()) { //未登录
            return
        }
        if (null == showRedPackDialog) {
            showRedPackDialog = ShowRedPackDialogFragment.newInstance()
        }
        // Skipping show() when the dialog is already visible prevents it from being added twice to
        // the child fragment manager.
        if (!showRedPackDialog!!.isShowing) {
            showRedPackDialog!!.show(childFragmentManager, TAG, bean)
        }
        // Set on every call, even when the dialog is already showing, so closing it always
        // finishes the host activity.
        showRedPackDialog!!.setDismissCallback(object : DismissCallback {
            override fun onDismiss() {
                if (null != activity) {
                    activity!!.finish()
                }
            }
        })
    }

    /**
     * Creates the web view in code and makes it the only child of root_layout.
     */
    private fun initWebView(view: LinearLayout) {
        rootLayout = view.findViewById(R.id.root_layout)
        webView = JLWebView(activity!!, activity!!)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        webView!!.layoutParams = params
        val client: JsInteraction = JsInteraction(activity!!)
        client.setJsHbyListener(this)
        // The object is exposed to page scripts under the name "android", and its calls reach
        // onCallNative through the listener set above.
        webView!!.addJavascriptInterface(client, "android")
        webView!!.loadUrl(url)
        webView!!.setWebLoadingListener(this)
        LogUtil.d(TAG, "loadUrl = $url")
        // Clearing the container first leaves exactly one web view in it.
        rootLayout!!.removeAllViews()
        rootLayout!!.addView(webView)
    }

    /**
     * Opens the prompt dialog that offers a red pack in exchange for watching a reward video, for
     * logged-in users only.
     */
    private fun showRandomRedPack() {

        if (!LoginChecker.isLoggedIn()) { //未登录
            return
        }
        if (null == randomRedPackDialog) {
            randomRedPackDialog = RandomRedPackDialogFragment.newInstance()
        }

        // Replaced on each call. Confirming starts a reward video ad, and closing the dialog
        // finishes the activity.
        randomRedPackDialog!!.setCallback(object : RandomRedPackDialogFragment.Callback {
            override fun onCallback(adId: String?) {
                loadRewardAd(AdEvent.REWARD_VIDEO)
            }

            override fun onDismiss() {
                if (null != activity) {
                    activity!!.finish()
                }
            }

        })

        if (!randomRedPackDialog!!.isShowing) {
            randomRedPackDialog!!.show(childFragmentManager, TAG, "点击红包雨，获得现金红包", true)
        }
    }

    /**
     * Runs on the main thread. Any non-null skip event reopens the random red-pack dialog so the
     * user can try again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkip(adEvent: AdSkipEvent?) {
        if (isFragmentInvalid()) {
            return
        }
        if (adEvent != null) {
            showRandomRedPack()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy. onAdSkip and onTaskDoneEvent receive events only
        // between these two calls.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity = getActivity()
        val view =
            inflater.inflate(R.layout.activity_wb_hby, container, false)
        url = arguments?.getString("url", "") ?: ""
        // The layout's root must be a LinearLayout, otherwise this cast throws.
        initWebView(view as LinearLayout)
        return view
    }

    /**
     * The web view is destroyed, removed from its parent and its reference cleared before the
     * fragment is torn down.
     */
    override fun onDestroy() {
        if (null != webView) {
            webView!!.destroy()
            rootLayout!!.removeView(webView)
            webView = null
        }
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Forwards the pause to the web view so it tracks the fragment's lifecycle.
     */
    override fun onPause() {
        super.onPause()
        if (null != webView)
            webView!!.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (null != webView)
            webView!!.onResume()
    }

    /**
     * Only a task event whose type is AdEvent.REWARD_VIDEO leads to a red-pack request. Other
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskDoneEvent(taskEvent: TaskEvent?) {
        if (isFragmentInvalid()) {
            return
        }
        if (null == taskEvent) {
            return
        }
        if (taskEvent.type == AdEvent.REWARD_VIDEO) {
            requestRedPack()
        }
    }

    /**
     * Parses the page's JSON message into HbyJsBean and branches on msgType. For example,
     * {"msgType":"EXIT_GAME"} closes the activity, "SHOW_REDPACKET" opens the random red-pack
     * dialog, and any other value does nothing.
     */
    override fun onCallNative(data: String?) {
        LogUtil.d(TAG, "callNative data = $data")
        if (isFragmentInvalid()) return
        if (TextUtils.isEmpty(data)) return
        var hbyJsBean = Gson().fromJson<HbyJsBean>(data, HbyJsBean::class.java)
        if (hbyJsBean == null) return
        if ("EXIT_GAME" == hbyJsBean.msgType) {
            activity?.finish()
        } else if ("SHOW_REDPACKET" == hbyJsBean.msgType) {
            showRandomRedPack()
        }
    }

    /**
     * These page-loading callbacks have empty bodies, so page start, finish, interception, errors
     * and progress do not change the fragment.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    }

    override fun onPageFinished(view: WebView?, url: String?) {

    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?,
        response: WebResourceResponse?
    ) {

    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {

    }

    override fun onProgressChanged(view: WebView?, progress: Int) {

    }

    /**
     * Makes the status bar transparent with white bars. Auto dark mode lets the bar icons switch
     * to dark on the light background.
     */
    override fun initStatusBar() {
        ImmersionBar.with(this).run {
            transparentStatusBar()
            autoDarkModeEnable(true)
            statusBarColor("#ffffff")
            navigationBarColor("#ffffff")
            init()
        }
    }
}
