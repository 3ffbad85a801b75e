package com.garrilix.answerqy.guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.u100b
import com.garrilix.answerqy.R

class HomeGuideLayer : u100b {

    /**
     * Inflated with no parent, so layout_* attributes on the root are ignored.
     */
    override fun ಱ(inflater: LayoutInflater): View = inflater.inflate(R.layout.layer_answer_home, null)

    override fun ދ(): Int = 5

    override fun ဋ(): Int = 0

    override fun ঽ(): Int = 32

    override fun ᇂ(): Int = 10
}
