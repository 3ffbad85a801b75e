package com.garrilix.common.helper

import unnamed.ToastUtil

/** Short toasts; both names the callers use. */
object ToastHelper {
    @JvmStatic
    fun showToast(text: String?) = ToastUtil.show(text)

    @JvmStatic
    fun show(text: String?) = ToastUtil.show(text)
}
