// Stand-in for GuideView (com.binioter.guideview): a piece of a guide layer, placed beside its target.
package com.binioter.guideview

import android.view.LayoutInflater
import android.view.View

interface Component {
    /** The piece's view. */
    fun getView(inflater: LayoutInflater): View

    /** Which side of the target it sits on: 1 left, 2 above, 3 right, 4 below, 5 over it. */
    fun getAnchor(): Int

    /** Its alignment along that side: 16 start, 32 centre, 48 end. */
    fun getFitPosition(): Int

    /** Horizontal offset, dp. */
    fun getXOffset(): Int

    /** Vertical offset, dp. */
    fun getYOffset(): Int
}
