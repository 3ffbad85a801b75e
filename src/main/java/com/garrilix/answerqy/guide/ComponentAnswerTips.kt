/*
 * Guide-overlay component that inflates a fixed layer and runs callback when its targetItemIv
 * image is tapped. The ?. call sets no listener if the layout has no such view. Placement values
 * are constants.
 */
package com.garrilix.answerqy.guide

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.binioter.guideview.Component
import com.garrilix.answerqy.R

class ComponentAnswerTips : Component {

    var callback: (() -> Unit) = {}

    override fun getView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.layer_answer_click, null)
        view.findViewById<ImageView>(R.id.targetItemIv)?.setOnClickListener {
            callback.invoke()
        }
        return view
    }

    override fun getAnchor(): Int = 5

    override fun getXOffset(): Int = 0

    override fun getFitPosition(): Int = 32

    override fun getYOffset(): Int = 17
}
