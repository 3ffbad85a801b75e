// Stand-in for GuideView's guide (com.binioter.guideview): a see-through mask over the activity with a hole at the target and the pieces placed beside it.
package com.binioter.guideview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

/**
 * Shown over the activity's decor view. A tap closes the guide with the listener's onDismiss() (or,
 * when taps do not close it, calls onMaskClick()); the Back key closes it with onBackPressed().
 * Closing by the app goes through dismiss(Boolean).
 */
class Guide internal constructor(private val builder: GuideBuilder) {
    /**
     * Shows a translucent mask over the activity's decor view and lays out each component's view
     * beside the padded target rectangle, offset by dp times the screen density. The software
     * layer lets the CLEAR paint cut a rounded hole at the target. A touch that passes through
     * acts on ACTION_DOWN; a touch the mask consumes acts on ACTION_UP. Either one closes the
     * guide or calls onMaskClick(). A non-null mask means the guide is showing, so show() does
     * nothing while it is up, and close() does nothing once the mask is gone. close() removes the
     * Back callback and then the mask, after the exit animation if one is set, and runs its
     * callback after that.
     */
    private var mask: MaskView? = null
    private var checkLocationInWindow = true
    private var backCallback: OnBackPressedCallback? = null

    /** Whether the target's place is taken in the window (true) or on the screen (false). */
    fun setShouldCheckLocInWindow(inWindow: Boolean) {
        checkLocationInWindow = inWindow
    }

    fun show(activity: Activity?) {
        if (activity == null || mask != null || activity.isFinishing) return
        val decor = activity.window.decorView as ViewGroup
        val view = MaskView(activity)
        val inflater = LayoutInflater.from(activity)
        for (component in builder.components) {
            val child = component.getView(inflater)
            view.addView(child, PieceParams(component))
        }
        mask = view
        if (activity is ComponentActivity) {
            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    close { builder.listener?.onBackPressed() }
                }
            }
            activity.onBackPressedDispatcher.addCallback(callback)
            backCallback = callback
        }
        decor.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        builder.listener?.onShown()
    }

    /** Closes the guide; the listener's onDismiss() runs only when [notify] is true. */
    fun dismiss(notify: Boolean) {
        close { if (notify) builder.listener?.onDismiss() }
    }

    /** Takes the guide off at once, with no animation and no callback. */
    fun clear() {
        backCallback?.remove()
        backCallback = null
        mask?.let { (it.parent as? ViewGroup)?.removeView(it) }
        mask = null
    }

    private fun close(after: () -> Unit) {
        val view = mask ?: return
        mask = null
        backCallback?.remove()
        backCallback = null
        if (builder.exitAnimationId != 0) {
            val animation = AnimationUtils.loadAnimation(view.context, builder.exitAnimationId)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    view.post { (view.parent as? ViewGroup)?.removeView(view) }
                    after()
                }
            })
            view.startAnimation(animation)
        } else {
            (view.parent as? ViewGroup)?.removeView(view)
            after()
        }
    }

    private class PieceParams(val component: Component) :
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    @SuppressLint("ViewConstructor")
    private inner class MaskView(context: Context) : FrameLayout(context) {
        private val maskPaint = Paint().apply { color = Color.argb(builder.alpha, 0, 0, 0) }
        private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
        private val density = context.resources.displayMetrics.density

        init {
            setWillNotDraw(false)
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }

        /** The target's bounds, padded, in this view's coordinates. */
        fun targetRect(): Rect {
            val target = builder.targetView ?: return Rect()
            val at = IntArray(2)
            val self = IntArray(2)
            if (checkLocationInWindow) {
                target.getLocationInWindow(at)
                getLocationInWindow(self)
            } else {
                target.getLocationOnScreen(at)
                getLocationOnScreen(self)
            }
            val left = at[0] - self[0]
            val top = at[1] - self[1]
            return Rect(
                left - builder.padding - builder.paddingLeft,
                top - builder.padding - builder.paddingTop,
                left + target.width + builder.padding + builder.paddingRight,
                top + target.height + builder.padding + builder.paddingBottom
            )
        }

        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            val target = targetRect()
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val component = (child.layoutParams as? PieceParams)?.component ?: continue
                val w = child.measuredWidth
                val h = child.measuredHeight
                val fit = component.getFitPosition()
                val x: Int
                val y: Int
                when (component.getAnchor()) {
                    1, 3 -> {
                        x = if (component.getAnchor() == 1) target.left - w else target.right
                        y = along(fit, target.top, target.bottom, h)
                    }
                    2 -> {
                        x = along(fit, target.left, target.right, w)
                        y = target.top - h
                    }
                    4 -> {
                        x = along(fit, target.left, target.right, w)
                        y = target.bottom
                    }
                    else -> {
                        x = along(fit, target.left, target.right, w)
                        y = target.top
                    }
                }
                val dx = (component.getXOffset() * density).toInt()
                val dy = (component.getYOffset() * density).toInt()
                child.layout(x + dx, y + dy, x + dx + w, y + dy + h)
            }
        }

        private fun along(fit: Int, start: Int, end: Int, size: Int): Int = when (fit) {
            16 -> start
            48 -> end - size
            else -> (start + end - size) / 2
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
            if (!builder.overlayTarget && builder.targetView != null) {
                val corner = builder.corner.toFloat()
                canvas.drawRoundRect(RectF(targetRect()), corner, corner, clearPaint)
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            val onTarget = builder.targetView != null && targetRect().contains(event.x.toInt(), event.y.toInt())
            val passThrough = if (onTarget) builder.targetTouchable else builder.outsideTouchable
            if (passThrough) {
                // the tap is left for the views below; the guide reacts to it at once
                if (event.action == MotionEvent.ACTION_DOWN) tapped()
                return false
            }
            if (event.action == MotionEvent.ACTION_UP) tapped()
            return true
        }

        private fun tapped() {
            val listener = builder.listener
            when {
                builder.autoDismiss -> close { listener?.onDismiss() }
                else -> listener?.onMaskClick()
            }
        }
    }
}
