package com.garrilix.common.bean

/** A failed captcha verification. */
class YiDunVerifyErrorBean {
    var isCaptchaVerifyOut: Boolean = false
    var captchaVerifyOutText: String? = null
}
