package unnamed

import android.app.Activity
import android.content.Intent
import com.garrilix.common.event.AdEvent
import com.garrilix.common.event.UserVerityEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.helper.txauth.MessageAuthActivity
import com.garrilix.common.network.NetRequest
import com.garrilix.common.network.RequestCallback
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import org.greenrobot.eventbus.EventBus

/**
 * The phone check before a withdrawal: NetEase's one-click check (its page as
 * LoginUiConfigFactory sets it up), whose token the server verifies. Passing posts
 * UserVerityEvent for the position; "其他手机认证" or a failed check goes to the SMS check
 * (MessageAuthActivity), which posts the same event.
 */
class PhoneVerifyHelper private constructor() {

    /** [upgrade]: the check is for the withdraw upgrade rather than the daily withdrawal. */
    fun verify(activity: Activity, upgrade: Boolean) =
        verify(activity, if (upgrade) AdEvent.UPGRADE_WITHDRAW else AdEvent.WITHDRAW, null)

    fun verify(activity: Activity, position: Int, onFailed: (() -> Unit)?) {
        val failed = onFailed ?: { openSmsCheck(activity, position) }
        val quickLogin = QuickLogin.getInstance()
        quickLogin.init(activity, BUSINESS_ID)
        quickLogin.setUnifyUiConfig(LoginUiConfigFactory.buildLoginUiConfig(activity) { _, _ ->
            quickLogin.quitActivity()
            failed()
        })
        quickLogin.onePass(object : QuickLoginTokenListener() {
            override fun onGetTokenSuccess(YDToken: String, accessCode: String) {
                quickLogin.quitActivity()
                NetRequest.with(activity).verifyPhone(YDToken, accessCode, RequestCallback({
                    ToastHelper.showToast("手机号认证成功")
                    EventBus.getDefault().post(UserVerityEvent(position, position))
                }, { _, message ->
                    ToastHelper.showToast(message)
                    failed()
                }))
            }

            override fun onGetTokenError(YDToken: String?, msg: String?) {
                quickLogin.quitActivity()
                failed()
            }
        })
    }

    private fun openSmsCheck(activity: Activity, position: Int) {
        if (activity.isDestroyed) return
        activity.startActivity(Intent(activity, MessageAuthActivity::class.java).putExtra("position", position))
    }

    companion object {
        private const val BUSINESS_ID = "quick_login"
        private val instance = PhoneVerifyHelper()

        @JvmStatic
        fun get() = instance
    }
}
