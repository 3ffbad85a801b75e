package unnamed

import com.garrilix.common.bean.WechatBean

/** Results of the WeChat sign-in run by [WechatPresenter]. */
interface LoginListener {
    fun onWechatLoginSuccess(bean: WechatBean?)

    fun onWechatLoginFail(s: String?)
}
