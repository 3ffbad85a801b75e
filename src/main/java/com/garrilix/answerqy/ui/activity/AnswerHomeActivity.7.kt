package com.garrilix.answerqy.ui.activity

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.binioter.guideview.GuideBuilder
import com.binioter.guideview.ucb1
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answerqy.R
import com.garrilix.answerqy.anim.AnimManager
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.guide.ComponentAnswerSignup
import com.garrilix.answerqy.guide.HomeGuideLayer
import com.garrilix.answerqy.ui.dialog.AnswerResultDialog
import com.garrilix.answerqy.ui.dialog.ChangeSuccessDialog
import com.garrilix.answerqy.ui.dialog.UserInfoDialog
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.helper.txauth.TxUpgradeHelper
import com.garrilix.common.network.NetworkCallback
import com.garrilix.common.update.UpdateHelper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ActivityCallback
import unnamed.AdCallback
import unnamed.CacheUtils
import unnamed.DelayedTask
import unnamed.DensityUtils
import unnamed.LogUtil
import unnamed.LoginChecker
import unnamed.PrefStore
import unnamed.RouteNavigator
import unnamed.StatusBarHelper
import unnamed.StatusBarUtils
import unnamed.ThreadUtils
import unnamed.TimeFormatter
import unnamed.AppConfig

/**
 * 答题青云首页
 */
@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(), NetworkCallback,
    AdCallback, ActivityCallback {

    companion object{
        /**
         * Evaluated inside the companion object, so javaClass is the companion's own class rather
         * than the activity's.
         */
        private val TAG = javaClass.simpleName

        fun getTag():String{
            return TAG
        }
    }

    private var hasPendingAction = false

    private var guideShown = false
    private var cqpShown = false
    private var adShown2 = false
    private var dialogShown = false

    private var updateHelper: UpdateHelper? = null
    private var txUpgradeHelper: TxUpgradeHelper? = null
    private var adPresenter: BestInterFullRewardAdPresenter? = null

    private var animManager: AnimManager? = null
    private var flyAnimManager: AnimManager? = null
    private var animManager2: AnimManager? = null
    private var tipPopup: BasePopupView? = null
    private var bindPopup: BasePopupView? = null
    private var energyPopup: BasePopupView? = null
    private var alipayPopup: BasePopupView? = null
    private var bottomPopup: BasePopupView? = null
    private var bottomPopup2: BasePopupView? = null
    private var popupView: BasePopupView? = null
    private var rewardPopup: BasePopupView? = null
    private var guideView: ucb1? = null
    private var userInfoDialog: UserInfoDialog? = null
    private var countDownTimer: CountDownTimer? = null
    private var countDownTimer3: CountDownTimer? = null
    private var autoTimer: CountDownTimer? = null
    private var nextTimer: CountDownTimer? = null
    private var btnScaleAnim: Animation? = null
    private var eggOffset = 0f
    private val startTime = 0L
    private var counter = 0

    private var homeBean: AnswerHomeBean? = null

    @Autowired(name = "newer_red_pocket_money") @JvmField var newerRedPocketMoney: String = ""
    @Autowired(name = "newer_red_pocket_did") @JvmField var newerRedPocketDid: String = ""

    private var needsRefresh = false

    private fun loadData() {
        val dialog = ChangeSuccessDialog(this)
        XPopup.Builder(this).apply {
            ᚫ(false)
            ᤖ(false)
        }.asCustom(dialog)
        dialog.ᖿ()
    }

    /**
     * The argument is CountDownTimer's total duration in milliseconds; ticks arrive every 1000 ms.
     */
    private fun startShakeCountdown(seconds: Long) {
        // Any running countdown is cancelled first, so only one timer ever writes to tvShake.
        cancelRedRainTimer()
        countDownTimer3 = object : CountDownTimer(seconds, 1000) {
            override fun onTick(ms: Long) {
                // The timer can outlive the activity; this guard stops binding writes after
                // destroy.
                if (isDestroyed) return
                // Remaining milliseconds become whole seconds, e.g. 59999 ms formats as 59.
                mDatabind.includeHomeBottomBar.tvShake.text = TimeFormatter.format(ms / 1000)
            }

            @SuppressLint("SetTextI18n")
            override fun onFinish() {
                if (isDestroyed) return
                mDatabind.includeHomeBottomBar.tvShake.text = "剩余${homeBean?.shake_num}次"
                cancelRedRainTimer()
                onDialogDismissed()
            }
        }
        countDownTimer3?.start()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showChallengeResultDialog(status: Int) {
        // The previous result popup is closed first, so alipayPopup always refers to the newest
        // dialog.
        if (alipayPopup != null && alipayPopup!!.ᤄ()) alipayPopup?.ᡑ()
        val dialog = AnswerResultDialog(
            this,
            status,
            mViewModel.resultData.value,
            action = { type ->
                if (type == 1) {
                    showRedPacketTips()
                } else if (type == 0) {
                    mViewModel.retry()
                }
            })
        createPopupBuilder().asCustom(dialog)
        alipayPopup = dialog
        alipayPopup?.ᖿ()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun playFlyAnim(animTargetView: View?) {
        // Without login readiness or a target view nothing runs, including the end callback below.
        if (LoginChecker.isLoggedInAndReady() && animTargetView != null) {
            // Built once and reused, so the target and end views are fixed by the first call;
            // later calls with another view still animate the first one.
            if (flyAnimManager == null) {
                flyAnimManager = AnimManager.Builder().apply {
                    setActivity(this@AnswerHomeActivity)
                    setDuration(600)
                    setModule(AnimManager.AnimModule.SMALL)
                    setTargetView(animTargetView)
                    setFlyEndView(mDatabind.includeHomeBottomBar.ivTarget)
                    setListener(object : AnimManager.AnimListener {
                        override fun onAnimStart(animManager: AnimManager) {

                        }

                        // The tx flag and pending work run only after the fly animation has ended.
                        override fun onAnimEnd(animManager: AnimManager) {
                            flyAnimManager?.reset()
                            setTxFlag(true)
                            triggerPending()
                        }
                    })
                    setImageUrl("animImgUrl")
                }.build()
            }
            flyAnimManager?.start()
        }
    }

    private fun postDelayedRefresh(delayMs: Long) {
        // resumeAnimation runs on the UI thread after delayMs, with no destroyed check.
        ThreadUtils.runOnUiThreadDelayed(DelayedTask { resumeAnimation() }, delayMs)
    }

    private fun runLaterRefresh() {
        if (isDestroyed) return
        val saGuideToHome = PrefStore.getBoolean(
            "KEY_ANSWER_HOME_GUIDE", false
        )
        // The guide shows at most once; both exit paths persist this flag.
        if (saGuideToHome) return
        if (guideView != null) return
        guideView?.ಱ()
        mDatabind.includeHomeBottomBar.apply {
            // The bottom bar swaps views so the guide highlights ivGoAnswer; both exits swap them
            // back.
            lavClassicAnswer.invisible()
            ivGoAnswer.visible()
        }
        val goAnswerToHomeGuide = GuideBuilder().apply {
            ᦆ(mDatabind.includeHomeBottomBar.ivGoAnswer)
            ᇂ(180)
            ݷ(true)
            ݾ(DensityUtils.dpToPx(11))
            Ꮎ(false)
            ಱ(false)
            ࢬ(object : GuideBuilder.u100b {
                override fun onShown() {}
                override fun onDismiss() {
                    mDatabind.includeHomeBottomBar.apply {
                        lavClassicAnswer.visible()
                        ivGoAnswer.invisible()
                    }
                    PrefStore.putBoolean("KEY_ANSWER_HOME_GUIDE", true)
                    // The two exits differ only in the value passed to setSkipAnswerBack.
                    setSkipAnswerBack(false)
                    onViewClick2(mDatabind.includeTopBar.ivSkip)
                }

                override fun ဋ() {
                    mDatabind.includeHomeBottomBar.apply {
                        lavClassicAnswer.visible()
                        ivGoAnswer.invisible()
                    }
                    PrefStore.putBoolean("KEY_ANSWER_HOME_GUIDE", true)
                    setSkipAnswerBack(true)
                    onViewClick2(mDatabind.includeTopBar.ivSkip)
                }

                override fun ދ() {}
            })
            ދ(HomeGuideLayer())
        }.ဋ()
        guideView = goAnswerToHomeGuide
        goAnswerToHomeGuide?.Ꮎ(this@AnswerHomeActivity)
    }

    private fun initStatusBar() {
        StatusBarUtils.setTranslucent(this)
        StatusBarHelper.setHeight(mDatabind.flStatusBar, StatusBarUtils.getStatusBarHeight(this))
    }

    private fun initSignupAnimation() {
        val repeat = AnimationUtils.loadAnimation(this, R.anim.btn_scale_anim)
        btnScaleAnim = AnimationUtils.loadAnimation(this, R.anim.btn_scale_anim)
        mDatabind.stvNoSignup.setAnimation(repeat)
    }

    private fun showSignupGuide():Boolean{
        if (isDestroyed) return false
        // A null config or userData makes this comparison false, so the pref check still decides.
        if (AppConfig.config?.userData?.isNew == 0) {
            return false
        }
        // isNew is cleared before the pref check, so later calls return false even when the guide
        // never showed.
        AppConfig.config?.userData?.isNew = 0
        val newerGuideShown = PrefStore.getBoolean("KEY_ANSWER_SIGNUP_GUIDE", false)
        if (newerGuideShown) {
            return false
        }
        val clNoSignup = mDatabind.clNoSignup
        val component = ComponentAnswerSignup(clNoSignup)
        val builder = GuideBuilder().apply {
            ᦆ(clNoSignup)
            ᇂ(180)
            Ꮎ(true)
            ࠉ(true)
            ᚫ(0)
            ݷ(true)
            ࢬ(object : GuideBuilder.u100b {
                override fun onShown() {}
                // Only this exit also calls onRewardAdFailed; the ဋ exit just persists the flag.
                override fun onDismiss() {
                    clNoSignup.visible()
                    PrefStore.putBoolean("KEY_ANSWER_SIGNUP_GUIDE", true)
                    onRewardAdFailed()
                }

                override fun ဋ() {
                    clNoSignup.visible()
                    PrefStore.putBoolean("KEY_ANSWER_SIGNUP_GUIDE", true)
                }

                override fun ދ() {}

            })
            ދ(component)
        }.ဋ()
        // The component's own action also persists the flag, calls ঽ(false) on the guide and
        // retries.
        component.callback = {
            PrefStore.putBoolean("KEY_ANSWER_SIGNUP_GUIDE", true)
            builder.ঽ(false)
            mViewModel.retry()
        }
        builder.Ꮎ(this@AnswerHomeActivity)
        // True only when the guide was actually started.
        return true
    }

    private fun showUserInfoDialog(userName: String, titleInfo: String?) {
        if (isDestroyed) return
        if (!LoginChecker.isLoggedIn()) {
            return
        }
        // The dialog is created once and shown again only when not already showing; the callback
        // is replaced on every call.
        if (userInfoDialog == null) {
            userInfoDialog = UserInfoDialog.newInstance()
            userInfoDialog?.show(supportFragmentManager, userName, "UserInfoDialog")
        } else if (!userInfoDialog!!.isShow) {
            userInfoDialog?.show(supportFragmentManager, userName, "UserInfoDialog")
        }
        userInfoDialog?.setCallback(object : UserInfoCallback(titleInfo) {
            override fun onActionClicked() {
                dismiss()
            }
        })
    }

    private fun clearCacheIfLarge() {
        try {
            val cache = CacheUtils.getCacheSize(this)
            LogUtil.d(TAG, "cache==$cache")
            // Clears only when the reported size exceeds 120, in getCacheSize's unit; any
            // exception is printed and ignored, so cache trouble never stops the screen.
            if (cache > 120) {
                CacheUtils.clearCache(this)
                LogUtil.d(TAG, "cache==" + CacheUtils.getCacheSize(this))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun goMessageAuth() {
        RouteNavigator.navigate(
            "/b_common/MessageAuthActivity")
    }
}
