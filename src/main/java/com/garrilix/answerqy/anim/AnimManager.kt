/*
 * Creates one round token view on the activity's decor view and moves it with a value animator,
 * along an arc, from the centre of one view to the centre of another. The token is removed when
 * the run ends. Builder collects the views, colour, size and listener, and build hands it to the
 * private constructor; every start reads it afresh. The animator and the token are the state
 * shared by start and reset. Because start calls reset first, this manager has at most one token
 * on screen.
 */
package com.garrilix.answerqy.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import java.lang.ref.WeakReference

/**
 * The fly animation of the answer home: a small token flies from a view (the heart, a task row) to a
 * target view (the answer button, the energy bar), drawn over the activity's content.
 */
class AnimManager private constructor(private val builder: Builder) {

    /**
     * Size is in dp, and start multiplies it by the screen density, so SMALL at density 3 gives a
     * 72 px square.
     */
    enum class AnimModule(val sizeDp: Int) {
        SMALL(24)
    }

    interface AnimListener {
        fun onAnimStart(animManager: AnimManager)
        fun onAnimEnd(animManager: AnimManager)
    }

    private var animator: ValueAnimator? = null
    private var token: View? = null

    /** Flies the token from the target view to the end view. */
    fun start() {
        // Each guard returns silently. A collected activity, a missing start or end view, or a
        // finishing or destroyed activity leaves nothing drawn and calls no listener.
        val activity = builder.activity?.get() ?: return
        val from = builder.target ?: return
        val to = builder.endView ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        // Cancels any earlier run before its token is replaced.
        reset()
        // Adding the token to the decor view draws it above all content. Its layout parameters
        // place it at the root's top left, and the translations move it from there.
        val root = activity.window.decorView as ViewGroup
        val size = (builder.module.sizeDp * activity.resources.displayMetrics.density).toInt()
        val start = centre(from, root, size)
        val end = centre(to, root, size)
        val view = View(activity).apply {
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(parseColor(builder.color))
            }
            translationX = start.first
            translationY = start.second
        }
        root.addView(view, FrameLayout.LayoutParams(size, size))
        token = view
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = builder.duration
            addUpdateListener {
                // f runs from 0 to 1. At 0.5 with size 72, x is halfway, and the arc term lifts
                // the token by 4 × 72 × 0.25 = 72 px, its full height.
                val f = it.animatedValue as Float
                view.translationX = start.first + (end.first - start.first) * f
                // An arc: the token rises while it travels.
                view.translationY = start.second + (end.second - start.second) * f - 4 * size * f * (1 - f)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    builder.listener?.onAnimStart(this@AnimManager)
                }

                // Runs only at the natural end. A reset never reaches it, because reset strips the
                // listeners before cancelling.
                override fun onAnimationEnd(animation: Animator) {
                    root.removeView(view)
                    // A later start may already have placed a new token, so only this run's token
                    // is forgotten.
                    if (token === view) token = null
                    builder.listener?.onAnimEnd(this@AnimManager)
                }
            })
            start()
        }
    }

    /** Plays the animation again. */
    fun resume() = start()

    /** Stops the animation and removes the token. */
    fun reset() {
        val running = animator
        animator = null
        // Listeners are removed first so that cancel does not fire onAnimationEnd and, through it,
        // the caller's onAnimEnd.
        running?.removeAllListeners()
        running?.cancel()
        token?.let { (it.parent as? ViewGroup)?.removeView(it) }
        token = null
    }

    /**
     * Returns the offset of the token's top left inside the root that centres it on view. Example:
     * a 200×80 view at window position (100, 400), with the root at (0, 0) and a 72 px token,
     * gives (164, 404). A view not yet laid out has width and height 0, which shifts the token up
     * and left by half its size.
     */
    private fun centre(view: View, root: View, size: Int): Pair<Float, Float> {
        val v = IntArray(2).also { view.getLocationInWindow(it) }
        val r = IntArray(2).also { root.getLocationInWindow(it) }
        return Pair(v[0] - r[0] + (view.width - size) / 2f, v[1] - r[1] + (view.height - size) / 2f)
    }

    /**
     * "red" is matched by name. Any other string goes to Color.parseColor, and a string it cannot
     * parse falls back to the builder's default colour instead of throwing.
     */
    private fun parseColor(color: String): Int = when (color) {
        "red" -> Color.RED
        else -> runCatching { Color.parseColor(color) }.getOrDefault(Color.parseColor("#FFC107"))
    }

    class Builder {
        /**
         * Held weakly, so a kept builder does not keep the activity alive. Once the activity is
         * collected, start does nothing.
         */
        internal var activity: WeakReference<Activity>? = null
        internal var module = AnimModule.SMALL
        internal var target: View? = null
        internal var endView: View? = null
        internal var listener: AnimListener? = null
        internal var color = "#FFC107"
        /**
         * Milliseconds for one full run.
         */
        internal var duration = 800L
        internal var imageUrl: String? = null

        fun setActivity(activity: Activity) = apply { this.activity = WeakReference(activity) }
        fun setModule(module: AnimModule) = apply { this.module = module }
        /** The view the token flies from. */
        fun setTarget(view: View) = apply { target = view }
        /**
         * Same as setTarget. setFlyEndView likewise calls setEndView.
         */
        fun setTargetView(view: View) = setTarget(view)
        /** The view the token flies to. */
        fun setEndView(view: View) = apply { endView = view }
        fun setFlyEndView(view: View) = setEndView(view)
        fun setListener(listener: AnimListener) = apply { this.listener = listener }
        fun setColor(color: String) = apply { this.color = color }
        fun setDuration(duration: Long) = apply { this.duration = duration }
        fun setImageUrl(url: String) = apply { imageUrl = url }
        fun build() = AnimManager(this)
    }
}
