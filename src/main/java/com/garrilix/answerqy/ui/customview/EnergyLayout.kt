package com.garrilix.answerqy.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.garrilix.answerqy.R

/** The home screen's energy entry; [target] is the icon where flying energy lands. */
class EnergyLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val target: ImageView = ImageView(context).apply { setBackgroundResource(R.drawable.bindings_bg_icon) }

    init {
        val size = (24 * resources.displayMetrics.density).toInt()
        addView(target, LayoutParams(size, size))
    }
}
