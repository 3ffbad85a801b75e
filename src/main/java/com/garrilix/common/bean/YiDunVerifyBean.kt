package com.garrilix.common.bean

/** A passed captcha verification. */
class YiDunVerifyBean
