package com.garrilix.common.helper

import unnamed.ToastUtil

/** Short toasts (ToastUtil under the names the answer screens call). */
object ToastHelper {
    @JvmStatic
    fun showToast(text: String) = ToastUtil.show(text)

    @JvmStatic
    fun show(text: String) = ToastUtil.show(text)
}
