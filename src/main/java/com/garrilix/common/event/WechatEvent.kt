package com.garrilix.common.event

/** A WeChat auth code; [type] is the [LoginType] name it was asked for. */
class WechatEvent(val code: String?, val type: String?)
