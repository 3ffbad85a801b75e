/*
 * Guide-overlay component that only inflates a fixed layout, with no click handling. It is placed
 * with anchor 4, fit position Gravity.TOP and offsets of 30 horizontally and -25 vertically.
 */
package com.garrilix.answerqy.guide

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.answerqy.R

class FastPassGuideLayer : Component {

    override fun getView(inflater: LayoutInflater): View = inflater.inflate(R.layout.view_layer_answer_fast_pass, null)

    override fun getAnchor(): Int = 4

    override fun getXOffset(): Int = 30

    override fun getFitPosition(): Int = Gravity.TOP

    //偏移量
    override fun getYOffset(): Int = -25
}
