/*
 * Each start() draws the source view into a bitmap and adds that picture as an ImageView to the
 * activity's content frame at the source's place. It then animates the copy to the target's place
 * and to the module's scale. The running list counts flights in progress and is shared by start,
 * the end listener and stop. onStart fires when the list goes from empty to one flight, and onEnd
 * when the last finished flight empties it. stop clears the list first, so the cancelled flights'
 * end callbacks find nothing to remove and fire no onEnd.
 */
package com.quateto.shenguanji.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * Flies a copy of a view to a target view over the activity's content: each start() sends one
 * copy; the listener hears onStart when the first copy leaves and onEnd when the last one lands.
 */
class AnimManager private constructor(private val builder: Builder) {
    /**
     * endScale is the scale a copy reaches on landing: SMALL shrinks it to half size and NORMAL
     * keeps full size.
     */
    enum class AnimModule(val endScale: Float) { SMALL(0.5f), NORMAL(1f) }

    interface AnimListener {
        fun onStart(manager: AnimManager?)
        fun onEnd(manager: AnimManager?)
    }

    private val running = mutableListOf<Pair<AnimatorSet, View>>()

    fun start() {
        // A missing activity, view, target or content frame makes start() do nothing, with no
        // listener call.
        val activity = builder.activity ?: return
        val view = builder.view ?: return
        val target = builder.target ?: return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val from = IntArray(2).also { view.getLocationInWindow(it) }
        val to = IntArray(2).also { target.getLocationInWindow(it) }
        // Both positions are made relative to the content frame, because the copy's x and y are
        // measured within it. For example, a frame at window y 80 turns a source at window y 500
        // into y 420.
        val origin = IntArray(2).also { content.getLocationInWindow(it) }
        val copy = ImageView(activity)
        copy.tag = builder.key
        // A view that has not been measured gives no bitmap. The copy is then an empty 1x1 view
        // that still flies and still triggers the listener.
        if (view.width > 0 && view.height > 0) {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            copy.setImageBitmap(bitmap)
        }
        content.addView(copy, FrameLayout.LayoutParams(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1)))
        copy.x = (from[0] - origin[0]).toFloat()
        copy.y = (from[1] - origin[1]).toFloat()
        val scale = builder.module.endScale
        val set = AnimatorSet()
        set.playTogether(
            ObjectAnimator.ofFloat(copy, View.X, (to[0] - origin[0]).toFloat()),
            ObjectAnimator.ofFloat(copy, View.Y, (to[1] - origin[1]).toFloat()),
            ObjectAnimator.ofFloat(copy, View.SCALE_X, scale),
            ObjectAnimator.ofFloat(copy, View.SCALE_Y, scale),
        )
        set.duration = builder.duration.toLong()
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                (copy.parent as? ViewGroup)?.removeView(copy)
                if (running.removeAll { it.first === set } && running.isEmpty()) {
                    builder.listener?.onEnd(this@AnimManager)
                }
            }
        })
        val first = running.isEmpty()
        running += set to copy
        if (first) {
            builder.listener?.onStart(this)
        }
        set.start()
    }

    /** Cancels the flights still running and removes their copies, without onEnd. */
    fun stop() {
        val flights = running.toList()
        running.clear()
        for ((set, copy) in flights) {
            set.cancel()
            (copy.parent as? ViewGroup)?.removeView(copy)
        }
    }

    class Builder {
        internal var activity: Activity? = null
        internal var duration = 600
        internal var module = AnimModule.NORMAL
        internal var view: View? = null
        internal var target: View? = null
        internal var listener: AnimListener? = null
        internal var key: String? = null

        fun setActivity(activity: Activity?) = apply { this.activity = activity }
        fun setDuration(duration: Int) = apply { this.duration = duration }
        fun setModule(module: AnimModule) = apply { this.module = module }
        fun setView(view: View) = apply { this.view = view }
        fun setTarget(target: View?) = apply { this.target = target }
        fun setListener(listener: AnimListener) = apply { this.listener = listener }
        /** Names the flight (the copies carry it as their tag). */
        fun setKey(key: String) = apply { this.key = key }
        fun build() = AnimManager(this)
    }
}
