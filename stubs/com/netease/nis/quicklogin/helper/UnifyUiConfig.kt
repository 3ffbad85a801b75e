// Stand-in for NetEase's one-click phone login SDK (com.netease.nis.quicklogin): the look of its auth page, kept as given (the stand-in draws no page).
package com.netease.nis.quicklogin.helper

import android.content.Context
import android.graphics.Typeface
import android.view.View
import com.netease.nis.quicklogin.utils.LoginUiHelper

class UnifyUiConfig private constructor(
    /** Each setting by its setter's name. */
    val values: Map<String, Any?>,
    /** The caller's own views on the page, by name, with the listener of their taps. */
    val customViews: Map<String, Pair<View, LoginUiHelper.CustomViewListener?>>
) {
    class Builder {
        private val values = LinkedHashMap<String, Any?>()
        private val customViews = LinkedHashMap<String, Pair<View, LoginUiHelper.CustomViewListener?>>()

        fun setStatusBarColor(p0: Int) = apply { values["setStatusBarColor"] = p0 }
        fun setStatusBarDarkColor(p0: Boolean) = apply { values["setStatusBarDarkColor"] = p0 }
        fun setNavigationHeight(p0: Int) = apply { values["setNavigationHeight"] = p0 }
        fun setNavTitleSize(p0: Int) = apply { values["setNavTitleSize"] = p0 }
        fun setNavigationTitle(p0: String) = apply { values["setNavigationTitle"] = p0 }
        fun setNavigationIcon(p0: String) = apply { values["setNavigationIcon"] = p0 }
        fun setNavigationIconGravity(p0: Int) = apply { values["setNavigationIconGravity"] = p0 }
        fun setNavigationTitleColor(p0: Int) = apply { values["setNavigationTitleColor"] = p0 }
        fun setNavTitleBold(p0: Boolean) = apply { values["setNavTitleBold"] = p0 }
        fun setNavigationIconMargin(p0: Int) = apply { values["setNavigationIconMargin"] = p0 }
        fun setHideLogo(p0: Boolean) = apply { values["setHideLogo"] = p0 }
        fun setMaskNumberColor(p0: Int) = apply { values["setMaskNumberColor"] = p0 }
        fun setMaskNumberSize(p0: Int) = apply { values["setMaskNumberSize"] = p0 }
        fun setMaskNumberTypeface(p0: Typeface) = apply { values["setMaskNumberTypeface"] = p0 }
        fun setMaskNumberTopYOffset(p0: Int) = apply { values["setMaskNumberTopYOffset"] = p0 }
        fun setSloganSize(p0: Int) = apply { values["setSloganSize"] = p0 }
        fun setSloganColor(p0: Int) = apply { values["setSloganColor"] = p0 }
        fun setSloganTopYOffset(p0: Int) = apply { values["setSloganTopYOffset"] = p0 }
        fun setLoginBtnText(p0: String) = apply { values["setLoginBtnText"] = p0 }
        fun setLoginBtnTextColor(p0: Int) = apply { values["setLoginBtnTextColor"] = p0 }
        fun setLoginBtnBackgroundRes(p0: String) = apply { values["setLoginBtnBackgroundRes"] = p0 }
        fun setLoginBtnWidth(p0: Int) = apply { values["setLoginBtnWidth"] = p0 }
        fun setLoginBtnHeight(p0: Int) = apply { values["setLoginBtnHeight"] = p0 }
        fun setLoginBtnTextSize(p0: Int) = apply { values["setLoginBtnTextSize"] = p0 }
        fun setLoginBtnTopYOffset(p0: Int) = apply { values["setLoginBtnTopYOffset"] = p0 }
        fun setPrivacyTextStart(p0: String) = apply { values["setPrivacyTextStart"] = p0 }
        fun setProtocolText(p0: String) = apply { values["setProtocolText"] = p0 }
        fun setProtocolLink(p0: String) = apply { values["setProtocolLink"] = p0 }
        fun setProtocol2Text(p0: String) = apply { values["setProtocol2Text"] = p0 }
        fun setProtocol2Link(p0: String) = apply { values["setProtocol2Link"] = p0 }
        fun setPrivacyTextEnd(p0: String) = apply { values["setPrivacyTextEnd"] = p0 }
        fun setPrivacyTextColor(p0: Int) = apply { values["setPrivacyTextColor"] = p0 }
        fun setPrivacyProtocolColor(p0: Int) = apply { values["setPrivacyProtocolColor"] = p0 }
        fun setPrivacySize(p0: Int) = apply { values["setPrivacySize"] = p0 }
        fun setPrivacyBottomYOffset(p0: Int) = apply { values["setPrivacyBottomYOffset"] = p0 }
        fun setPrivacyMarginLeft(p0: Int) = apply { values["setPrivacyMarginLeft"] = p0 }
        fun setPrivacyMarginRight(p0: Int) = apply { values["setPrivacyMarginRight"] = p0 }
        fun setPrivacyTextMarginLeft(p0: Int) = apply { values["setPrivacyTextMarginLeft"] = p0 }
        fun setPrivacyTextGravityCenter(p0: Boolean) = apply { values["setPrivacyTextGravityCenter"] = p0 }
        fun setPrivacyTextLayoutGravity(p0: Int) = apply { values["setPrivacyTextLayoutGravity"] = p0 }
        fun setPrivacyCheckBoxWidth(p0: Int) = apply { values["setPrivacyCheckBoxWidth"] = p0 }
        fun setPrivacyCheckBoxHeight(p0: Int) = apply { values["setPrivacyCheckBoxHeight"] = p0 }
        fun setCheckBoxGravity(p0: Int) = apply { values["setCheckBoxGravity"] = p0 }
        fun setPrivacyState(p0: Boolean) = apply { values["setPrivacyState"] = p0 }
        fun setHidePrivacySmh(p0: Boolean) = apply { values["setHidePrivacySmh"] = p0 }
        fun setCheckedImageName(p0: String) = apply { values["setCheckedImageName"] = p0 }
        fun setUnCheckedImageName(p0: String) = apply { values["setUnCheckedImageName"] = p0 }
        fun setProtocolPageNavTitle(p0: String, p1: String, p2: String) = apply { values["setProtocolPageNavTitle"] = listOf(p0, p1, p2) }
        fun setProtocolPageNavColor(p0: Int) = apply { values["setProtocolPageNavColor"] = p0 }
        fun setDialogMode(p0: Boolean, p1: Int, p2: Int, p3: Int, p4: Int, p5: Boolean) = apply { values["setDialogMode"] = listOf(p0, p1, p2, p3, p4, p5) }
        fun setProtocolDialogMode(p0: Boolean) = apply { values["setProtocolDialogMode"] = p0 }
        fun setBackgroundImage(p0: String) = apply { values["setBackgroundImage"] = p0 }
        fun setProtocolBackgroundImage(p0: String) = apply { values["setProtocolBackgroundImage"] = p0 }
        fun setActivityTranslateAnimation(p0: String, p1: String) = apply { values["setActivityTranslateAnimation"] = listOf(p0, p1) }

        /**
         * The type argument, which in the SDK places the view in the title bar or the page body,
         * is dropped here. In this stub, a second view under the same viewId replaces the first.
         */
        fun addCustomView(view: View, viewId: String, type: Int, listener: LoginUiHelper.CustomViewListener?) =
            apply { customViews[viewId] = view to listener }

        /**
         * The context is ignored, and the two maps are handed over as they are. Setter calls made
         * on this Builder after build() therefore still change a config that is already built,
         * whereas the SDK's config keeps the values it was built with.
         */
        fun build(context: Context) = UnifyUiConfig(values, customViews)
    }
}
