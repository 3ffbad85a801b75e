package com.garrilix.answerqy.ui.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The home screen's gold counter: shows the amount it is given. */
class GoldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /** Shows [value]; [type] says what it counts (1 = gold). */
    fun setValue(value: String, type: Int) {
        text = value
    }
}
