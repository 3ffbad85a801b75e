package com.garrilix.answerqy.guide

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.u100b
import com.garrilix.answerqy.R

class FastPassGuideLayer : u100b {

    /**
     * Inflated with no parent, so layout_* attributes on the root are ignored.
     */
    override fun ಱ(inflater: LayoutInflater): View = inflater.inflate(R.layout.view_layer_answer_fast_pass, null)

    override fun ދ(): Int = 4

    override fun ဋ(): Int = 30

    override fun ঽ(): Int = Gravity.TOP

    //偏移量
    override fun ᇂ(): Int = -25
}
