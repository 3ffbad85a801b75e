// Stand-in for NetEase's captcha SDK (com.netease.nis.captcha): the captcha's callbacks.
package com.netease.nis.captcha

interface CaptchaListener {
    fun onReady()

    /** [validate] is the token the app's server checks; empty when the check failed. */
    fun onValidate(result: String, validate: String, msg: String)

    fun onError(code: Int, msg: String)

    fun onClose(closeType: Captcha.CloseType)
}
