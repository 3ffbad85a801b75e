package com.garrilix.answerqy.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answerqy.anim.AnimManager
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.ui.dialog.LimitedActivityDialog
import com.garrilix.answerqy.ui.dialog.SelectWithdrawWayDialog
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkCallback
import com.garrilix.common.web.WebActivity
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.CaptchaListener
import kotlin.Pair
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.ActivityCallback
import unnamed.AdCallback
import unnamed.AdHelper
import unnamed.DensityUtils
import unnamed.RouteNavigator
import unnamed.ScreenUtils2
import unnamed.ShareHelper
import unnamed.TimeFormatter

@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity :
    BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(),
    NetworkCallback, AdCallback, ActivityCallback {

    private var adPresenter: BestInterFullRewardAdPresenter? = null
    private var adHelper: AdHelper? = null
    private var animManager: AnimManager? = null
    private var captchaListener: CaptchaListener? = null
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    private var autoTimer: CountDownTimer? = null
    private var countDownTimer: CountDownTimer? = null
    private var countDownTimer2: CountDownTimer? = null
    private var countDownTimer3: CountDownTimer? = null
    private var nextTimer: CountDownTimer? = null
    private var lastClickTime: Long = 0
    private var counter = 0

    private var adReadyFlag = false
    private var adShown2 = false
    private var cqpShown = false
    private var dailyGold: SignInDataHomeBean.DailyGold? = null
    private var dialogShown = false
    private var exitDialogShown = false
    private var gradeShown = false
    private var homeBean: AnswerHomeBean? = null
    private var isFirstLoad = false
    private var isPlaying = false

    private var bottomPopup2: BasePopupView? = null
    private var energyPopup: BasePopupView? = null
    private var popupView: BasePopupView? = null
    private var rewardPopup: BasePopupView? = null
    private var alipayPopup: BasePopupView? = null
    private var noSignupPopup: BasePopupView? = null

    private var needsRefresh = false

    /**
     * Cancels the red-pocket timer before starting, so one countdown does not overlap another.
     * lastClickTime holds the remaining millis for the accelerated mode.
     */
    private fun startLifeCountdown(millis: Long, flag: Boolean) {
        cancelRedPocketTimer()
        lastClickTime = millis
        autoTimer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks can still arrive after the activity is destroyed, and touching the binding
                // then would act on a dead view.
                if (isDestroyed) return

                var remaining = millisUntilFinished
                // In this mode the remaining time drops by two seconds on every one-second tick
                if (flag) {
                    lastClickTime -= 2000
                    remaining = lastClickTime
                }

                if (flag) {
                    if (getRedRainIndex(this@AnswerHomeActivity) > 0) {
                        // While the red-rain index is positive, the retry count is set two below
                        // it on every tick. Once the index is zero or less, the dialog-dismissed
                        // path runs instead.
                        setRetryCount(this@AnswerHomeActivity, getRedRainIndex(this@AnswerHomeActivity) - 2)
                    } else {
                        onDialogDismissed(this@AnswerHomeActivity)
                    }
                }
                // In accelerated mode the count reaches zero before the CountDownTimer does. For
                // example, 10000 ms hits 0 after five ticks, so onFinish is called here by hand
                // and the tick stops.
                if (remaining <= 0) {
                    onFinish()
                    return
                }
                // Shown in whole seconds, so 65500 ms remaining displays as 65.
                mDatabind.includeHomeTopBar.lifeTimeTv.text =
                    TimeFormatter.formatSeconds(remaining / 1000)
            }
            override fun onFinish() {
                if (isDestroyed) return
                cancelRedPocketTimer()
                onDialogDismissed(this@AnswerHomeActivity)
            }
        }.start()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun runPendingLoad() {
        // The withdraw-way popup is built once, 40dp narrower than the screen, and reused on later
        // calls.
        if (rewardPopup == null) {
            val builder = popupBuilder()
            val mPopupWidth = ScreenUtils2.screenWidth(this) - DensityUtils.dp(40)
            builder.ᦆ(mPopupWidth)
            val dialog = SelectWithdrawWayDialog(this, mViewModel)
            builder.asCustom(dialog)
            rewardPopup = dialog
        }
        rewardPopup?.ᖿ()
    }

    /**
     * The checks run in a fixed order: a null item is ignored, then Alipay binding, then phone
     * verification, and only then the withdrawal request.
     */
    private fun checkWithdrawCondition(item: SignInDataHomeBean.DailyGold?, captchaEnabled: Boolean = false) {
        if (item == null) {
            return
        }
        val value = mViewModel.signInData.value
        // Alipay has to be bound before a withdrawal
        if (value?.bind_zfb == false) {
            adHelper?.bindAlipay()
            return
        }
        if (item.is_verify_phone == true) {
            checkAndShowAd()
            return
        }
        submitWithdraw(captchaEnabled)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initShareHelper() {
        ShareHelper.instance.bindActivity(this, false)
        ShareHelper.instance.register(this)
    }

    private fun submitWithdraw(captchaEnabled: Boolean) {
        // A captcha is shown only when the caller enables it and the current daily gold item
        // requires one. Otherwise the request goes straight out.
        if (captchaEnabled) {
            if (dailyGold?.is_verify_captcha == true) {
                showVerifyCaptcha()
                return
            }
        }
        // Missing type or money is sent as an empty string. The last argument is "1" while no ad
        // is ready and "2" once one is.
        mViewModel.requestWithdraw(
            dailyGold?.type ?: "", dailyGold?.money ?: "", dailyGold?.withdraw_id.toString(), "2", if (!adReadyFlag) "1" else "2"
        )
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showLimitedActivityDialog() {
        bottomPopup2?.ᡑ()
        val builder = popupBuilder()
        // This popup spans the full screen width, unlike the withdraw popup.
        val mPopupWidth = ScreenUtils2.screenWidth(this)
        builder.ᦆ(mPopupWidth)
        val view = LimitedActivityDialog(
            this,
            object : LimitedActivityDialog.ActivityListener {
                override fun onClose() {
                    if (!canShowDialog(this@AnswerHomeActivity)) {
                        onRewardAdFailed(this@AnswerHomeActivity)
                    }
                }

                override fun onDraw() {
                    val rulesLink = getHomeBean(this@AnswerHomeActivity)?.ctivity_rules_link
                    // A null or empty rules link shows a toast instead of opening a blank web
                    // page.
                    if (!TextUtils.isEmpty(rulesLink)) {
                        val intent = Intent(this@AnswerHomeActivity, WebActivity::class.java)
                        val bundle = bundleOf(
                            Pair("web_url", rulesLink),
                            Pair("web_titlebar_bg_is_alpha", true)
                        )
                        intent.putExtras(bundle)
                        startActivity(intent)
                    } else {
                        ToastHelper.showToast("暂无链接")
                    }
                }

                override fun onGo() {
                    mViewModel.requestActivityRules()
                }
            }
        )

        builder.asCustom(view)
        bottomPopup2 = view
        bottomPopup2?.ᖿ()
    }

    private fun onShakeClick() {
        // A non-null countDownTimer3 means shaking is still cooling down.
        if (countDownTimer3 != null) {
            ToastHelper.showToast("还不能领取，稍等一下~")
            return
        }
        val text = mDatabind.includeHomeBottomBar.tvShake.text
        // Exhaustion is detected by comparing the label text literally, so changing these label
        // strings breaks the check.
        if (TextUtils.equals("已领完", text) || TextUtils.equals("剩余0次", text)) {
            ToastHelper.showToast("今日摇一摇次数已用完，请明日再来~")
            return
        }
        showRandomRedPack()
    }

    private fun onRedRainClick() {
        // A non-null nextTimer means the red rain is not yet available.
        if (nextTimer != null) {
            ToastHelper.showToast("还不能领取，稍等一下~")
            return
        }

        val text = mDatabind.includeHomeBottomBar.tvRedRain.text
        if (TextUtils.equals("已领完", text) || TextUtils.equals("剩余0次", text)) {
            ToastHelper.showToast("今日红包雨次数已用完，请明日再来~")
            return
        }

        // Marked before navigating away, so the flag is already set when the red-rain screen
        // opens.
        gradeShown = true
        val hby_url = homeBean?.hby_url
        val redRainPath = "/app/HbyActivity"
        RouteNavigator.navigate(redRainPath, bundleOf(Pair("hby_url", hby_url)))
    }

    private fun cancelRedRainTimer2() {
        countDownTimer2?.let {
            it.cancel()
            // Nulled after cancelling, because null checks on these timers are read as "no
            // countdown running".
            countDownTimer2 = null
        }
    }

    private fun startSignedCountdown(millis: Long) {
        cancelCountDown2()
        countDownTimer = object : CountDownTimer(millis, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                if (isDestroyed) return
                mDatabind.tvActivityCountdown.text =
                    TimeFormatter.formatCountdown(millisUntilFinished / 1000) + "后消失"
            }
            // When the countdown ends, the sign-up hint is removed: the hand animation stops and
            // the group is hidden.
            override fun onFinish() {
                if (isDestroyed) return
                mDatabind.ivSignHand.clearAnimation()
                mDatabind.gpSignuped.gone()
                triggerShowTip(this@AnswerHomeActivity)
            }
        }.start()
    }

    companion object {
        private val TAG = AnswerHomeActivity.javaClass.simpleName

        fun getTag(): String = TAG
    }
}
