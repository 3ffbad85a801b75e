/*
 * Guide-overlay component that inflates a fixed layout with no click handling. It returns constant
 * anchor, fit position and offset values for the guide library to place it.
 */
package com.garrilix.answerqy.guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.answerqy.R

class HomeGuideLayer : Component {

    override fun getView(inflater: LayoutInflater): View = inflater.inflate(R.layout.layer_answer_home, null)

    override fun getAnchor(): Int = 5

    override fun getXOffset(): Int = 0

    override fun getFitPosition(): Int = 32

    override fun getYOffset(): Int = 10
}
