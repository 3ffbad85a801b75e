package com.garrilix.answerqy.ui.activity

import android.os.CountDownTimer
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.RenderMode
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.binioter.guideview.ucb1
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answerqy.anim.AnimManager
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.ui.dialog.NewSetupDialog
import com.garrilix.answerqy.ui.dialog.NewerRedPocketDialog
import com.garrilix.answerqy.ui.dialog.RandomRedPackDialogFragment
import com.garrilix.answerqy.ui.dialog.ShowRedPackDialogFragment
import com.garrilix.answerqy.ui.dialog.UserInfoDialog
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.event.AdEvent
import com.garrilix.common.helper.txauth.TxUpgradeHelper
import com.garrilix.common.network.NetworkCallback
import com.garrilix.common.update.UpdateHelper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.CaptchaListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ActionTracker
import unnamed.ActivityCallback
import unnamed.AdCallback
import unnamed.AdListener
import unnamed.AppConfig
import unnamed.Analytics
import unnamed.DensityUtils
import unnamed.HomeManager
import unnamed.HomeTaskHelper
import unnamed.LogUtil
import unnamed.LoginChecker
import unnamed.ScreenUtils2
import unnamed.TimeFormatter
import com.garrilix.common.app.JlApp

@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(),
        NetworkCallback, AdCallback, ActivityCallback {

    companion object {
        val TAG: String = javaClass.simpleName
    }

    private var isAnswering = false
    private var exitDialogShown = false
    private var homeBean: AnswerHomeBean? = null
    private var bindPopup: BasePopupView? = null
    private var recordHintPopup: BasePopupView? = null
    private var btnScaleAnim: Animation? = null
    private var zsyAwardPopup: BasePopupView? = null
    private var collectWithDrawSuc = false
    private var treeCountDownTimer: CountDownTimer? = null
    private var collectZnsjSuc = false
    private var bottomPopup2: BasePopupView? = null
    private var dialogShow = false
    private var cqpShow = false
    private var randomRedPackFragment: RandomRedPackDialogFragment? = null
    private var userInfoDialog: UserInfoDialog? = null
    private var isWithdrawing = false
    private var countDown1: CountDownTimer? = null
    private var adShow = false
    private var hasPendingAction = false
    private var tipPopup: BasePopupView? = null
    private var tipPopup0: BasePopupView? = null
    private var openADSuccess = false
    private var bubbleTimer: CountDownTimer? = null
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var toSignIn = false
    private var eggTimer: CountDownTimer? = null
    private var captchaListener: CaptchaListener? = null
    private var dialogShown = false
    private var eggOpenable = false
    private var answerAnimManager: AnimManager? = null
    private var guideView: ucb1? = null
    private var bottomPopup: BasePopupView? = null
    private var guideShowIndex: Int = 0
    private var countDownTimer: CountDownTimer? = null
    private var eggPopup: BasePopupView? = null
    private var bestInterFullRewardAdPresenter: BestInterFullRewardAdPresenter? = null
    private var showRedPackFragment: ShowRedPackDialogFragment? = null
    private var alipayPopup: BasePopupView? = null
    private var currentMoney = 0f
    private var eggAnimManager: AnimManager? = null
    private var isFirstShowGuide = false
    private var cashTipPopup: BasePopupView? = null
    private var exitPopup: BasePopupView? = null
    private var countDownTimer3: CountDownTimer? = null
    private var lastClickAnswerTime: Long = 0
    private var dailyGold: SignInDataHomeBean.DailyGold? = null
    private var userExitPopupEgg = false
    private var homeTaskHelper: HomeTaskHelper? = null
    private var updateHelper: UpdateHelper? = null
    private var interFullSinglePresenter: InterFullSinglePresenter? = null
    private var txUpgradeHelper: TxUpgradeHelper? = null
    private var roleAnimManager: AnimManager? = null

    @JvmField
    @Autowired(name = "newer_red_pocket_money")
    var newerRedPocketMoney = ""

    @JvmField
    @Autowired(name = "newer_red_pocket_did")
    var newerRedPocketDid = ""

    private var isFirstRequest = true
    private var canShowRedPacket = true
    private var hasGetAward: Int = -1
    private var isGetRedInFirstApp = true

    /**
     * 23 * 1000L is 23 000 ms, computed as a Long.
     */
    private val mStart = 23 * 1000L

    /** 金蛋倒计时结束后显示金蛋 */
    private val eggCountDownRunnable = Runnable {
        if (isDestroyed) return@Runnable
        // Zeroing the countdown lets later reads of homeBean treat the egg as ready.
        homeBean?.egg_count_down_time = 0L
        mDatabind.lavCruchEgg.visible()
        onEggCountDownFinish()
    }

    /**
     * 广告开关
     * */
    private val adSwitch: Boolean =
        JlApp.getApp().isAdBlocked() || AppConfig.mAppConfigBean.adCqpSwitch == 0

    private fun showFullScreenAd(from: Int) {
        FullScreenPresenter.getInstance(this).show(this, from, object : AdListener {
            override fun onAdResult(type: Int) {
                // Type 1102 reports "0","2", a full-screen show reports "1","1"; any other type is
                // ignored.
                if (type == 1102) {
                    mViewModel.reportAdShow("0", "2")
                } else if (type == AdEvent.FULL_SCREEN_AD_SHOW) {
                    LogUtil.d("Test-", "showFullAd=插全屏回调")
                    mViewModel.reportAdShow("1", "1")
                }
            }
        })

    }

    private fun startRoleUpAnim() {
        ActionTracker.trackRoleUp()
        mDatabind.lavRoleUp.apply {
            this.setRenderMode(RenderMode.AUTOMATIC)//设置渲染模式
            repeatCount = 0//设置重复次数
            playAnimation()//播放动画
        }
        mDatabind.lavRoleUp2.apply {
            this.setRenderMode(RenderMode.AUTOMATIC)//设置渲染模式
            repeatCount = 0//设置重复次数
            playAnimation()//播放动画
        }
        // Shrinks the role to 30% around its centre; 500 ms with one REVERSE repeat makes 1000 ms
        // in all, matching the delay below.
        val zsAnim = ScaleAnimation(
                1f,
                0.3f,
                1f,
                0.3f,
                mDatabind.ivGradeRole.width / 2f,
                mDatabind.ivGradeRole.height / 2f
        ).apply {
            this.fillBefore = true
            this.duration = 500
            this.repeatMode = Animation.REVERSE
            this.repeatCount = 1
        }
        mDatabind.ivGradeRole.startAnimation(zsAnim)
        // Runs in lifecycleScope, so onRoleUpFinished is skipped if the activity is destroyed
        // within the second.
        lifecycleScope.launch {
            delay(1000)
            onRoleUpFinished()
        }
    }

    private fun showSetupDialog() {
        if (isDestroyed) return

        // Leaves 40 dp of screen width free: a 1080 px screen at density 3 gives a 960 px maximum.
        createPopupBuilder().maxWidth(ScreenUtils2.getScreenWidth(this) - DensityUtils.dp2px(40))
                .asCustom(NewSetupDialog(this, mViewModel) {
            newOnClick("3")
        }).apply {
            eggPopup = this
            show()
        }
    }

    private fun showRandomRedPack() {
        if (isDestroyed) return
        // Random red packs are offered only to logged-in users.
        if (!LoginChecker.isLogin()) return
        // The fragment is reused across calls, while the listener is set again each time and
        // replaces the previous one.
        if (randomRedPackFragment == null) {
            randomRedPackFragment = RandomRedPackDialogFragment.newInstance()
        }
        randomRedPackFragment?.setListener(object : RandomRedPackDialogFragment.Listener {
            override fun onTimeOut() {

            }

            override fun onReward() {
                playRewardVideo(
                    RewardVideoParam().apply {
                        type = 13000
                        position = AdEvent.POSITION_RANDOM_RED_PACK
                    }
                )
            }
        })
        // Shows only when not already showing, so repeated calls never stack a second dialog; a
        // null fragment makes this false and nothing is shown.
        if (randomRedPackFragment?.isShowing() == false) {
            randomRedPackFragment?.apply {
                show(
                    supportFragmentManager,
                    TAG,
                    "摇一摇，获得现金红包",
                    true
                )
            }
        }
    }


    /**
     * 新人红包弹窗
     * @return 是否弹出
     */
    private fun checkShowNewerRedPocketDialog(): Boolean {
        val userInfo = AppConfig.mAppConfigBean?.user_data
        // A popup is shown only when user_data exists, isNew is not 0 and money is set; a null
        // user_data fails the money check.
        if (userInfo != null && userInfo.isNew == 0) {
            return false
        }
        // This check also lets userInfo be used as non-null below.
        if (userInfo?.money == null) {
            return false
        }

        Analytics.getInstance().onEvent(JlApp.APP_NAME, "home_newhongbao_view")

        val builder = XPopup.Builder(this)
        builder.ݮ(false)
        builder.ދ(0)
        // This flag and the one two lines down are true only when nuser_red_switch is 2 or 3.
        builder.ᚫ(userInfo.nuser_red_switch == 2 || userInfo.nuser_red_switch == 3)
        builder.ᙷ(true)
        builder.ᤖ(userInfo.nuser_red_switch == 2 || userInfo.nuser_red_switch == 3)
        val popup = NewerRedPocketDialog(
            this
        ) { isShowAd: Boolean ->
            if (isShowAd) {
                onNewerRedPacketResult(true)
                mViewModel.loadNewerRedPacket()
            } else {
                onRewardAdFailed()
            }
        }
        builder.asCustom(popup)
        popup.show()
        return true
    }

    private fun reloadHome() {
        // Old state is released and the shared managers reset before this activity is attached
        // again, so the fresh state binds to it.
        releaseHome()
        HomeManager.getInstance().reset()
        ActionTracker.reset()
        HomeManager.getInstance().attach(this)
    }

    /** 树的倒计时，结束后显示提现提示 */
    private fun startTreeCountDown(millis: Long) {
        // Cancels any running tree timer first so only one ever runs; an old one would otherwise
        // still fire onFinish and flip the tip views.
        cancelTreeCountDown()
        // Ticks every 1000 ms, and onTick passes whole seconds: 65 400 ms left gives 65, since the
        // Long division drops the remainder.
        treeCountDownTimer = object : CountDownTimer(millis, 1000L) {
            override fun onFinish() {
                // Timer callbacks can arrive after the activity is destroyed, so the binding is
                // not touched then.
                if (isDestroyed) return
                mDatabind.tvTreeCountDown.gone()
                mDatabind.clTakeMoneyTip.visible()
                onTreeCountDownFinish()
            }

            override fun onTick(millisUntilFinished: Long) {
                if (isDestroyed) return
                mDatabind.tvTreeCountDown.text = TimeFormatter.formatSeconds(millisUntilFinished / 1000)
            }
        }
        treeCountDownTimer?.start()
    }

}
