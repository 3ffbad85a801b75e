// Stand-in for XPopup (com.lxj.xpopup): the confirm popup's confirm callback.
package com.lxj.xpopup.interfaces

fun interface OnConfirmListener {
    fun onConfirm()
}
