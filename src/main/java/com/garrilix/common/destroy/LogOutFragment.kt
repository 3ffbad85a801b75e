/*
 * Shows an account-deletion screen: a WebView loads a link stored in preferences while the user
 * toggles an agreement and submits. Submitting opens LogOutTipsDialog. Confirming it calls
 * LogOutViewModel.requestClearUser, whose result lands in clearUserResult. The observer on that
 * LiveData shows LogOutSuccessDialog, and confirming that dialog clears the local session. The
 * view model is bound to the layout, so agreementChecked and pageFinished reach the views through
 * data binding.
 */
package com.garrilix.common.destroy

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.example.library_mvvm.base.BaseDbFragment
import com.hjq.bar.OnTitleBarListener
import com.garrilix.common.R
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.databinding.FragmentLogOutBinding
import unnamed.AccountManager
import unnamed.AppConfig
import unnamed.PrefStore
import unnamed.StatusBarUtils
import unnamed.UserIdManager
import unnamed.ViewUtils
import unnamed.WebLoadingListener

class LogOutFragment : BaseDbFragment<LogOutViewModel, FragmentLogOutBinding>(), WebLoadingListener{
    override fun layoutId(): Int {
        return R.layout.fragment_log_out
    }

    override fun createObserver() {
        //返回注销用户
        mViewModel?.clearUserResult?.observe(viewLifecycleOwner){
            activity?.let { ft ->
                LogOutSuccessDialog(ft) {
                    // Runs only when the success dialog is confirmed; that dialog blocks back and
                    // outside touches, so confirming is the only way these resets happen.
                    getAppViewModel().userLoggedOut.value=true
                    UserIdManager.getInstance().reset()
                    // Sets the KEY_SHOW_GUIDE flag back to true as part of the reset.
                    PrefStore.putBoolean("KEY_SHOW_GUIDE", true)
                    AppConfig.mAppConfigBean.newConfig=false
                    AccountManager.getInstance().logout()

                }.show()
            }

        }
    }
    override fun initData() {
        super.initData()
        mDatabind?.apply {
            webView.loadUrl(PrefStore.getString("KEY_DESTROY_ACCOUNT_LINK", ""))
            webView.setWebLoadingListener(this@LogOutFragment)
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind?.setVm(mViewModel)
        mDatabind?.setClick(ProxyClick())
        StatusBarUtils.setTransparent(activity)
        StatusBarUtils.setDarkMode(activity)
        // The status bar was just made transparent, so this placeholder is sized to its height to
        // keep content from drawing under it.
        ViewUtils.setHeight(mDatabind.flStatusBar,StatusBarUtils.getStatusBarHeight(activity))
        mDatabind?.titleBar?.setTitle("注销提醒")
        mDatabind?.titleBar?.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onTitleClick(v: View?) {

            }

            override fun onRightClick(v: View?) {

            }

            // Only the left button acts; title and right clicks are ignored.
            override fun onLeftClick(v: View?) {
                activity?.finish()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Dark status-bar mode is reapplied on every resume, not only once in initView.
        StatusBarUtils.setDarkMode(activity)
    }
    inner class ProxyClick {
        //协议状态改变 选中不选中
        fun toggleAgreement() {
            // Null counts as unchecked: null → true, true → false, false → true.
            mViewModel?.agreementChecked?.value = mViewModel?.agreementChecked?.value != true

        }

        //提交注销用户
        fun toClearUser() {

            activity?.let { ft ->
                LogOutTipsDialog(ft) {
                    mViewModel?.requestClearUser()
                }.show()
            }

        }
    }



    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onPageFinished(view: WebView, url: String) {
        // Set to true once any page load finishes; nothing here resets it to false.
        mViewModel?.pageFinished?.value=true

    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {

    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
    }
}
