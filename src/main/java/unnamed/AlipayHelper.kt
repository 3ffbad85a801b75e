package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.AuthTask
import com.garrilix.common.event.RefreshAnswerHomeEvent
import com.garrilix.common.network.NetRequest
import com.garrilix.common.network.RequestCallback
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.Executors

/**
 * Alipay sign-in and binding: asks Alipay for an auth code, then binds the account to the user on
 * the server; the answer home then reloads the changed user (RefreshAnswerHomeEvent). The results go to
 * the [AlipayCallback] (login or bind pair).
 */
class AlipayHelper(private val activity: Activity, private val callback: AlipayCallback) {

    fun loginAlipay() {
        auth({ callback.onAlipayLoginSuccess() }, { callback.onAlipayLoginFail(it) })
    }

    fun bindAlipay() {
        auth({ callback.onAlipayBindSuccess() }, { callback.onAlipayBindFailed(it) })
    }

    private fun auth(success: () -> Unit, failure: (String?) -> Unit) {
        val authInfo = "apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get&scope=kuaijie&target_id=" +
            UserIdManager.getInstance().userId
        executor.execute {
            val answer = AuthTask(activity).authV2(authInfo, true)
            val authCode = resultField(answer["result"], "auth_code")
            Handler(Looper.getMainLooper()).post {
                if (activity.isDestroyed) return@post
                if (answer["resultStatus"] != "9000" || authCode.isNullOrEmpty()) {
                    failure(answer["memo"])
                    return@post
                }
                NetRequest.with(activity).bindAlipay(authCode, RequestCallback({ EventBus.getDefault().post(RefreshAnswerHomeEvent(true)); success() }, { _, message -> failure(message) }))
            }
        }
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "alipay-auth").apply { isDaemon = true } }

        /** One field of Alipay's "k=v&k=v" result string. */
        @JvmStatic
        fun resultField(result: String?, name: String): String? =
            result?.split('&')?.map { it.split('=', limit = 2) }?.firstOrNull { it[0] == name }?.getOrNull(1)
    }
}
