package unnamed

import android.app.Activity
import android.content.Context
import com.garrilix.common.event.RefreshAnswerHomeEvent
import com.garrilix.common.network.NetRequest
import com.garrilix.common.network.RequestCallback
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * WeChat sign-in: asks WeChat for an auth code (it comes back through the app's WXEntryActivity as
 * a WechatEvent, which the caller hands to [onWechatCode]), then signs in with it on the server; the
 * answer home then reloads the changed user (RefreshAnswerHomeEvent).
 */
class WechatPresenter(private val activity: Activity, private val listener: LoginListener) {

    fun requestLogin(type: String) {
        sendAuth(activity, STATE_LOGIN + type)
    }

    fun onWechatCode(code: String?) {
        NetRequest.with(activity).bindWechat(code.orEmpty(), RequestCallback(
            { bean -> EventBus.getDefault().post(RefreshAnswerHomeEvent(true)); listener.onWechatLoginSuccess(bean) },
            { _, message -> listener.onWechatLoginFail(message) }
        ))
    }

    companion object {
        /** The same placeholder id the home page registers with. */
        const val WX_APP_ID = "YOUR_WECHAT_APP_ID"
        const val STATE_LOGIN = "wechat_sdk_login_"
        const val STATE_BIND = "wechat_sdk_bind_"

        /** Sends a WeChat auth request whose answer is addressed by [state] (see WXEntryActivity). */
        @JvmStatic
        fun sendAuth(context: Context, state: String) {
            val api = WXAPIFactory.createWXAPI(context, WX_APP_ID, false)
            api.registerApp(WX_APP_ID)
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = state
            api.sendReq(req)
        }
    }
}
