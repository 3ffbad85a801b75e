package com.garrilix.common.bean

/** Where a bottom feed ad is shown. */
class BottomADParam(var isDialog: Boolean, var module_type: String, var did: String)
