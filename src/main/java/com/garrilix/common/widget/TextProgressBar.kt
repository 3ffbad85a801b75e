/*
 * Draws the bar as usual, then writes the current progress and maximum, such as "35/100", centred
 * in white over it.
 */
package com.garrilix.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ProgressBar

/** A horizontal progress bar that writes "progress/max" across its middle. */
class TextProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attrs, defStyleAttr) {
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        // 12 is scaled by the font density, so the text follows the user's text-size setting like
        // an sp size.
        textSize = 12f * resources.displayMetrics.scaledDensity
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The baseline is set so the text's middle sits at the view's middle. With height 40,
        // ascent -11 and descent 3, y = 20 + 4 = 24.
        val y = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f
        canvas.drawText("$progress/$max", width / 2f, y, textPaint)
    }
}
