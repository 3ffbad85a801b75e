package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The outlined label of the upgrade button; its text is drawn plain. */
class StrokeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
