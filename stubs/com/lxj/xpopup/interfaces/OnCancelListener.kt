// Stand-in for XPopup (com.lxj.xpopup): the confirm popup's cancel callback.
package com.lxj.xpopup.interfaces

fun interface OnCancelListener {
    fun onCancel()
}
