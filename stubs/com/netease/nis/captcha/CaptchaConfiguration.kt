// Stand-in for NetEase's captcha SDK (com.netease.nis.captcha): the captcha's settings.
package com.netease.nis.captcha

import android.content.Context

/**
 * This stub's Captcha reads only captchaId and listener. Size, mode, timeout and debug change
 * nothing, unlike in the SDK.
 */
class CaptchaConfiguration private constructor(
    val context: Context,
    val captchaId: String?,
    val size: String?,
    val mode: ModeType,
    val listener: CaptchaListener?,
    val timeout: Long,
    val debug: Boolean
) {
    enum class ModeType { MODE_CAPTCHA, MODE_INTELLIGENT_NO_SENSE }

    class Builder {
        private var captchaId: String? = null
        private var size: String? = null
        private var mode = ModeType.MODE_CAPTCHA
        private var listener: CaptchaListener? = null
        private var timeout = 10000L
        private var debug = false

        fun captchaId(captchaId: String?) = apply { this.captchaId = captchaId }

        fun size(size: String?) = apply { this.size = size }

        fun mode(mode: ModeType) = apply { this.mode = mode }

        fun listener(listener: CaptchaListener?) = apply { this.listener = listener }

        fun timeout(timeout: Long) = apply { this.timeout = timeout }

        fun debug(debug: Boolean) = apply { this.debug = debug }

        fun build(context: Context) = CaptchaConfiguration(context, captchaId, size, mode, listener, timeout, debug)
    }
}
