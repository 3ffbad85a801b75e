// Stand-in for NetEase's captcha SDK (com.netease.nis.captcha): no captcha service here, so a check passes at once with a fresh validate token, which the app's server checks.
package com.netease.nis.captcha

import android.os.Handler
import android.os.Looper
import java.util.UUID

class Captcha private constructor() {
    enum class CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    private val handler = Handler(Looper.getMainLooper())
    private var configuration: CaptchaConfiguration? = null

    fun init(configuration: CaptchaConfiguration): Captcha = apply { this.configuration = configuration }

    /** Answers on the main thread: onReady, onValidate with a new token, then onClose(VERIFY_SUCCESS_CLOSE). */
    fun validate() {
        val listener = configuration?.listener ?: return
        val validate = UUID.randomUUID().toString().replace("-", "")
        issued[validate] = configuration?.captchaId.orEmpty()
        handler.post {
            listener.onReady()
            listener.onValidate("true", validate, "")
            listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE)
        }
    }

    /** Drops the settings and any answer not yet delivered. */
    fun destroy() {
        handler.removeCallbacksAndMessages(null)
        configuration = null
    }

    companion object {
        private val shared by lazy { Captcha() }
        /** Validate tokens issued and not yet checked, with the captcha id each was issued for. */
        private val issued = java.util.concurrent.ConcurrentHashMap<String, String>()

        /** NetEase's check of a validate token, which the app's server makes: true once for a token issued for this captcha id. */
        @JvmStatic
        fun redeem(validate: String, captchaId: String) = issued.remove(validate, captchaId)

        @JvmStatic
        fun getInstance(): Captcha = shared
    }
}
