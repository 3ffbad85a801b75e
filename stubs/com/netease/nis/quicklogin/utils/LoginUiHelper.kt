// Stand-in for NetEase's one-click phone login SDK (com.netease.nis.quicklogin): the listener of the caller's own views on the auth page.
package com.netease.nis.quicklogin.utils

import android.content.Context
import android.view.View

class LoginUiHelper {
    fun interface CustomViewListener {
        fun onClick(context: Context, view: View)
    }
}
