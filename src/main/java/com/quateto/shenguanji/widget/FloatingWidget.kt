package com.quateto.shenguanji.widget

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * The home page's floating red envelope: an icon that bobs up and down while started and is
 * hidden while stopped.
 */
class FloatingWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private var animator: ValueAnimator? = null
    private var activity: Activity? = null
    /** Which page the widget stands for. */
    var type = 0
        private set

    fun attach(activity: Activity?) {
        this.activity = activity
    }

    fun setType(type: Int) {
        this.type = type
    }

    fun start() {
        if (activity?.isFinishing == true) {
            return
        }
        visibility = View.VISIBLE
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, -12 * resources.displayMetrics.density, 0f).apply {
                duration = 1500
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener { translationY = it.animatedValue as Float }
                start()
            }
        }
    }

    /** Back to rest: no motion, shown. */
    fun reset() {
        animator?.cancel()
        animator = null
        translationY = 0f
        visibility = View.VISIBLE
    }

    fun stop() {
        reset()
        visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }
}
