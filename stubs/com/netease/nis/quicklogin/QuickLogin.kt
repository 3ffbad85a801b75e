// Stand-in for NetEase's one-click phone login SDK (com.netease.nis.quicklogin): no carrier here, so the one-click check is granted at once with a fresh token and access code, which the app's server checks.
package com.netease.nis.quicklogin

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.netease.nis.quicklogin.helper.UnifyUiConfig
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import java.util.UUID

class QuickLogin private constructor() {
    var businessId: String? = null
        private set
    var uiConfig: UnifyUiConfig? = null
        private set

    fun init(context: Context, businessId: String) {
        this.businessId = businessId
    }

    fun setUnifyUiConfig(config: UnifyUiConfig) {
        uiConfig = config
    }

    /** The one-click check: answers on the main thread, as the SDK does. */
    fun onePass(listener: QuickLoginTokenListener) {
        val token = UUID.randomUUID().toString()
        val accessCode = UUID.randomUUID().toString().replace("-", "")
        issued[token] = accessCode
        Handler(Looper.getMainLooper()).post { listener.onGetTokenSuccess(token, accessCode) }
    }

    fun quitActivity() {}

    companion object {
        private val instance = QuickLogin()
        /** Tokens issued and not yet checked, with their access codes. */
        private val issued = java.util.concurrent.ConcurrentHashMap<String, String>()

        /** NetEase's token check, which the app's server makes: true once for a token issued with this access code. */
        @JvmStatic
        fun redeem(token: String, accessCode: String) = issued.remove(token, accessCode)

        @JvmStatic
        fun getInstance() = instance
    }
}
