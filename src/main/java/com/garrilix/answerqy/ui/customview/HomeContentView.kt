package com.garrilix.answerqy.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The home screen's content area; [loadData] names what it shows (the app id and a content type). */
class HomeContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var appId: String? = null
        private set
    var type: Int = 0
        private set

    fun loadData(appId: String, type: Int) {
        this.appId = appId
        this.type = type
    }
}
