/*
 * Draws a full-width rounded track, a filled part whose length follows the progress fraction, and
 * a right-aligned "还差…元" label centred on the bar near its right end. setProgressNum and
 * setTipText only store their value and invalidate, so onDraw repaints from those two fields
 * alone.
 */
package com.quateto.shenguanji.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The cash progress bar: a rounded track filled to the progress (0..1), with the tip text (the
 * amount still missing) written over its end.
 */
class WithdrawalProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {
    private var progress = 0f
    private var tipText = ""
    private val density = resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFE3C2") }
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF4A2B") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#7A2A00")
        textSize = 12 * density
        textAlign = Paint.Align.RIGHT
    }

    fun setTipText(text: String) {
        tipText = text
        invalidate()
    }

    fun setProgressNum(progress: Float) {
        // Out-of-range input is clamped: 1.4 draws a full bar, -0.2 draws no fill.
        this.progress = progress.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for 18dp of height; an exact or smaller at-most height from the parent takes
        // precedence.
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize((18 * density).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, trackPaint)
        if (progress > 0f) {
            // The fill is at least as wide as the bar is high, so a small progress still shows a
            // round cap: with width 300, height 18 and progress 0.02, 6px becomes an 18px circle.
            canvas.drawRoundRect(RectF(0f, 0f, maxOf(width * progress, height.toFloat()), height.toFloat()), radius, radius, barPaint)
        }
        if (tipText.isNotEmpty()) {
            // The ascent is negative, so subtracting half of ascent plus descent from the centre
            // line centres the text vertically; ending at width minus radius keeps it inside the
            // rounded end.
            canvas.drawText("还差" + tipText + "元", width - radius, height / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
        }
    }
}
