/*
 * Shows a centered login popup with close, WeChat and Alipay buttons, and reports the login
 * result. onCreate registers the popup on the default EventBus, binds the layout to a
 * ClickHandler, and builds both presenters with the activity and this popup as their callback. A
 * button tap dismisses the popup, then starts the matching login. The WeChat code comes back later
 * as a WechatEvent on the main thread and is passed to the presenter. Result callbacks stop once
 * the activity is destroyed; otherwise they toast, and on success they run refreshListener.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogLoginBinding
import com.garrilix.common.bean.WechatBean
import com.garrilix.common.event.LoginType
import com.garrilix.common.event.WechatEvent
import com.garrilix.common.helper.ToastHelper
import com.lxj.xpopup.core.CenterPopupView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AlipayCallback
import unnamed.AlipayHelper
import unnamed.LoginListener
import unnamed.WechatPresenter

@SuppressLint("ViewConstructor")
class LoginDialog(
        mActivity: Activity,
        private val refreshListener: () -> Unit
) : CenterPopupView(mActivity),
        LoginListener,
        AlipayCallback {

    /**
     * All three stay null until onCreate, so taps and events that arrive before it do nothing
     * through the safe calls.
     */
    private var binding: DialogLoginBinding? = null
    private var wechatPresenter: WechatPresenter? = null
    private var alipayPresenter: AlipayHelper? = null
    private val activity = mActivity

    override fun getImplLayoutId() = R.layout.dialog_login

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: WechatEvent?) {
        if (activity.isDestroyed) return
        // Events are dropped unless the presenter exists, the code is non-empty, and the type
        // equals LoginType.WECHAT's string form.
        if (wechatPresenter == null ||event == null || TextUtils.isEmpty(event.code) || !TextUtils.equals(event.type, "" + LoginType.WECHAT.toString())) return
        wechatPresenter?.onWechatCode(event.code)
    }

    override fun onDestroy() {
        // The check keeps a popup that never reached onCreate from calling unregister on a
        // subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onWechatLoginSuccess(bean: WechatBean?) {
        if (activity.isDestroyed) return
        refreshListener.invoke()
        ToastHelper.showToast("微信登录成功")
    }

    override fun onWechatLoginFail(s: String?) {
        if (activity.isDestroyed) return
        ToastHelper.showToast("微信登录失败")
    }

    override fun onAlipayLoginFail(s: String?) {
        if (activity.isDestroyed) return
        ToastHelper.showToast("支付宝登录失败")
    }

    override fun onCreate() {
        super.onCreate()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // popupImplView is the view inflated from getImplLayoutId, so the binding type must match
        // dialog_login.
        binding = DataBindingUtil.bind(popupImplView)
        binding?.handler = ClickHandler()
        wechatPresenter = WechatPresenter(activity, this)
        alipayPresenter = AlipayHelper(activity, this)
    }

    override fun onAlipayLoginSuccess() {
        if (activity.isDestroyed) return
        refreshListener.invoke()
        ToastHelper.showToast("支付宝登录成功")
    }

    inner class ClickHandler {
        fun onCloseClick() {
            dismiss()
        }

        fun onWechatClick() {
            // Login goes on after the popup is gone. Later callbacks check only whether the
            // activity is destroyed, not whether the popup is still showing.
            dismiss()
            wechatPresenter?.requestLogin(LoginType.WECHAT.toString())
        }

        fun onAlipayClick() {
            dismiss()
            alipayPresenter?.loginAlipay()
        }
    }
}
