package com.garrilix.answerqy.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.util.Log
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answerqy.anim.AnimManager
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.ui.dialog.GradeDialog
import com.garrilix.answerqy.ui.dialog.RandomRedPackDialogFragment
import com.garrilix.answerqy.ui.dialog.UserEnergyDialog
import com.garrilix.answerqy.ui.dialog.UserInfoDialog
import com.garrilix.answerqy.ui.dialog.WithdrawSuccessDialog
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.JlApp
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.bean.UserWithdrawResultBean
import com.garrilix.common.event.AdEvent
import com.garrilix.common.helper.txauth.MessageAuthActivity
import com.garrilix.common.helper.txauth.TxUpgradeHelper
import com.garrilix.common.network.NetworkCallback
import com.garrilix.common.text.RoundedColorSpan
import com.lxj.xpopup.core.BasePopupView
import unnamed.ActivityCallback
import unnamed.AdCallback
import unnamed.AdListener
import unnamed.AppConstants
import unnamed.Analytics
import unnamed.CalendarReminderManager
import unnamed.DelayedTask
import unnamed.DensityUtils
import unnamed.PermissionChecker
import unnamed.RouteNavigator
import unnamed.ScreenUtils2
import unnamed.ThreadUtils
import unnamed.TimeFormatter

/**
 * 答题首页（activity_answer_home.xml）
 */
@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(), NetworkCallback,
    AdCallback, ActivityCallback {

    private var homeBean: AnswerHomeBean? = null
    private var popupView: BasePopupView? = null
    private var bottomPopup: BasePopupView? = null
    private var eggPopup: BasePopupView? = null
    private var hasPendingAction = false
    private var randomRedPackFragment: RandomRedPackDialogFragment? = null
    private var userInfoDialog: UserInfoDialog? = null
    private var gradeShown = false
    private var countDownTimer: CountDownTimer? = null
    private var energyPending = false
    private var adShown = false
    private var energyPopup: BasePopupView? = null
    private var noSignupPopup: BasePopupView? = null
    private var adReadyFlag = false
    private var cqpShown = false
    private var animManager: AnimManager? = null
    private var bottomPopup2: BasePopupView? = null
    private var retryCount = 0
    private var countDownTimer3: CountDownTimer? = null
    private var dailyWithdrawPopup: BasePopupView? = null
    private var adPresenter: BestInterFullRewardAdPresenter? = null
    private var alipayPopup: BasePopupView? = null
    private var animManager2: AnimManager? = null
    private var adShown2 = false
    private var tipPopup: BasePopupView? = null
    private var rewardPopup: BasePopupView? = null
    private var autoTimer: CountDownTimer? = null
    private var lastClickTime: Long = 0
    private var cqpEnabled = false
    private var interstitialPresenter: InterFullSinglePresenter? = null
    private var txUpgradeHelper: TxUpgradeHelper? = null
    private var animManager3: AnimManager? = null
    @JvmField
    @Autowired(name = "newer_red_pocket_money")
    var newerRedPocketMoney: String = ""
    @JvmField
    @Autowired(name = "newer_red_pocket_did")
    var newerRedPocketDid: String = ""
    private var needsRefresh = false
    private var firstLoadDone = false
    private var counter = 0
    private var canShowRedPacket = false
    /**
     * The multiplication by 1000L is done in Long, turning seconds into milliseconds. 1767628800
     * fits in an Int, but ×1000 would overflow Int arithmetic.
     */
    private val startTime = 1767628800 * 1000L
    private val delayedTask = Runnable { }
    private val destroyedFlag = false

    private fun showDelayed(msg: String) {
        // The dialog appears 2000 ms after the call, posted on the root view.
        mDatabind.root.postDelayed({ showUpdateDialog(msg) }, 2000)
    }

    private fun refreshHomeData() = mViewModel.refreshHome()

    private fun loadAnswerData() {
        // This returns early so no ad is requested for an activity already torn down.
        if (isDestroyed) return
        // The presenter is fetched once and reused on later calls.
        if (interstitialPresenter == null) {
            interstitialPresenter = InterFullSinglePresenter.getInstance(this)
        }
        // Timeout, failure and close all route to onRewardAdFailed, so the flow continues the same
        // way however the ad ends.
        interstitialPresenter?.showAd(1104, object : AdListener {
            override fun onAdTimeout(i: Int) {
                Log.e("gaohua", "ad-time-out:---")
                onRewardAdFailed()
            }

            override fun onAdFail(i: Int) {
                Log.e("gaohua", "ad-fail:---")
                onRewardAdFailed()
            }

            override fun onAdClose(i: Int) {
                Log.e("gaohua", "ad-close:---")
                onRewardAdFailed()
            }
        }, this)
    }

    private fun showWithdrawSuccessDialog(money: String, btnType: Int, txType: Int) {
        // 到账成功展示
        if (btnType == 0 || btnType == 1 || btnType == 2) {
            Analytics.getInstance().onEvent(JlApp.instance, "home_finshtixiansignin_view")
        }
        // The width leaves 40dp of screen width unused. The backdrop is black at alpha 0xcc
        // (204/255, about 80%).
        val popup = popupBuilder().ᦆ(ScreenUtils2.getScreenWidth(this) - DensityUtils.dp2px(40)).ᥐ((Color.parseColor("#cc000000")))
        val dialog = WithdrawSuccessDialog(this, money, btnType, txType) { close ->
            if (!close) {
                onRewardAdFailed()
            } else {
                cqpEnabled = close
                CalendarReminderManager().requestCalendarPermission(39321, this, true)
            }
            // This runs for btnType 3 whichever way the dialog closes.
            if (btnType == 3) mViewModel.updateState("1", "2")
        }
        popup.asCustom(dialog)
        dialog.show()
    }

    private fun updateCountdownText(countDown: Long?) {
        val text = "倒计时 ${TimeFormatter.format(countDown)}"
        val spannable = SpannableString(text)
        // The "倒计时 " prefix takes indices 0–3, so every span offset counts from index 4, the first
        // character of the formatted time. The offsets assume TimeFormatter output of a fixed
        // layout, at least 13 characters in total. A shorter string makes setSpan throw
        // IndexOutOfBoundsException. Indices 5, 8 and 11 stay unmarked, and the last span runs to
        // the end.
        spannable.setSpan(RoundedColorSpan(), 4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(RoundedColorSpan(), 6, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(RoundedColorSpan(), 7, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(RoundedColorSpan(), 9, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(RoundedColorSpan(), 10, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(RoundedColorSpan(), 12, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(RoundedColorSpan(), 13, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        mDatabind.tvActivityCountdown.text = spannable
    }

    private fun handleWithdrawUpgrade(data: UserUpgradeBean?) {
        if (txUpgradeHelper == null) txUpgradeHelper = TxUpgradeHelper(this)
        // The callback is set before startWithdraw so that results raised during it are received.
        // Code 1 must carry a UserWithdrawResultBean and code 4 a UserUpgradeBean, or the cast
        // throws.
        txUpgradeHelper?.setCallback { code, value ->
            when (code) {
                1 -> {
                    val b = value as UserWithdrawResultBean
                    // 到账成功展示
                    showWithdrawSuccessDialog(b.money.toString(), 3, if (b.txType == 2) 0 else 1)
                    // 到账成功弹窗展示
                    Analytics.getInstance().onEvent(JlApp.instance, "home_upgradetxsuccessful_view")
                }

                2 -> {
                    onRewardFinished()
                }

                3 -> {
                    // The auth screen opens only when the permission check passes. Otherwise code
                    // 3 does nothing.
                    if (PermissionChecker.check(this)) {
                        val intent = Intent(this, MessageAuthActivity::class.java)
                        intent.putExtra("position", AdEvent.UPGRADE_WITHDRAW)
                        startActivity(intent)
                    }
                }

                4 -> {
                    val b = value as UserUpgradeBean
                    setProgress(b.money.toFloat())
                }

                5 -> {
                    // This is a no-op while homeBean is still null.
                    homeBean?.bind_zfb = true
                }
            }
        }
        txUpgradeHelper?.startWithdraw(data)
        Analytics.getInstance().onEvent(JlApp.instance, "home_upgradepop_cashout_click")
    }

    private fun checkAndShowAd() {
        if (isDestroyed) return
        requestPhoneStatePermission()
    }

    private fun showGradeDialog() {
        val b = popupBuilder().ᦆ((ScreenUtils2.getScreenWidth(this)))
        val dlg = GradeDialog(this, mViewModel)
        b.asCustom(dlg); dlg.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showUserEnergyDialog() {
        // 移除旧弹窗，防止出现两个弹窗
        if (noSignupPopup?.isShow() == true) noSignupPopup?.dismiss()
        val b = popupBuilder().ᦆ(ScreenUtils2.getScreenWidth(this))
        val dlg = UserEnergyDialog(this, mViewModel, { position ->
            gradeShown = true
            onDialogDismissed()
            if (position == 1) {
                RouteNavigator.navigate("/app/LotteryActivity")
            }
        })
        // Keeping the reference lets the check at the top dismiss this dialog on the next call, so
        // two never stack.
        b.asCustom(dlg); dlg.show(); noSignupPopup = dlg; dlg.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun onClick(view: View?) {
        if (isDestroyed || view == null) return
        // The manager is built once. The view from the first click stays its target for every
        // later click.
        if (animManager == null) {
            val builder = AnimManager.Builder()
                .setActivity(this)
                .setModule(AnimManager.AnimModule.SMALL)
                .setTarget(view)
                .setEndView(mDatabind.energyLayout.target)
                .setListener(object : AnimManager.AnimListener {
                    override fun onAnimStart(m: AnimManager) {
                    }

                    override fun onAnimEnd(m: AnimManager) {
                        // After the animation ends, the animations are stopped 2 seconds later.
                        ThreadUtils.postDelayed(object : DelayedTask {
                            override fun run() {
                                stopAnimations()
                            }
                        }, 2000)
                    }
                })
                .setColor("red")
                .setDuration(1000L)
            animManager = builder.build()
        }
        resumeAnimation()
        // Four refreshes are queued at 100, 200, 300 and 400 ms after the animation resumes.
        postDelayedRefresh(100)
        postDelayedRefresh(200)
        postDelayedRefresh(300)
        postDelayedRefresh(400)
    }

    private fun checkBindPhone() {
        // Only an explicit false shows the security dialog. A null homeBean, meaning no data yet,
        // falls through to runPendingLoad.
        if (homeBean?.bind_phone == false)
            showSecurityDialog()
        else runPendingLoad()
    }

    private fun initView2() {
        mDatabind.goldView.setValue(AppConstants.goldAmount.toString(), 1)
        mDatabind.setListener(this)
        refreshHomeData()
    }

    companion object {
        val TAG: String = AnswerHomeActivity::class.java.simpleName
    }
}
