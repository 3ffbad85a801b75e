// Stand-in for GuideView's GuideBuilder (com.binioter.guideview): sets up a guide mask over one target view.
package com.binioter.guideview

import android.view.View

class GuideBuilder {
    /** Listener of a guide: shown; closed by a tap (or by the app); closed by the Back key; tapped while it stays. */
    interface OnVisibilityChangedListener {
        fun onShown()

        fun onDismiss()

        fun onBackPressed()

        fun onMaskClick()
    }

    internal var targetView: View? = null
    internal var alpha = 255
    internal var padding = 0
    internal var paddingLeft = 0
    internal var paddingTop = 0
    internal var paddingRight = 0
    internal var paddingBottom = 0
    internal var corner = 0
    internal var autoDismiss = true
    internal var overlayTarget = false
    internal var outsideTouchable = false
    internal var targetTouchable = false
    internal var exitAnimationId = 0
    internal var listener: OnVisibilityChangedListener? = null
    internal val components = mutableListOf<Component>()

    fun setTargetView(view: View?) = apply { targetView = view }

    /** Mask opacity, 0-255. */
    fun setAlpha(alpha: Int) = apply { this.alpha = alpha }

    /** Space around the target's hole, px. */
    fun setHighTargetPadding(padding: Int) = apply { this.padding = padding }

    fun setHighTargetPaddingLeft(padding: Int) = apply { paddingLeft = padding }

    fun setHighTargetPaddingTop(padding: Int) = apply { paddingTop = padding }

    fun setHighTargetPaddingRight(padding: Int) = apply { paddingRight = padding }

    fun setHighTargetPaddingBottom(padding: Int) = apply { paddingBottom = padding }

    /** Corner radius of the hole, px. */
    fun setHighTargetCorner(corner: Int) = apply { this.corner = corner }

    /** A tap closes the guide. */
    fun setAutoDismiss(dismiss: Boolean) = apply { autoDismiss = dismiss }

    /** The mask covers the target too (no hole). */
    fun setOverlayTarget(overlay: Boolean) = apply { overlayTarget = overlay }

    /** Taps away from the target also reach the screen below. */
    fun setOutsideTouchable(touchable: Boolean) = apply { outsideTouchable = touchable }

    /** Taps on the target also reach the target. */
    fun setTargetTouchable(touchable: Boolean) = apply { targetTouchable = touchable }

    fun setExitAnimationId(animationId: Int) = apply { exitAnimationId = animationId }

    fun setOnVisibilityChangedListener(listener: OnVisibilityChangedListener?) = apply { this.listener = listener }

    fun addComponent(component: Component) = apply { components.add(component) }

    fun createGuide(): Guide = Guide(this)
}
