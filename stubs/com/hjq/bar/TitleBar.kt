// Stand-in for TitleBar (com.hjq.bar): a bar with a back item on the left, a title in the middle and a right-hand item.
package com.hjq.bar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * This stub reads none of its own XML attributes and passes attrs only to FrameLayout, so a title
 * or item text set in layout XML is not shown, unlike TitleBar, which reads them.
 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    val leftView: TextView = item(Gravity.START or Gravity.CENTER_VERTICAL).apply { text = "返回" }
    val titleView: TextView = item(Gravity.CENTER).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f) }
    val rightView: TextView = item(Gravity.END or Gravity.CENTER_VERTICAL)
    private var listener: OnTitleBarListener? = null

    init {
        minimumHeight = (48 * resources.displayMetrics.density).toInt()
        leftView.setOnClickListener { listener?.onLeftClick(it) }
        titleView.setOnClickListener { listener?.onTitleClick(it) }
        rightView.setOnClickListener { listener?.onRightClick(it) }
    }

    private fun item(gravity: Int): TextView {
        val view = TextView(context)
        val pad = (12 * resources.displayMetrics.density).toInt()
        view.setPadding(pad, 0, pad, 0)
        view.gravity = Gravity.CENTER
        view.setTextColor(Color.BLACK)
        addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity))
        return view
    }

    /** Sets the title. */
    fun setTitle(title: CharSequence?) = apply { titleView.text = title }

    fun setOnTitleBarListener(listener: OnTitleBarListener?) = apply { this.listener = listener }
}
