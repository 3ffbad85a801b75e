// Stand-in for GuideView's GuideBuilder (com.binioter.guideview): sets up a guide mask over one target view, under the plain and the short names the code calls.
package com.binioter.guideview

import android.view.View

class GuideBuilder {
    /** Listener of a guide: shown; closed by a tap (or by the app); closed by the Back key; tapped while it stays. */
    interface u100b {
        fun onShown()

        fun onDismiss()

        fun ဋ()

        fun ދ()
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
    internal var listener: u100b? = null
    internal val components = mutableListOf<com.binioter.guideview.u100b>()

    fun setTargetView(view: View?) = apply { targetView = view }

    fun ᦆ(view: View?) = setTargetView(view)

    /** Mask opacity, 0-255. */
    fun ᇂ(alpha: Int) = apply { this.alpha = alpha }

    /** Space around the target's hole, px. */
    fun ݾ(padding: Int) = apply { this.padding = padding }

    fun ᙷ(padding: Int) = apply { paddingLeft = padding }

    fun ᤖ(padding: Int) = apply { paddingTop = padding }

    fun ݮ(padding: Int) = apply { paddingRight = padding }

    fun ဠ(padding: Int) = apply { paddingBottom = padding }

    /** Corner radius of the hole, px. */
    fun ᚫ(corner: Int) = apply { this.corner = corner }

    /** A tap closes the guide. */
    fun ݷ(dismiss: Boolean) = apply { autoDismiss = dismiss }

    /** The mask covers the target too (no hole). */
    fun Ꮎ(overlay: Boolean) = apply { overlayTarget = overlay }

    /** Taps away from the target also reach the screen below. */
    fun ಱ(touchable: Boolean) = apply { outsideTouchable = touchable }

    /** Taps on the target also reach the target. */
    fun ࠉ(touchable: Boolean) = apply { targetTouchable = touchable }

    fun ঽ(animationId: Int) = apply { exitAnimationId = animationId }

    fun ࢬ(listener: u100b?) = apply { this.listener = listener }

    fun ދ(component: com.binioter.guideview.u100b) = apply { components.add(component) }

    fun createGuide(): ucb1 = ucb1(this)

    fun ဋ(): ucb1 = createGuide()
}
