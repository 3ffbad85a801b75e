// Stand-in for TitleBar (com.hjq.bar): the title bar's tap callbacks.
package com.hjq.bar

import android.view.View

interface OnTitleBarListener {
    /** The title was tapped. */
    fun onTitleClick(v: View?)

    /** The right-hand item was tapped. */
    fun onRightClick(v: View?)

    /** The left-hand (back) item was tapped. */
    fun onLeftClick(v: View?)
}
