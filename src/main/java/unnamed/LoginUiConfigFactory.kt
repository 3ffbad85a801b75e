/*
 * Builds the look of a one-tap phone verification dialog for the quick-login SDK's UnifyUiConfig.
 * The dialog size is taken from the screen. One vertical unit derived from the dialog height then
 * places the masked number, slogan, login button and an "other phone" link in that order down the
 * dialog. Two TextViews created here are attached as custom views: a static explanation near the
 * top, and a tappable link whose clicks reach the caller's listener. Each call creates new views
 * for the given context.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.netease.nis.quicklogin.helper.UnifyUiConfig
import com.netease.nis.quicklogin.utils.LoginUiHelper

object LoginUiConfigFactory {

    fun buildLoginUiConfig(context: Context, listener: LoginUiHelper.CustomViewListener): UnifyUiConfig {
        // The dialog is 80% of screen width and 60% of screen height, truncated to Int. For
        // example, 1080 by 2000 gives 864 by 1200.
        val phoneScreenWidth = (ScreenUtils.getScreenWidth(context) * 0.8).toInt()
        val phoneScreenHeight = (ScreenUtils.getScreenHeight(context) * 0.6).toInt()

        // 48 is the same number passed to setNavigationHeight below, and the remainder is split
        // into tenths by integer division. A height of 1200 gives unit 115. The offsets then stack
        // as 2u+25, 3u+35, 4u+35 and 6u+25, which is 255, 380, 495 and 715 here, and they keep
        // that order at any height.
        val unit = (phoneScreenHeight - 48) / 10
        val textTextView = TextView(context)
        textTextView.text = "为了保证您的资金安全性，现为您做如下手机真实性验证，以确保安全。如号码存在问题，请选择其他手机号验证"
        // Adds 3dp of extra spacing between lines, with the line-height multiplier left at 1.
        textTextView.setLineSpacing(ScreenUtils.dp2px(3f, context).toFloat(), 1f)
        textTextView.setTextColor(Color.parseColor("#666666"))
        textTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The 15dp side margins keep the wrapped explanation off the dialog edges. It sits 5dp
        // below the top of the content area.
        layoutParams.setMargins(ScreenUtils.dp2px(15f, context), ScreenUtils.dp2px(5f, context), ScreenUtils.dp2px(15f, context), 0)
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        textTextView.layoutParams = layoutParams

        val otherTextView = TextView(context)
        otherTextView.text = "其他手机认证"
        otherTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        otherTextView.setTextColor(Color.parseColor("#3882FF"))
        val otherLayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Uses the same unit scheme as the builder offsets (6u+25), but as a plain layout margin
        // converted with dp2px.
        otherLayoutParams.setMargins(0, ScreenUtils.dp2px((unit * 6) + 25f, context), 0, 0)
        otherLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        otherTextView.layoutParams = otherLayoutParams

        // Icons, checkbox images, backgrounds and fade animations are passed by string name rather
        // than R ids. setPrivacyState(false) leaves the agreement box unchecked at first. The tips
        // view is added with a null listener, so only the other-phone view sends clicks to
        // listener.
        val dialogConfig = UnifyUiConfig.Builder()
            .setStatusBarColor(Color.parseColor("#ffffff"))
            .setStatusBarDarkColor(true)
            .setNavigationHeight(48)
            .setNavTitleSize(19)
            .setNavigationTitle("温馨提示")
            .setNavigationIcon("yidun_dialog_close")
            .setNavigationIconGravity(Gravity.RIGHT)
            .setNavigationTitleColor(Color.parseColor("#333333"))
            .setNavTitleBold(false)
            .setNavigationIconMargin(ScreenUtils.dp2px(16f, context))
            .setHideLogo(true)
            .setMaskNumberColor(Color.parseColor("#333333"))
            .setMaskNumberSize(26)
            .setMaskNumberTypeface(Typeface.SERIF)
            .setMaskNumberTopYOffset((unit * 2) + 25)
            .setSloganSize(12)
            .setSloganColor(Color.parseColor("#999999"))
            .setSloganTopYOffset((unit * 3) + 35)
            .setLoginBtnText("一键认证")
            .setLoginBtnTextColor(Color.WHITE)
            .setLoginBtnBackgroundRes("yidun_dialog_auth_bt")
            .setLoginBtnWidth(200)
            .setLoginBtnHeight(42)
            .setLoginBtnTextSize(15)
            .setLoginBtnTopYOffset((unit * 4) + 35)
            .setPrivacyTextStart("我已阅读并同意")
            .setProtocolText("《用户协议》")
            .setProtocolLink("https://provider.example/xieyi/sdyonghu/index.html?id=154")
            .setProtocol2Text("《隐私政策》")
            .setProtocol2Link("https://provider.example/xieyi/yinsi/index.html?id=154")
            .setPrivacyTextEnd("")
            .setPrivacyTextColor(Color.parseColor("#999999"))
            .setPrivacyProtocolColor(Color.parseColor("#3882FF"))
            .setPrivacySize(13)
            .setPrivacyBottomYOffset(24)
            .setPrivacyMarginLeft(30)
            .setPrivacyMarginRight(30)
            .setPrivacyTextMarginLeft(3)
            .setPrivacyTextGravityCenter(true)
            .setPrivacyTextLayoutGravity(Gravity.CENTER)
            .setPrivacyCheckBoxWidth(20)
            .setPrivacyCheckBoxHeight(20)
            .setCheckBoxGravity(Gravity.TOP)
            .setPrivacyState(false)
            .setHidePrivacySmh(false)
            .setCheckedImageName("yidun_dialog_check_cus")
            .setUnCheckedImageName("yidun_dialog_uncheck_cus")
            .setProtocolPageNavTitle("移动服务及隐私协议", "联通服务及隐私协议", "电信服务及隐私协议")
            .setProtocolPageNavColor(Color.parseColor("#FFFFFF"))
            .setDialogMode(true, phoneScreenWidth, phoneScreenHeight, 0, 0, false)
            .setProtocolDialogMode(true)
            .setBackgroundImage("yidun_dialog_bg")
            .setProtocolBackgroundImage("yidun_dialog_bg")
            .setActivityTranslateAnimation("yd_dialog_fade_in", "yd_dialog_fade_out")
            .addCustomView(textTextView, "tipsTv", 0, null)
            .addCustomView(otherTextView, "other_btn", 0, listener)
            .build(context)

        return dialogConfig;
    }
}
