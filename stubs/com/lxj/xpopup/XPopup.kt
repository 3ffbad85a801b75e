// Stand-in for XPopup (com.lxj.xpopup): the builder that sets a popup's options.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

class XPopup {
    class Builder(private val context: Context) {
        private val popupInfo = PopupInfo()

        /**
         * The animation is only stored. This stub's popups appear and go without animation,
         * whereas XPopup plays the chosen one.
         */
        fun popupAnimation(animation: PopupAnimation?) = apply { popupInfo.popupAnimation = animation }

        fun dismissOnBackPressed(dismiss: Boolean) = apply { popupInfo.dismissOnBackPressed = dismiss }

        fun dismissOnTouchOutside(dismiss: Boolean) = apply { popupInfo.dismissOnTouchOutside = dismiss }

        fun hasShadowBg(has: Boolean) = apply { popupInfo.hasShadowBg = has }

        fun shadowBgColor(color: Int) = apply { popupInfo.shadowBgColor = color }

        fun isDestroyOnDismiss(destroy: Boolean) = apply { popupInfo.isDestroyOnDismiss = destroy }

        /**
         * These three options are stored but read by no popup of this stub. Dark colours, an
         * automatic soft keyboard and a status-bar shadow are never applied, as XPopup would apply
         * them.
         */
        fun isDarkTheme(dark: Boolean) = apply { popupInfo.isDarkTheme = dark }

        fun autoOpenSoftInput(open: Boolean) = apply { popupInfo.autoOpenSoftInput = open }

        fun hasStatusBarShadow(has: Boolean) = apply { popupInfo.hasStatusBarShadow = has }

        fun maxWidth(width: Int) = apply { popupInfo.maxWidth = width }

        fun maxHeight(height: Int) = apply { popupInfo.maxHeight = height }

        fun popupWidth(width: Int) = apply { popupInfo.popupWidth = width }

        fun offsetY(offset: Int) = apply { popupInfo.offsetY = offset }

        /** Hands this builder's options to the popup, which is then shown with its own show(). */
        fun asCustom(popupView: BasePopupView): BasePopupView {
            popupView.popupInfo = popupInfo
            return popupView
        }

        fun asConfirm(
            title: CharSequence?, content: CharSequence?, cancelText: CharSequence?, confirmText: CharSequence?,
            confirmListener: OnConfirmListener?, cancelListener: OnCancelListener?, isHideCancel: Boolean,
            bindLayoutId: Int
        ): ConfirmPopupView {
            val popup = ConfirmPopupView(context, bindLayoutId)
            popup.setContent(title, content, cancelText, confirmText, confirmListener, cancelListener, isHideCancel)
            popup.popupInfo = popupInfo
            return popup
        }
    }
}
