/*
 * Draws a run of text on a filled rounded box. getSize reserves the box's extra width and height
 * in the line layout, and draw paints the box in the span's color before drawing the text over it.
 */
package com.garrilix.common.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import unnamed.DensityUtils

/** Draws its text on a rounded background of [color], padded by [paddingH]/[paddingV] px. */
class RoundedColorSpan(
    private val color: Int = 0xFFF34229.toInt(),
    private val radius: Int = DensityUtils.dp2px(3),
    private val paddingH: Int = DensityUtils.dp2px(4),
    private val paddingV: Int = DensityUtils.dp2px(2)
) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // When font metrics are asked for, the paint's own metrics are widened by paddingV above
        // and below, so the line is tall enough to hold the box.
        if (fm != null) {
            paint.getFontMetricsInt(fm)
            fm.top -= paddingV
            fm.ascent -= paddingV
            fm.bottom += paddingV
            fm.descent += paddingV
        }
        // paddingH is the total horizontal padding: 20 px of text with paddingH 8 measures 28, and
        // draw starts the text 4 px in.
        return (paint.measureText(text, start, end) + paddingH).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val textColor = paint.color
        val width = paint.measureText(text, start, end) + paddingH
        paint.color = color
        canvas.drawRoundRect(
            RectF(x, y + paint.ascent() - paddingV, x + width, y + paint.descent() + paddingV),
            radius.toFloat(), radius.toFloat(), paint
        )
        // The box was filled with the paint's color set to the span color, so the caller's text
        // color is put back before the text is drawn.
        paint.color = textColor
        canvas.drawText(text ?: "", start, end, x + paddingH / 2f, y.toFloat(), paint)
    }
}
