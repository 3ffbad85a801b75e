package com.garrilix.answerqy.ui.activity

import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answerqy.R
import com.garrilix.answerqy.anim.AnimManager
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.ui.dialog.ShowRedPackDialogFragment
import com.garrilix.answerqy.ui.dialog.UserInfoDialog
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.JlApp
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.AnswerNewQYResultBean
import com.garrilix.common.bean.ExitAppBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.bean.SignInResultBean
import com.garrilix.common.bean.TakeDoubleRedBean
import com.garrilix.common.bean.TakeEnergyBean
import com.garrilix.common.bean.TakeRedPocketBean
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.helper.txauth.TxUpgradeHelper
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.NetworkCallback
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ActivityCallback
import unnamed.AdCallback
import unnamed.AdHelper
import unnamed.Analytics
import unnamed.CalendarReminderManager
import unnamed.PhoneVerifyHelper
import unnamed.PrefStore
import unnamed.SignInUtils
import unnamed.UserHelper

/**
 * 答题发现金红包主页
 */
@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(),
    NetworkCallback, AdCallback, ActivityCallback {

    private var adHelper: AdHelper? = null
    private var isFirstLoad: Boolean = false
    private val startTime: Long = 0
    private var dialogShown = false
    private var needsRefresh: Boolean = false
    private var isEggShown: Boolean = false
    private var canShowRedPacket: Boolean = false
    private var isAnswering: Boolean = false
    private var dailyGold: SignInDataHomeBean.DailyGold? = null
    private var homeBean: AnswerHomeBean? = null
    private var bottomPopup: BasePopupView? = null
    private var eggPopup: BasePopupView? = null
    private var alipayPopup: BasePopupView? = null
    private var dailyWithdrawPopup: BasePopupView? = null
    private var userInfoDialog: UserInfoDialog? = null
    private var cashDialog: ShowRedPackDialogFragment? = null
    private var txUpgradeHelper: TxUpgradeHelper? = null
    private var captchaListener: CaptchaListener? = null
    private var adPresenter: BestInterFullRewardAdPresenter? = null
    private val delayedTask = Runnable { }
    private var isFirstLoad2 = false
    private var didFinishLoadCoins = false
    private var exitDialogShown = false
    private var btnScaleAnim: Animation? = null
    private var counter = 0
    private var eggOffset = 0f
    private var bubbleTimer: CountDownTimer? = null
    private var autoTimer: CountDownTimer? = null
    private var nextTimer: CountDownTimer? = null
    private var countDownTimer: CountDownTimer? = null
    private var countDownTimer2: CountDownTimer? = null
    private var countDownTimer3: CountDownTimer? = null
    private var energyPopup: BasePopupView? = null
    private var noSignupPopup: BasePopupView? = null
    private var energyPending = false
    private var lastClickTime = 0L
    private val hasShownSignInGuide = false

    @JvmField
    @Autowired(name = "newer_red_pocket_did")
    var newerRedPocketDid: String = ""

    // 权限请求
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    private var animManager: AnimManager? = null

    private var animManager2: AnimManager? = null

    private var extraAnimManager: AnimManager? = null

    private fun initEventbus() {
        // 拆红包
        mViewModel.redPocketResult().observe(this, object : Observer<TakeRedPocketBean?> {
            override fun onChanged(bean: TakeRedPocketBean?) {
                // Results that arrive after the activity is destroyed are dropped before any view
                // or dialog is touched.
                if (isDestroyed) return
                if (bean != null) {
                    Analytics.get()
                        .logEvent(JlApp.instance, "home_newhongbao_recevie")
                    // The amount is logged as "+<money>元" and tagged with its source.
                    logMoneySource(
                        "+" + bean.hongbao_money + "元",
                        MoneySource.NEWER_RED
                    )
                } else {
                    // A null bean means the claim failed. The same fallback as a failed reward ad
                    // follows.
                    ToastHelper.showToast("领取失败")
                    onRewardAdFailed()
                }
            }
        })

        // 双倍红包
        mViewModel.doubleRedResult().observe(this, object : Observer<TakeDoubleRedBean?> {
            override fun onChanged(bean: TakeDoubleRedBean?) {
                if (isDestroyed) return
                // The popup is closed before the result is checked, so it closes on both success
                // and failure.
                getSignupPopup()?.dismiss()
                if (bean != null) {
                    Analytics.get()
                        .logEvent(JlApp.instance, "home_newhongbao2_recevie")
                    logMoneySource(
                        "+" + bean.gold + "元",
                        MoneySource.NEWER_DOUBLE_RED
                    )
                } else {
                    ToastHelper.showToast("领取失败")
                    onRewardAdFailed()
                }
            }
        })

        // 首页数据
        mViewModel.homeResult().observe(
            this,
            object : Observer<ApiResponse<AnswerHomeBean?>> {
                override fun onChanged(response: ApiResponse<AnswerHomeBean?>?) {
                    // The refresh spinner is stopped first, for every response, including a null
                    // one, so a pull-to-refresh never keeps spinning.
                    mDatabind.swipeRefresh.isRefreshing = false
                    mDatabind.homeResponse = response
                    // The bean is stored before handleHomeBeanResult runs, and the binding gets
                    // the raw response, so the layout can show error states too.
                    setHomeBean(response?.data())
                    handleHomeBeanResult(response)
                }
            }
        )

        // 提现结果
        mViewModel.withdrawResult().observe(
            this,
            object : Observer<Boolean> {
                override fun onChanged(b: Boolean) {
                    if (isDestroyed) return
                    getRewardPopup()?.dismiss()
                    // Only success stops the animation and hides the group. On failure just the
                    // popup closes.
                    if (b) {
                        ToastHelper.showToast(
                            getString(R.string.apply_withdraw_success)
                        )
                        // 停止动画
                        mDatabind.ivAnim.clearAnimation()
                        mDatabind.gpSignuped.gone()
                    }
                }
            }
        )

        // 答题入口结果
        mViewModel.signupResult().observe(
            this,
            object : Observer<String?> {
                override fun onChanged(s: String?) {
                    if (isDestroyed) return
                    // Only "1" means success. Any other string, or null, leaves the page
                    // unchanged.
                    if (s == "1") {
                        getCurrentPopup()?.dismiss()

                        // The local bean is updated to status 2 so the home page reflects the new
                        // state without reloading before the answer page opens.
                        homeBean?.bmCgStatus = 2

                        onDialogDismissed()

                        setTxFlag(true)

                        // 跳转到答题页
                        startActivity(Intent(this@AnswerHomeActivity, AnswerQYActivity::class.java))
                    }
                }
            }
        )

        // 退出结果
        mViewModel.exitAppResult().observe(
            this,
            object : Observer<ExitAppBean?> {
                override fun onChanged(bean: ExitAppBean?) {
                    if (isDestroyed) return
                    if (bean != null) {
                        val isShow = bean.outres?.is_show()
                        // The exit dialog is shown only when is_show is exactly 1 and
                        // canShowTreeTip() is false. The return keeps the toast and exit below
                        // from also running.
                        if (isShow != null && isShow.toInt() == 1 && !canShowTreeTip()) {
                            setLoadFlag(true)
                            handleExitApp(bean)
                            return
                        }
                    }
                    // Non-VIP users only get the press-again hint. VIP users exit at once.
                    if (!UserHelper.isUserVip()) {
                        ToastHelper.showToast("再按一次退出app")
                    } else {
                        onExitConfirmed()
                    }
                }
            }
        )

        // 签到数据
        mViewModel.signInData().observe(
            this,
            object : Observer<SignInDataHomeBean?> {
                override fun onChanged(bean: SignInDataHomeBean?) {

                    if (isDestroyed) return
                    if (bean != null) {
                        val isVip = bean.signed_finish
                        if (isVip == true) {
                            mDatabind.ivDailyWithdrawRedDot.visibility = View.GONE
                            mDatabind.ivDailyWithdraw.gone()
                            if (!isWithdrawEnabled()) {
                                setDailyGoldShown(true)
                                onRewardAdFailed()
                            }
                        } else {
                            // 今天且未签到的条目
                            val dailyGold = bean.daily_gold?.filter {
                                // A null is_signed is treated as not matching, so such entries
                                // never count as unsigned.
                                val isSigned = it.is_signed()
                                it.is_today() == true && isSigned != null && isSigned.toInt() == 0
                            }

                            // When this returns true, the finger guide stays hidden even if today
                            // is unsigned.
                            val moreThan7 = SignInUtils.isSwitchOff(12)

                            if (!moreThan7 && dailyGold != null && dailyGold.isNotEmpty()) {
                                // 显示指纹引导
                                mDatabind.lavDailyFingerGuide.visible()
                                val currentDate = SignInUtils.getCurrentDate()
                                // Today's date is stored each time the guide is shown.
                                PrefStore.putString(
                                    "KEY_ALIPAY_SIGN_IN_FINGER",
                                    currentDate
                                )
                            } else {
                                // 隐藏指纹引导
                                mDatabind.lavDailyFingerGuide.gone()
                            }

                            // The one-shot flag is cleared before the check, so this branch runs
                            // at most once each time the flag is set, whatever the data holds.
                            if (isCanShowRedPacket()) {
                                setCanShowRedPacket(false)

                                // This shadows the outer list. It keeps every entry for today
                                // whether signed or not, so a signed entry can still be found
                                // here.
                                val dailyGold = bean.daily_gold?.filter { it.is_today() == true }

                                if (dailyGold != null && dailyGold.isNotEmpty()) {
                                    val first = dailyGold[0]

                                    val isSigned2 = first.is_signed()
                                    if (isSigned2 != null && isSigned2.toInt() == 1) {
                                        if (!isWithdrawEnabled()) {
                                            setDailyGoldShown(true)
                                            onRewardAdFailed()
                                        }
                                        // The return skips the red dot update and
                                        // refreshSignInData below, so the sign-in state is left as
                                        // it was.
                                        return
                                    }
                                }
                            }
                            // The red dot uses the outer list, today's entries still at is_signed
                            // 0, not the inner list of the red-packet branch. If today's entry is
                            // already signed, the list is empty and the dot is GONE. If it is
                            // unsigned, the dot is VISIBLE.
                            mDatabind.ivDailyWithdrawRedDot.visibility =
                                if (dailyGold == null || dailyGold.isEmpty()) View.GONE else View.VISIBLE
                            setDailyGoldShown(true)
                            refreshSignInData(bean)
                        }
                    }
                }
            }
        )

        // 签到提现结果
        mViewModel.signInResultLive()
            .observe(this, object : Observer<SignInResultBean?> {
                override fun onChanged(bean: SignInResultBean?) {
                    if (isDestroyed) return

                    // Before isLoaded(), the result only sets flag A and updates the local daily
                    // entry. The full success flow, with dialog dismissal, calendar, logging and
                    // the result popup, runs only after loading.
                    if (!isLoaded()) {
                        // 设置标记
                        setFlagA(bean != null)
                        if (bean != null) {
                            updateDailyGold(dailyGold, true)
                        } else {
                            onRewardAdFailed()
                        }
                    } else {
                        if (bean != null) {
                            getLoginPopup()?.dismiss()
                            // 清除标记
                            setFlagB(false)

                            onDialogDismissed()

                            // Day 7 always gives 2 and never calls scheduleReminders. Otherwise it
                            // gives 1 when reminders were scheduled and 0 when they were not. The
                            // value goes to showWithdrawResult.
                            val shouldShowCalendar = if (dailyGold?.day == 7) 2 else
                                if (CalendarReminderManager.scheduleReminders(this@AnswerHomeActivity)) {
                                    1
                                } else
                                    0

                            Analytics.get()
                                .logEvent(
                                    JlApp.instance,
                                    "signpopup-withdraw-success"
                                )
                            // The local entry is marked signed so later red dot checks see it
                            // signed without reloading the sign-in data.
                            dailyGold?.set_signed(1)
                            mDatabind.ivDailyWithdrawRedDot.gone()
                            mDatabind.lavDailyFingerGuide.gone()

                            // Day 7 ends the cycle. The entry is hidden and qiandao_switch is
                            // switched off in the local bean only.
                            if (dailyGold?.day == 7) {
                                mDatabind.ivDailyWithdrawRedDot.gone()
                                mDatabind.ivDailyWithdraw.gone()
                                homeBean?.images?.qiandao_switch = false
                            }
                            setAnimating(true)
                            // 显示提现结果
                            showWithdrawResult(
                                bean.money.toString(),
                                shouldShowCalendar
                            )
                        } else {
                            onRewardAdFailed()
                            if (!TextUtils.isEmpty(null)) {
                                ToastHelper.showToast("")
                            }
                        }
                    }
                }
            })

        mViewModel.newerQyResult().observe(
            this,
            object : Observer<AnswerNewQYResultBean?> {
                override fun onChanged(bean: AnswerNewQYResultBean?) {
                    if (isDestroyed) return
                    if (bean != null) {
                        val bmCgStatus = bean.bm_cg_status
                        // Only status 2 (progress 0) and status 5 (progress 1) move the progress.
                        // Other or missing statuses are ignored.
                        if (bmCgStatus != null && bmCgStatus.toInt() == 2) {
                            invokeUpdateProgress(0)
                        } else if (bmCgStatus != null && bmCgStatus.toInt() == 5) {
                            invokeUpdateProgress(1)
                        }
                    }
                }
            }
        )

        // 手机号验证
        mViewModel.phoneVerifyResult().observe(this,
            object : Observer<Boolean> {
                override fun onChanged(b: Boolean) {
                    if (isDestroyed) return

                    if (b) {
                        // The local verify flag is cleared before refreshDailyGold, so the
                        // refreshed entry no longer asks for phone verification.
                        dailyGold?.set_verify_phone(false)
                        ToastHelper.showToast("手机号认证成功")
                        refreshDailyGold(dailyGold)
                    } else {
                        // 手机号验证
                        PhoneVerifyHelper.get()
                            .verify(this@AnswerHomeActivity, false)
                    }
                }
            })

        // 易盾验证
        mViewModel.yiDunVerifyResult().observe(this,
            object : Observer<YiDunVerifyBean?> {
                override fun onChanged(bean: YiDunVerifyBean?) {
                    if (isDestroyed) return

                    if (bean != null) {
                        // A successful captcha clears the local flag the same way phone
                        // verification does, then the entry is refreshed.
                        dailyGold?.set_verify_captcha(false)
                        refreshDailyGold(dailyGold)
                    }
                }
            })

        // 易盾错误回调
        mViewModel.yiDunErrorResult().observe(this,
            object : Observer<YiDunVerifyErrorBean?> {
                override fun onChanged(bean: YiDunVerifyErrorBean?) {
                    if (isDestroyed) return

                    if (bean != null) {
                        // 是否强制销毁验证码
                        val captchaVerifyOut = bean.isCaptchaVerifyOut
                        if (captchaVerifyOut) {
                            // destroy() is wrapped so an exception cannot stop the error text
                            // below from being shown.
                            try {
                                Captcha.getInstance().destroy()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // 错误文本
                        val captchaVerifyOutText = bean.captchaVerifyOutText
                        if (!TextUtils.isEmpty(captchaVerifyOutText)) {
                            ToastHelper.showToast(captchaVerifyOutText.toString())
                        }
                    }
                }
            })

        // 摇一摇/摇钱树 红包
        mViewModel.redPacketTreeResult().observe(this,
            object : Observer<RedPackageBean?> {
                override fun onChanged(bean: RedPackageBean?) {
                    if (isDestroyed) return
                    if (bean != null) {
                        Analytics.get()
                            .logEvent(JlApp.instance, "hone_tree_receive")
                        onRedPackageReceived(bean)
                        onDialogDismissed()
                    }
                }
            })

        mViewModel.redPacketShakeResult().observe(this,
            object : Observer<RedPackageBean?> {
                override fun onChanged(bean: RedPackageBean?) {
                    if (isDestroyed) return
                    if (bean != null) {
                        Analytics.get().logEvent(
                            JlApp.instance,
                            "hone_yaoyiyao_receive"
                        )
                        onRedPackageReceived(bean)
                        onDialogDismissed()
                    }
                }
            })

        getAppViewModel().eventLive().observeInActivity(this,
            object : Observer<Boolean?> {
                override fun onChanged(b: Boolean?) {
                    // Only true triggers the reset. False or null are ignored. The home data is
                    // requested again afterwards.
                    if (b == true) {
                        runSecondaryAction()
                        setNewerDialogShown(false)
                        setRedRainLocked(true)
                        // 重新请求首页
                        mViewModel.loadHome()
                        onDialogDismissed()
                    }
                }
            })

        // 用户升级
        mViewModel.userUpgradeResult().observe(this,
            object : Observer<UserUpgradeBean> {
                override fun onChanged(bean: UserUpgradeBean) {
                    if (isDestroyed) return
                    if (bean.up_type == "1") {
                        // Upgrade type "1" is split three ways by money. An unbound account with
                        // money above 0 and below 0.3 (e.g. 0.2) goes to handleUpgradeBean. Any
                        // other positive amount (e.g. 0.5) goes to onUserUpgrade. Zero or less
                        // asks the server again with "1", "2".
                        if (bean != null && !bean.bind_zfb && bean.money > 0 && bean.money < 0.3) {
                            handleUpgradeBean(bean)
                            return
                        }
                        if (bean.money > 0) {
                            onUserUpgrade(bean)
                        } else {
                            mViewModel.requestUpgrade(
                                "1",
                                "2"
                            )
                        }
                    } else {
                        showRoleUpSuccess(bean)
                    }
                }
            })

        // 绑定手机号结果
        mViewModel.bindPhoneResult().observe(this,
            object : Observer<Boolean> {
                override fun onChanged(b: Boolean) {
                    if (isDestroyed) return

                    if (b) {
                        // The bean is marked bound before the popup closes and the pending action
                        // runs.
                        homeBean?.bind_phone = true

                        getWithdrawPopup()?.dismiss()

                        runPendingAction()
                    }
                }
            })

        mViewModel.takeEnergyResult().observe(this,
            object : Observer<TakeEnergyBean?> {
                override fun onChanged(bean: TakeEnergyBean?) {
                    if (isDestroyed) return

                    if (bean != null) {
                        // 状态 4：体力值不足
                        val status = bean.status
                        // A null status is passed on to onTakeEnergy.
                        if (status != null && status.toInt() == 4) {
                            ToastHelper.showToast("体力值不足")
                        } else {
                            onTakeEnergy(bean)
                        }
                    }
                }
            })
        mViewModel.eventbusResult().observe(this,
            EventbusObserver(
                this@AnswerHomeActivity
            )
        )
        mViewModel.firstLoadResult().observe(this, object : Observer<Boolean> {
            override fun onChanged(data: Boolean) {
                // A false value does nothing. Only true reloads the data.
                if (data) {
                    refreshData()
                }
            }

        })
    }

    companion object {
        val TAG: String = AnswerHomeActivity.javaClass.simpleName
    }

    /** 资金来源类型 */
    enum class MoneySource {
        UNKNOWN,
        NEWER_RED,
        NEWER_DOUBLE_RED,
        CRUSH_EGG
    }

}
