package com.garrilix.answerqy.guide

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.binioter.guideview.u100b
import com.garrilix.answerqy.R

class ComponentAnswerTips : u100b {

    var callback: (() -> Unit) = {}

    override fun ಱ(inflater: LayoutInflater): View {
        // Inflated with no parent, so layout_* attributes on the root are ignored.
        val view = inflater.inflate(R.layout.layer_answer_click, null)
        // With ?. nothing is attached when the layout lacks targetItemIv.
        view.findViewById<ImageView>(R.id.targetItemIv)?.setOnClickListener {
            callback.invoke()
        }
        return view
    }

    override fun ދ(): Int = 5

    override fun ဋ(): Int = 0

    override fun ঽ(): Int = 32

    override fun ᇂ(): Int = 17
}
