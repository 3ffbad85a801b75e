/*
 * Runs the quiz home screen: each home-data response redraws the bars, money tree, egg and
 * challenge views and restarts their countdowns, and taps lead to answering, ads, withdrawals and
 * dialogs. Popups and ads are chained through handleHomeFlow, which starts at most one pending
 * step per call and relies on that step's dialog, ad or observer calling it again when it ends.
 * Server results arrive through the LiveData observers set up in initEventbus, and results from
 * other screens arrive through EventBus subscribers. A sign-in withdrawal keeps its entry in
 * dailyGold and runs checkWithdrawCondition again after each completed check.
 */
package com.garrilix.answerqy.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.RenderMode
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.binioter.guideview.GuideBuilder
import com.binioter.guideview.Guide
import com.bumptech.glide.Glide
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answerqy.R
import com.garrilix.answerqy.anim.AnimManager
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.guide.ComponentAnswerSignup
import com.garrilix.answerqy.guide.HomeGuideLayer
import com.garrilix.answerqy.ui.dialog.AliPayBindDialog
import com.garrilix.answerqy.ui.dialog.AnswerResultDialog
import com.garrilix.answerqy.ui.dialog.ChangeSuccessDialog
import com.garrilix.answerqy.ui.dialog.ExitAppDialog
import com.garrilix.answerqy.ui.dialog.GameTaskDialog
import com.garrilix.answerqy.ui.dialog.GradeDialog
import com.garrilix.answerqy.ui.dialog.HomeRtaWithdrawDialog
import com.garrilix.answerqy.ui.dialog.LifeOverDialog
import com.garrilix.answerqy.ui.dialog.LoginDialog
import com.garrilix.answerqy.ui.dialog.LimitedActivityDialog
import com.garrilix.answerqy.ui.dialog.NewSetupDialog
import com.garrilix.answerqy.ui.dialog.NewerDoubleRedPocketDialog
import com.garrilix.answerqy.ui.dialog.NewerRedPocketDialog
import com.garrilix.answerqy.ui.dialog.NewerSignInDialog
import com.garrilix.answerqy.ui.dialog.RandomRedPackDialogFragment
import com.garrilix.answerqy.ui.dialog.SelectWithdrawWayDialog
import com.quateto.shenguanji.dialog.ShowRedPackDialogFragment
import com.garrilix.answerqy.ui.dialog.UpgradeDialog
import com.garrilix.answerqy.ui.dialog.UserEnergyDialog
import com.quateto.shenguanji.dialog.UserInfoDialog
import com.garrilix.answerqy.ui.dialog.WithdrawSuccessDialog
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.CommonApp
import com.garrilix.common.app.JlApp
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.AnswerNewQYResultBean
import com.garrilix.common.bean.ExitAppBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.bean.SignInResultBean
import com.garrilix.common.bean.TakeDoubleRedBean
import com.garrilix.common.bean.TakeEnergyBean
import com.garrilix.common.bean.TakeRedPocketBean
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.bean.UserWithdrawResultBean
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.event.AdEvent
import com.garrilix.common.event.AnswerBackEvent
import com.garrilix.common.event.BindWxEvent
import com.garrilix.common.event.RefreshAnswerHomeEvent
import com.garrilix.common.event.UpgradeEvent
import com.garrilix.common.event.ReminderEvent
import com.garrilix.common.event.TaskContinueEvent
import com.garrilix.common.event.TaskDoneEvent
import com.garrilix.common.event.TaskEvent
import com.garrilix.common.event.UserVerityEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.helper.txauth.MessageAuthActivity
import com.garrilix.common.helper.txauth.TxUpgradeHelper
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.NetworkCallback
import com.garrilix.common.network.Status
import com.garrilix.common.text.RoundedColorSpan
import com.garrilix.common.update.UpdateHelper
import com.garrilix.common.web.WebActivity
import com.garrilix.common.web.WebViewActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import kotlin.Pair
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActionTracker
import unnamed.AlipayCallback
import unnamed.AdCallback
import unnamed.RewardVideoAdListener
import unnamed.AlipayHelper
import unnamed.AdListener
import unnamed.AdRequest
import unnamed.Analytics
import unnamed.AppConfig
import unnamed.AppConstants
import unnamed.AppInitializer
import unnamed.AppManager
import unnamed.BackPressHelper
import unnamed.CacheUtils
import unnamed.CalendarReminderManager
import unnamed.CalendarUtils
import unnamed.DelayedTask
import unnamed.DensityUtils
import unnamed.HomeManager
import unnamed.HomeTaskHelper
import unnamed.LevelBadges
import unnamed.LogUtil
import unnamed.LoginChecker
import unnamed.PermissionChecker
import unnamed.PermissionGuide
import unnamed.PhoneStateHelper
import unnamed.PhoneVerifyHelper
import unnamed.PrefStore
import unnamed.RouteNavigator
import unnamed.ScreenUtils
import unnamed.ShareHelper
import unnamed.SignInUtils
import unnamed.StatusBarHelper
import unnamed.StatusBarUtils
import unnamed.ThreadUtils
import unnamed.TimeFormatter
import unnamed.ToastUtil
import unnamed.UserHelper
import unnamed.UserIdManager
import unnamed.setOnViewClick

/**
 * 答题首页
 */
@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(),
        NetworkCallback, AdCallback, AlipayCallback {

    /**
     * Set to true before any tap that leaves for answering, the wheel or the wallet. The next
     * successful home response with no challenge time left clears it and checks the challenge
     * status again in updateHomeUi.
     */
    private var isAnswering = false
    /**
     * Keeps handleHomeFlow from offering the newer red pocket twice. The app-wide reload event
     * sets it back to false, so the step can run again after a reload.
     */
    private var newerRedPocketChecked = false
    /**
     * Latest home data. The homeResult observer writes it before updateHomeUi reads it, and it is
     * null until the first response with data. Several callbacks change fields on it in place
     * (bind_zfb, bind_phone, bmCgStatus), so the screen acts on the new state before the next
     * response replaces the whole bean.
     */
    internal var homeBean: AnswerHomeBean? = null
    private var bindPopup: BasePopupView? = null
    private var recordHintPopup: BasePopupView? = null
    private var btnScaleAnim: Animation? = null
    private var zsyAwardPopup: BasePopupView? = null
    private var collectWithDrawSuc = false
    /**
     * Non-null exactly while the money-tree wait runs. startTreeCountDown sets it,
     * cancelTreeCountDown clears it, and claimMoneyTree refuses the claim while it is set.
     */
    private var treeCountDownTimer: CountDownTimer? = null
    private var collectZnsjSuc = false
    private var limitedActivityPopup: BasePopupView? = null
    private var dialogShow = false
    private var cqpShow = false
    /**
     * Built on first use and reused. Each call to showRandomRedPack installs a fresh listener on
     * it before showing.
     */
    private var randomRedPackFragment: RandomRedPackDialogFragment? = null
    private var userInfoDialog: UserInfoDialog? = null
    private var isWithdrawing = false
    private var countDown1: CountDownTimer? = null
    private var adShow = false
    /**
     * Set after a successful sign-in withdrawal so that handleHomeFlow shows one home interstitial
     * while the config's isQiandao_cp is on. That step clears it again.
     */
    private var hasPendingAction = false
    private var doubleRedPocketPopup: BasePopupView? = null
    private var tipPopup0: BasePopupView? = null
    private var openADSuccess = false
    private var bubbleTimer: CountDownTimer? = null
    /**
     * Registered in onCreate because an activity-result launcher has to be registered before the
     * activity reaches STARTED. Whatever the user grants, the callback only asks txUpgradeHelper
     * to refresh, and that does nothing until the helper exists.
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * While true, the sign-in observer does not continue the popup chain. Picking an entry in the
     * sign-in dialog sets it back to false.
     */
    private var toSignIn = false
    private var eggTimer: CountDownTimer? = null
    /**
     * Built on the first captcha and reused. Its callbacks read dailyGold when they fire, so they
     * act on the entry picked last.
     */
    private var captchaListener: CaptchaListener? = null
    /**
     * Set only when handleBmCgStatus reports that it started a request or a dialog. A pass that
     * found nothing to do leaves it false, so the step is tried again on the next call to
     * handleHomeFlow.
     */
    private var bmCgChecked = false
    private var eggOpenable = false
    private var answerAnimManager: AnimManager? = null
    /**
     * showGoAnswerGuide returns while this holds a guide, so the go-answer guide is built at most
     * once per activity instance, on top of its saved preference.
     */
    private var guideView: Guide? = null
    private var bottomPopup: BasePopupView? = null
    private var guideShowIndex: Int = 0
    private var countDownTimer: CountDownTimer? = null
    private var setupOrExitPopup: BasePopupView? = null
    private var bestInterFullRewardAdPresenter: BestInterFullRewardAdPresenter? = null
    private var showRedPackFragment: ShowRedPackDialogFragment? = null
    private var challengeResultPopup: BasePopupView? = null
    private var currentMoney = 0f
    private var eggAnimManager: AnimManager? = null
    private var isFirstShowGuide = false
    private var cashTipPopup: BasePopupView? = null
    private var exitPopup: BasePopupView? = null
    private var shakeTimer: CountDownTimer? = null
    private var lastClickAnswerTime: Long = 0
    /**
     * The sign-in entry the user picked in the sign-in dialog. The withdrawal checks, the captcha,
     * the verify observers and the sign-in result all read it. Some of them clear its verify flags
     * in place, so the next run of checkWithdrawCondition passes that step.
     */
    private var dailyGold: SignInDataHomeBean.DailyGold? = null
    private var userExitPopupEgg = false
    private var homeTaskHelper: HomeTaskHelper? = null
    /**
     * Created on the first update check and reused afterwards.
     */
    private var updateHelper: UpdateHelper? = null
    private var interFullSinglePresenter: InterFullSinglePresenter? = null
    /**
     * Created by the first handleWithdrawUpgrade call. The other callers go through ?. and so do
     * nothing before that.
     */
    private var txUpgradeHelper: TxUpgradeHelper? = null
    private var roleAnimManager: AnimManager? = null

    /**
     * Filled by the router's injection from the route extra of the same name. handleHomeFlow
     * toasts a non-empty value once as a received amount and then empties it, so the amount is
     * shown one time.
     */
    @JvmField
    @Autowired(name = "newer_red_pocket_money")
    var newerRedPocketMoney = ""

    /**
     * The newer red pocket id from the route extra. The double red pocket prefers it over the view
     * model's value and empties it after the first use.
     */
    @JvmField
    @Autowired(name = "newer_red_pocket_did")
    var newerRedPocketDid = ""

    private var isFirstRequest = true
    private var hasGetAward: Int = -1
    private var isGetRedInFirstApp = true

    private val mStart = 23 * 1000L

    /** 金蛋倒计时结束后显示金蛋 */
    private val eggCountDownRunnable = Runnable {
        if (isDestroyed) return@Runnable
        // Zeroing the countdown in the current bean makes later reads treat the egg as ready,
        // until the next home response replaces the bean.
        homeBean?.egg_count_down_time = 0L
        mDatabind.lavCruchEgg.visible()
        startEggAnimation()
    }

    /**
     * 广告开关
     * */
    private val adSwitch: Boolean =
        JlApp.getApp().isAdBlocked() || AppConfig.mAppConfigBean.adCqpSwitch == 0

    /**
     * Shows the full-screen ad for from and reports how it went: result type 1102 reports ("0",
     * "2"), FULL_SCREEN_AD_SHOW reports ("1", "1"), and any other type reports nothing.
     * showUpgradeDialog calls it with AdEvent.WITHDRAW or with 1102.
     */
    private fun showFullScreenAd(from: Int) {
        FullScreenPresenter.getInstance(this).show(this, from, object : AdListener {
            override fun onAdResult(type: Int) {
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
        // Both role-up animations play once (repeat count 0), alongside the badge shrink below.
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
        // Shrinks the badge to 30% around its centre over 500 ms. One REVERSE repeat then grows it
        // back over another 500 ms, 1000 ms in all. The pivot comes from the view's current size,
        // so before layout it falls on the top-left corner.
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
        // The 1000 ms delay matches the two 500 ms halves of the scale animation. lifecycleScope
        // cancels the wait if the activity is destroyed first.
        lifecycleScope.launch {
            delay(1000)
            onRoleUpFinished()
        }
    }

    private fun showSetupDialog() {
        if (isDestroyed) return

        // Leaves 40 dp of screen width free: a 1080 px screen at density 3 gives a 960 px maximum.
        // A dismissed popup is destroyed, so it leaves the event bus (each call builds a new one).
        popupBuilder().maxWidth(ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(40)).isDestroyOnDismiss(true)
                .asCustom(NewSetupDialog(this, mViewModel) {
            // The settings row's own check passes "3". showUpdateDialog therefore posts an
            // UpgradeEvent even when no update exists, so the row can report that the version is
            // current.
            checkUpdateFromSetup("3")
        }).apply {
            setupOrExitPopup = this
            show()
        }
    }

    /**
     * Does nothing after destroy or while the user is logged out.
     */
    private fun showRandomRedPack() {
        if (isDestroyed) return
        if (!LoginChecker.isLogin()) return
        if (randomRedPackFragment == null) {
            randomRedPackFragment = RandomRedPackDialogFragment.newInstance()
        }
        // The reward path shows a rewarded video of type 13000 at the random-red-pack position. A
        // timeout does nothing.
        randomRedPackFragment?.setListener(object : RandomRedPackDialogFragment.Listener {
            override fun onTimeOut() {

            }

            override fun onReward() {
                showRewardAd(
                    RewardVideoParam().apply {
                        type = 13000
                        position = AdEvent.POSITION_RANDOM_RED_PACK
                    }
                )
            }
        })
        // Showing is skipped while the reused fragment is already up, so repeated shake taps do
        // not stack dialogs.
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
        // Returns false for a user the config marks as not new (isNew 0) or when no money is set.
        // Otherwise it shows the dialog and returns true, which makes handleHomeFlow stop at this
        // step.
        val userInfo = AppConfig.mAppConfigBean?.user_data
        if (userInfo != null && userInfo.isNew == 0) {
            return false
        }
        // The ?. test is also true for a null userInfo, so below this line userInfo is smart-cast
        // to non-null.
        if (userInfo?.money == null) {
            return false
        }

        Analytics.getInstance().onEvent(JlApp.APP_NAME, "home_newhongbao_view")

        val builder = XPopup.Builder(this)
        builder.hasStatusBarShadow(false)
        builder.offsetY(0)
        // Only nuser_red_switch 2 or 3 lets Back or an outside tap close the dialog. Any other
        // value keeps it open until the user chooses.
        builder.dismissOnBackPressed(userInfo.nuser_red_switch == 2 || userInfo.nuser_red_switch == 3)
        builder.isDestroyOnDismiss(true)
        builder.dismissOnTouchOutside(userInfo.nuser_red_switch == 2 || userInfo.nuser_red_switch == 3)
        // Choosing the ad sets isShowNewerRedPock and asks the view model for the newer red
        // packet. Declining hands control back to handleHomeFlow.
        val popup = NewerRedPocketDialog(
            this
        ) { isShowAd: Boolean ->
            if (isShowAd) {
                isShowNewerRedPock = true
                mViewModel.loadNewerRedPacket()
            } else {
                handleHomeFlow()
            }
        }
        builder.asCustom(popup)
        popup.show()
        return true
    }

    private fun reloadHome() {
        // Timers are cancelled first, so no old countdown writes to the views after the manager
        // and tracker are reset and reattached.
        releaseHome()
        HomeManager.getInstance().reset()
        ActionTracker.reset()
        HomeManager.getInstance().attach(this)
    }

    /** 树的倒计时，结束后显示提现提示 */
    private fun startTreeCountDown(millis: Long) {
        cancelTreeCountDown()
        // The wait counts down in 1 s ticks, each showing the whole seconds left; a next_live_time
        // of 90 arrives here as 90000 ms. On finish the countdown label gives way to the
        // take-money tip and the field is cleared, which lets claimMoneyTree accept the next tap.
        treeCountDownTimer = object : CountDownTimer(millis, 1000L) {
            override fun onFinish() {
                if (isDestroyed) return
                mDatabind.tvTreeCountDown.gone()
                mDatabind.clTakeMoneyTip.visible()
                cancelTreeCountDown()
            }

            override fun onTick(millisUntilFinished: Long) {
                if (isDestroyed) return
                mDatabind.tvTreeCountDown.text = TimeFormatter.formatSeconds(millisUntilFinished / 1000)
            }
        }
        treeCountDownTimer?.start()
    }

    /** What the pending RTA check is for: 1 the popup chain, 2 the Alipay money entry; -1 once answered. */
    internal var rtaCheckFor = 0

    /**
     * Makes handleHomeFlow's RTA query run at most once per activity instance.
     */
    private var rtaChecked = false
    /**
     * submitWithdraw sends "1" while this is false and "2" once it is true.
     */
    private var adReadyFlag = false
    /**
     * Makes handleHomeFlow show its home interstitial at most once per activity instance,
     * whichever of the two interstitial steps triggers it.
     */
    private var cqpShown = false
    private var autoPopupShown = false
    /**
     * Non-null while the red rain is not yet available. onRedRainClick refuses taps until
     * cancelRedRainTimer clears it.
     */
    private var redRainTimer: CountDownTimer? = null
    /**
     * During the accelerated life countdown, each tick lowers this by 2 while it is positive. Once
     * it is 0 or less, each tick asks for home data instead.
     */
    private var retryCount = 0
    private var popupView: BasePopupView? = null
    private var gameTaskPopup: BasePopupView? = null
    /**
     * Dismissed when the phone binding succeeds, just before the withdraw-way dialog opens.
     */
    private var dailyWithdrawPopup: BasePopupView? = null
    /**
     * Built once and reused by showWithdrawWayDialog.
     */
    private var withdrawWayPopup: BasePopupView? = null
    private var lifeTimer: CountDownTimer? = null
    private var animManager: AnimManager? = null
    private var animManager2: AnimManager? = null
    private var animManager3: AnimManager? = null

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showGameTaskDialog() {
        // The dialog is built once and cached in gameTaskPopup. Later calls reuse it, so its
        // callbacks read homeBean when clicked, not when the dialog was built.
        if (gameTaskPopup == null) {
            val builder = XPopup.Builder(this)
            builder.popupAnimation(PopupAnimation.TranslateFromBottom)
            builder.dismissOnBackPressed(false)
            builder.isDestroyOnDismiss(true)
            builder.maxWidth(ScreenUtils.getScreenWidth(this))
            // The first callback handles the answer action. Type 1 enrols in the challenge when
            // the status is 1 and opens answering otherwise; any other type goes through the lives
            // check. The second callback reloads the home data and flies energy on a true result.
            // The rest refresh tasks, shake, and open a non-empty praise URL after posting
            // TaskEvent(11, 1).
            val dialog = GameTaskDialog(
                this, mViewModel,
                { actionType ->
                    // actionType 为 1 时去答题
                    isAnswering = true
                    if (actionType == 1) {
                        val bean = homeBean
                        val bmCgStatus = bean?.bmCgStatus ?: 0
                        if (bean != null && bmCgStatus == 1) {
                            mViewModel.enrollBmCg()
                        } else {
                            startActivity(Intent(this@AnswerHomeActivity, AnswerQYActivity::class.java))
                        }
                    } else {
                        checkLivesAndAnswer()
                    }
                },
                { result ->
                    refreshHomeData()
                    if (result) playEnergyFlyAnim(mDatabind.gameTaskView)
                },
                { mViewModel.refreshTasks() },
                { onShakeClick() },
                { url ->
                    if (!TextUtils.isEmpty(url)) {
                        EventBus.getDefault().post(TaskEvent(11, 1))
                        val intent = Intent(this@AnswerHomeActivity, WebViewActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("Url", url)
                        bundle.putString("Title", "好评赚现金")
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                }
            )
            builder.asCustom(dialog)
            gameTaskPopup = dialog
        }
        gameTaskPopup?.show()
    }

    private fun showInterstitialAd() {
        // Waits 1.5 s before starting. adSwitch, computed once when the activity object was built,
        // skips the ad when ads are blocked or the config switch is 0. Otherwise the ad goes
        // through setInterPresenter, and the end of that ad starts the popup chain.
        ThreadUtils.runOnUiThreadDelayed(object : DelayedTask {
            override fun run() {
                if (adSwitch) return
                setInterPresenter(InterFullSinglePresenter.getInstance(this@AnswerHomeActivity))
            }
        }, 1500L)
    }

    private fun startRedRainCountdown(remainTime: Long) {
        // Any running countdown is cancelled first, so two timers never write the same label.
        cancelRedRainTimer()
        redRainTimer = object : CountDownTimer(remainTime, 1000L) {
            @SuppressLint("SetTextI18n")
            override fun onFinish() {
                if (isDestroyed) return
                // On finish the label shows the remaining count from the current bean and the
                // field is cleared, so onRedRainClick lets taps through again. The refresh then
                // brings the real count.
                mDatabind.includeHomeBottomBar.tvRedRain.text = "剩余" + homeBean?.rain_red_num + "次"
                cancelRedRainTimer()
                refreshHomeData()
            }

            override fun onTick(millisUntilFinished: Long) {
                if (isDestroyed) return
                mDatabind.includeHomeBottomBar.tvRedRain.text =
                    TimeFormatter.format(millisUntilFinished / 1000)
            }
        }
        redRainTimer?.start()
    }

    /**
     * Returns true when it started a request or a dialog, so handleHomeFlow stops there. Status 1
     * asks for challenge info when bm_count is above 0 and shows the limited-activity dialog
     * otherwise. Status 3 asks for challenge info only the first time, guarded by a saved flag
     * that updateHomeUi clears whenever the status is not 3. So two status-3 calls in a row return
     * true, then false.
     */
    private fun handleBmCgStatus(): Boolean {
        val bmCgStatus = homeBean?.bmCgStatus ?: 0
        if (homeBean != null && bmCgStatus == 1) {
            val count = homeBean!!.get_cg_info?.bm_count ?: 0
            if (count > 0) {
                mViewModel.requestCgInfo()
            } else {
                showLimitedActivityDialog()
            }
            return true
        }
        if (bmCgStatus == 3) {
            if (!PrefStore.getBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false)) {
                mViewModel.requestCgInfo()
                PrefStore.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
                return true
            }
        }
        return false
    }

    /**
     * Callbacks: refresh tasks; go to answering for taskType 1 (enrolling first when the status is
     * 1) or to the wallet otherwise; on close, clear isExitShow so a later exit result can show
     * the dialog again.
     */
    private fun showExitHomeDialog(bean: ExitAppBean) {
        val builder = popupBuilder()
        builder.maxWidth((ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(40)))
        val view = ExitAppDialog(this, bean,
            { mViewModel.refreshTasks() },
            { taskType ->
                // taskType 为 1 时去答题，否则前往钱包
                isAnswering = true
                if (taskType == 1) {
                    val homeData = homeBean
                    val bmCgStatus = homeData?.bmCgStatus ?: 0

                    if (homeData != null && bmCgStatus == 1) {
                        mViewModel.enrollBmCg()
                    } else {
                        startActivity(Intent(this@AnswerHomeActivity, AnswerQYActivity::class.java))
                    }
                } else {
                    RouteNavigator.navigate("/app/UserWalletActivity")
                }
            },
            { isExitShow = false }
        )
        builder.asCustom(view)
        // Each call builds a new exit dialog and setupOrExitPopup keeps only the latest, unlike the
        // cached gameTaskPopup.
        setupOrExitPopup = view
        if (!view.isShow()) {
            setupOrExitPopup?.show()
        }
    }

    /**
     * Used by the signed-up countdown. Nulling the field marks that no such timer runs.
     */
    private fun cancelCountdownTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * handleHomeFlow keeps asking for sign-in data until the sign-in observer sets this.
     */
    private var signInChecked = false
    private var isFirstLoad = false
    /**
     * Set before opening pages whose return should reload the home data. onResume refreshes once
     * and then clears it.
     */
    private var refreshOnResume = false
    /**
     * When true, the next updateHomeUi calls ActionTracker.onRefresh once and clears it.
     */
    private var needsRefresh = false
    private var challengeTimer: CountDownTimer? = null

    private var popupView2: BasePopupView? = null
    private var popupView3: BasePopupView? = null
    private var popupView4: BasePopupView? = null

    private var countDownTimer4: CountDownTimer? = null

    companion object {
        /**
         * Used as the fragment tag for the red-pack dialogs and as the log tag.
         */
        val TAG: String = AnswerHomeActivity::class.java.simpleName
    }

    private fun initEvent() {
        //刷新
        mDatabind.refreshLayout.setOnRefreshListener {
            // The spinner is stopped 3 s later, whatever happens to the request. Meanwhile the
            // content view reloads with the app id and page 1, and the home data is requested
            // again.
            mDatabind.root.postDelayed({
                if (isDestroyed) return@postDelayed
                mDatabind.refreshLayout.setRefreshing(false)
            }, 3000)
            mDatabind.contentView.loadData(AppConstants.appId.toString(), 1)
            refreshHomeData()
        }

        //设置
        mDatabind.ivSetup.setOnViewClick {
            showSetupDialog()
        }

        //支付宝入口
        mDatabind.ivAlipayMoneyEntry.setOnViewClick {
            showAlipayMoneyDialog()
        }
        //每日提现
        mDatabind.ivDailyWithdraw.setOnViewClick {
            // Clearing canShowRedPacket makes the sign-in observer skip its already-signed
            // shortcut. When sign-in data next arrives, it therefore leads to showSignInDialog
            // rather than back into the popup chain.
            canShowRedPacket = false
            mDatabind.lavDailyFingerGuide.gone()
            mViewModel.requestDailyWithdraw()
        }
        //联系客服
        mDatabind.ivFeedback.setOnViewClick {
            if (!LoginChecker.isLogin()) return@setOnViewClick
            // The page only opens once homeLiveData holds a value. The URL is read through
            // homeBean, which can be null, so the "Url" extra may be null.
            mViewModel.homeLiveData.value?.let {
                val intent = Intent(this, WebViewActivity::class.java)
                val bundle = Bundle()
                bundle.putString("Url", homeBean?.waiter_url)
                bundle.putString("Task", "Login")
                bundle.putString("Title", "客服反馈")
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
        // 任务图标
        mDatabind.includeHomeBottomBar.lavTask.setOnViewClick {
            // Logs the tap, posts TaskEvent(11, 0), then opens the cached task dialog.
            Analytics.getInstance().logEvent(CommonApp.appContext, "home_taskicon_click")
            EventBus.getDefault().post(TaskEvent(11, 0))
            showGameTaskDialog()
        }

        // 报名
        mDatabind.stvNoSignup.setOnViewClick {
            mViewModel.requestSignup()
        }
        // 去答题
        mDatabind.includeHomeBottomBar.ivGoAnswer.setOnViewClick {
            isAnswering = true
            // A missing home bean, live object or lives count counts as zero lives. Until home
            // data arrives, the click therefore requests a refill instead of going to
            // playFlyAnim.
            val noLives = (homeBean?.live?.lives ?: 0) <= 0
            if (noLives) mViewModel.requestLifeRefill() else playFlyAnim(mDatabind.includeHomeTopBar.lifeView)
        }
        // 经典答题
        mDatabind.includeHomeBottomBar.lavClassicAnswer.setOnViewClick {
            isAnswering = true
            val noLives = (homeBean?.live?.lives ?: 0) <= 0
            if (noLives) mViewModel.requestLifeRefill() else playFlyAnim(mDatabind.includeHomeTopBar.lifeView)
        }
        // 升级
        mDatabind.includeHomeBottomBar.tvBtnUpgrade.setOnViewClick {
            showUpgradeDialog()
        }
        // 报名
        mDatabind.stvSignup.setOnViewClick {
            // Status 2 resumes the running challenge and status 4 starts the withdrawal through
            // the phone check. Any other status ignores the tap.
            if (homeBean?.bmCgStatus == 2) {
                isAnswering = true
                startActivity(Intent(this, AnswerQYActivity::class.java))
                return@setOnViewClick
            }
            if (homeBean?.bmCgStatus == 4) {
                checkBindPhone()
                return@setOnViewClick
            }
        }
        //领钱
        mDatabind.ivTakeMoney.setOnViewClick {
            claimMoneyTree()
        }

        //摇一摇
        mDatabind.includeHomeBottomBar.lavShake.setOnViewClick {
            onShakeClick()
        }

        mDatabind.includeHomeBottomBar.lavRedRain.setOnViewClick {
            onRedRainClick()
        }

        // 幸运大抽奖按钮
        mDatabind.includeHomeBottomBar.lavRotate.setOnViewClick {
            // isAnswering is set here too, so the next successful home response with no challenge
            // time left checks the challenge status again.
            Analytics.getInstance().logEvent(CommonApp.appContext, "home_zhuanpanicon_click")
            isAnswering = true
            RouteNavigator.navigate("/app/LotteryActivity")
        }

        //注销
        mDatabind.ivAppLogo.setOnViewClick {
            (homeBean?.userProfile)?.let {
                // Opens only when the home data holds a user profile. A null name becomes an empty
                // string, and zhu_xiao_url is handed on for the dialog's action callback.
                showUserInfoDialog(
                    it.uname ?: "",
                    homeBean?.zhu_xiao_url
                )
            }
        }

        //登录
        mDatabind.ivLogin.setOnViewClick {
            triggerShowBind()
        }

        //钱包
        mDatabind.includeHomeTopBar.toTxIv.setOnViewClick {
            isAnswering = true
            RouteNavigator.navigate("/app/UserWalletActivity")
        }
        // 增加生命
        mDatabind.includeHomeTopBar.ivAddLife.setOnViewClick {
            showUserEnergyDialog()
        }
        //段位
        mDatabind.ivGradeRole.setOnViewClick {
            showGradeDialog()
        }
        mDatabind.ivGradeRoleTip.setOnViewClick {
            showGradeDialog()
        }
        mDatabind.ivLookPictureGuess.setOnViewClick(PictureGuessClick)
        mDatabind.ivGetMoneyIdentifyWords.setOnViewClick(IdentifyWordsClick)
        mDatabind.lavCruchEgg.setOnViewClick(CrushEggClick(this))
    }

    private var energyPending = false
    private var userEnergyPopup: BasePopupView? = null
    private var adPresenter: BestInterFullRewardAdPresenter? = null
    /**
     * Remaining millis for the accelerated life countdown only. The normal mode reads the timer's
     * own value.
     */
    private var lifeMillisLeft: Long = 0
    /**
     * Set when the withdraw-success dialog closes with close = true. handleHomeFlow's timed
     * interstitial step runs only while this is true.
     */
    private var cqpEnabled = false
    private var interstitialPresenter: InterFullSinglePresenter? = null
    private var firstLoadDone = false
    /**
     * Set by handleHomeFlow when it asks for sign-in data. While true, the sign-in observer
     * continues the chain instead of showing the dialog when today's entry is already signed, and
     * the observer clears it on first use.
     */
    private var canShowRedPacket = false
    private val startTime = 1767628800 * 1000L
    private val destroyedFlag = false

    /**
     * Runs the chain's last step 2 s later on the main thread. With msg "" showUpdateDialog only
     * speaks when an update exists.
     */
    private fun showUpdateDelayed(msg: String) {
        mDatabind.root.postDelayed({ showUpdateDialog(msg) }, 2000)
    }

    /**
     * Every home reload goes through here. The response comes back through the homeResult observer
     * and updateHomeUi.
     */
    private fun refreshHomeData() = mViewModel.refreshHome()

    /**
     * Used by the start-up ad and by three handleHomeFlow steps. Every end of the ad calls
     * handleHomeFlow, so each step marks itself done before calling this; otherwise the returning
     * call would pick the same step and show the ad again.
     */
    private fun showHomeInterstitial() {
        if (isDestroyed) return
        if (interstitialPresenter == null) {
            interstitialPresenter = InterFullSinglePresenter.getInstance(this)
        }
        // Timeout, failure and close all route to handleHomeFlow, so the flow continues the same
        // way however the ad ends.
        interstitialPresenter?.showAd(1104, object : AdListener {
            override fun onAdTimeout(i: Int) {
                Log.e("gaohua", "ad-time-out:---")
                handleHomeFlow()
            }

            override fun onAdFail(i: Int) {
                Log.e("gaohua", "ad-fail:---")
                handleHomeFlow()
            }

            override fun onAdClose(i: Int) {
                Log.e("gaohua", "ad-close:---")
                handleHomeFlow()
            }
        }, this)
    }

    /**
     * btnType 0, 1 and 2 come from the sign-in path (the calendar value) and log the sign-in
     * success view. btnType 3 comes from the upgrade withdrawal. txType is passed on to the
     * dialog.
     */
    private fun showWithdrawSuccessDialog(money: String, btnType: Int, txType: Int) {
        // 到账成功展示
        if (btnType == 0 || btnType == 1 || btnType == 2) {
            Analytics.getInstance().onEvent(JlApp.instance, "home_finshtixiansignin_view")
        }
        // The shadow colour is black at alpha 0xcc, about 80% opaque.
        val builder = popupBuilder().maxWidth(ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(40)).shadowBgColor((Color.parseColor("#cc000000")))
        // Closing with close = false continues the chain. Closing with close = true enables the
        // timed interstitial step and asks for calendar permission with request code 39321, whose
        // result arrives in onRequestPermissionsResult. For btnType 3 the state update ("1", "2")
        // is sent either way.
        val dialog = WithdrawSuccessDialog(this, money, btnType, txType) { close ->
            if (!close) {
                handleHomeFlow()
            } else {
                cqpEnabled = close
                CalendarReminderManager().requestCalendarPermission(39321, this, true)
            }
            if (btnType == 3) mViewModel.updateState("1", "2")
        }
        builder.asCustom(dialog)
        dialog.show()
    }

    private fun updateCountdownText(countDown: Long?) {
        // A null countdown is shown as 0. The span offsets below need the text to be at least 13
        // characters long, because setSpan throws for offsets past the end.
        val text = "倒计时 ${TimeFormatter.formatCountdown(countDown ?: 0)}"
        val spannable = SpannableString(text)
        // The "倒计时 " prefix takes indices 0–3, so every span offset counts from index 4, the first
        // character of the "D天HH:mm:ss" time. Indices 5 (天), 8 and 11 (the colons) stay unmarked,
        // and the last span runs to the end.
        spannable.setSpan(RoundedColorSpan(), 4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(RoundedColorSpan(), 6, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(RoundedColorSpan(), 7, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(RoundedColorSpan(), 9, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(RoundedColorSpan(), 10, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(RoundedColorSpan(), 12, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(RoundedColorSpan(), 13, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        mDatabind.tvActivityCountdown.text = spannable
    }

    /** [submit] false only offers the money to the helper, for the withdraw dialog's buttons. */
    private fun handleWithdrawUpgrade(data: UserUpgradeBean?, submit: Boolean = true) {
        // One helper is reused, but its callback is replaced on every call, so the latest caller's
        // handling applies. Code 1 shows the success dialog, 2 reloads, 3 opens SMS auth or asks
        // for permission, 4 opens the Alipay withdraw dialog, and 5 marks Alipay bound.
        if (txUpgradeHelper == null) txUpgradeHelper = TxUpgradeHelper(this)
        txUpgradeHelper?.setCallback { code, value ->
            when (code) {
                1 -> {
                    // The value is cast to UserWithdrawResultBean, so a code 1 with any other
                    // payload throws ClassCastException. txType 2 is shown as 0 and every other
                    // value as 1.
                    val b = value as UserWithdrawResultBean
                    // 到账成功展示
                    showWithdrawSuccessDialog(b.money.toString(), 3, if (b.txType == 2) 0 else 1)
                    // 到账成功弹窗展示
                    Analytics.getInstance().onEvent(JlApp.instance, "home_upgradetxsuccessful_view")
                }

                2 -> {
                    refreshHomeData()
                }

                3 -> {
                    // The auth screen opens only when the permission check passes. Otherwise the
                    // permission is asked for, and its result tries the withdrawal again.
                    if (PermissionChecker.check(this)) {
                        val intent = Intent(this, MessageAuthActivity::class.java)
                        intent.putExtra("position", AdEvent.UPGRADE_WITHDRAW)
                        startActivity(intent)
                    } else permissionLauncher?.launch(arrayOf(Manifest.permission.READ_PHONE_STATE))
                }

                4 -> {
                    // Code 4 likewise needs a UserUpgradeBean payload. Its money opens the Alipay
                    // withdraw dialog.
                    val b = value as UserUpgradeBean
                    showWithdrawDialog(b.money.toFloat())
                }

                5 -> {
                    // Marks the current bean as Alipay-bound until the next home response.
                    homeBean?.bind_zfb = true
                }
            }
        }
        // The click event is logged on both paths, including the offer-only call from the upgrade
        // observer.
        if (submit) txUpgradeHelper?.startWithdraw(data) else txUpgradeHelper?.offer(data)
        Analytics.getInstance().onEvent(JlApp.instance, "home_upgradepop_cashout_click")
    }

    /**
     * Phone verification starts with the READ_PHONE_STATE permission. PhoneStateHelper takes over
     * once the permission is held or once the request with code 1000 returns.
     */
    private fun verifyPhone() {
        if (isDestroyed) return
        requestPhoneStatePermission()
    }

    private fun showGradeDialog() {
        val b = popupBuilder().maxWidth((ScreenUtils.getScreenWidth(this)))
        val dlg = GradeDialog(this, mViewModel)
        b.asCustom(dlg); dlg.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showUserEnergyDialog() {
        // 移除旧弹窗，防止出现两个弹窗
        if (userEnergyPopup?.isShow() == true) userEnergyPopup?.dismiss()
        val b = popupBuilder().maxWidth(ScreenUtils.getScreenWidth(this))
        // The dialog's callback marks the home for a refresh on return, reloads now, and opens the
        // lottery for position 1.
        val dlg = UserEnergyDialog(this, mViewModel, { position ->
            refreshOnResume = true
            refreshHomeData()
            if (position == 1) {
                RouteNavigator.navigate("/app/LotteryActivity")
            }
        })
        b.asCustom(dlg); dlg.show(); userEnergyPopup = dlg; dlg.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun playEnergyFlyAnim(view: View?) {
        // The manager is built once, with the first view passed in as its target. Later calls
        // reuse that target whatever view they pass.
        if (isDestroyed || view == null) return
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
                        // Two seconds after the flight ends, the manager is reset for the next
                        // run.
                        ThreadUtils.postDelayed(object : DelayedTask {
                            override fun run() {
                                animManager?.reset()
                            }
                        }, 2000)
                    }
                })
                .setColor("red")
                .setDuration(1000L)
            animManager = builder.build()
        }
        // resumeAnimation runs now and again at 100, 200, 300 and 400 ms, five calls in all, each
        // skipped after destroy.
        resumeAnimation()
        postResumeAnimation(100)
        postResumeAnimation(200)
        postResumeAnimation(300)
        postResumeAnimation(400)
    }

    private fun checkBindPhone() {
        // Only an explicit false shows the security dialog. A null homeBean, meaning no data yet,
        // falls through to showWithdrawWayDialog.
        if (homeBean?.bind_phone == false)
            showSecurityDialog()
        else showWithdrawWayDialog()
    }

    /** The SMS check, whose pass comes back as UserVerityEvent(BIND_PHONE). */
    private fun showSecurityDialog() {
        startActivity(Intent(this, MessageAuthActivity::class.java).putExtra("position", AdEvent.BIND_PHONE))
    }

    /**
     * Shows the cached gold amount, binds this activity into the layout and asks for home data.
     * The observers are attached later in initView, and LiveData hands its latest value to an
     * observer that starts observing after the value was set.
     */
    private fun initData() {
        mDatabind.goldView.setValue(AppConstants.goldAmount.toString(), 1)
        mDatabind.setListener(this)
        refreshHomeData()
    }

    private var alipayHelper: AlipayHelper? = null

    /**
     * Set by the Back exit of the go-answer guide and cleared by its normal exit. onAnswerBack
     * swallows one AnswerBackEvent while it is true.
     */
    private var skipAnswerBack = false

    /**
     * Cancels the life timer before starting, so one countdown does not overlap another.
     * lifeMillisLeft holds the remaining millis for the accelerated mode.
     */
    private fun startLifeCountdown(millis: Long, flag: Boolean) {
        // Worked example, accelerated with millis 60000: each 1 s tick subtracts 2000, showing 58,
        // 56 and so on. After 30 ticks the value reaches 0 and onFinish runs early. While
        // retryCount is 0 or less, every accelerated tick also asks for home data, and each
        // successful response restarts this countdown through updateHomeUi.
        cancelLifeTimer()
        lifeMillisLeft = millis
        lifeTimer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (isDestroyed) return

                var remaining = millisUntilFinished
                // In this mode the remaining time drops by two seconds on every one-second tick
                if (flag) {
                    lifeMillisLeft -= 2000
                    remaining = lifeMillisLeft
                }

                if (flag) {
                    if (retryCount > 0) {
                        retryCount = retryCount - 2
                    } else {
                        refreshHomeData()
                    }
                }
                // onFinish is called directly here, which cancels this timer and reloads the home
                // data.
                if (remaining <= 0) {
                    onFinish()
                    return
                }
                mDatabind.includeHomeTopBar.lifeTimeTv.text =
                    TimeFormatter.formatSeconds(remaining / 1000)
            }
            override fun onFinish() {
                if (isDestroyed) return
                cancelLifeTimer()
                refreshHomeData()
            }
        }.start()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showWithdrawWayDialog() {
        if (withdrawWayPopup == null) {
            val builder = popupBuilder()
            builder.maxWidth(ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(40))
            val dialog = SelectWithdrawWayDialog(this, mViewModel)
            builder.asCustom(dialog)
            withdrawWayPopup = dialog
        }
        withdrawWayPopup?.show()
    }

    /**
     * Runs the withdrawal checks in order and stops at the first that fails: Alipay bind, phone
     * verification, then submitWithdraw. Each completed check calls this again (Alipay success,
     * phone verify, captcha pass, UserVerityEvent), so the sequence resumes where it stopped. A
     * null item does nothing.
     */
    private fun checkWithdrawCondition(item: SignInDataHomeBean.DailyGold?, captchaEnabled: Boolean = false) {
        if (item == null) {
            return
        }
        // Only an explicit false counts as unbound. Missing sign-in data falls through to the
        // phone check.
        val value = mViewModel.signInData.value
        // Alipay has to be bound before a withdrawal
        if (value?.bind_zfb == false) {
            alipayHelper?.bindAlipay()
            return
        }
        if (item.is_verify_phone == true) {
            verifyPhone()
            return
        }
        submitWithdraw(captchaEnabled)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initShareHelper() {
        ShareHelper.instance.bindActivity(this, false)
        ShareHelper.instance.register(this)
    }

    /**
     * The captcha is considered only when the caller asks for it. The first pass from the sign-in
     * dialog omits it, and the sign-in result observer repeats the checks with true when the entry
     * asks for a captcha.
     */
    private fun submitWithdraw(captchaEnabled: Boolean) {
        if (captchaEnabled) {
            if (dailyGold?.is_verify_captcha == true) {
                showVerifyCaptcha()
                return
            }
        }
        // A null dailyGold or withdraw_id turns into the text "null" through toString, while a
        // null type or money becomes an empty string.
        mViewModel.requestWithdraw(
            dailyGold?.type ?: "", dailyGold?.money ?: "", dailyGold?.withdraw_id.toString(), "2", if (!adReadyFlag) "1" else "2"
        )
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showLimitedActivityDialog() {
        // Any previous activity dialog is closed first, so only one is on screen and the field
        // points at the newest.
        limitedActivityPopup?.dismiss()
        val builder = popupBuilder()
        builder.maxWidth(ScreenUtils.getScreenWidth(this))
        val view = LimitedActivityDialog(
            this,
            object : LimitedActivityDialog.ActivityListener {
                // Closing continues the chain only while no other home popup is up, so the next
                // step does not open over a dialog.
                override fun onClose() {
                    if (!isPopupShowing()) {
                        handleHomeFlow()
                    }
                }

                override fun onDraw() {
                    // An empty rules link shows a toast instead of opening the page.
                    val rulesLink = homeBean?.ctivity_rules_link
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
        limitedActivityPopup = view
        limitedActivityPopup?.show()
    }

    /**
     * The label that updateHomeUi and the shake countdown write is the source of truth here. 已领完
     * or 剩余0次 means no shakes are left today.
     */
    private fun onShakeClick() {
        // A non-null shakeTimer means shaking is still cooling down.
        if (shakeTimer != null) {
            ToastHelper.showToast("还不能领取，稍等一下~")
            return
        }
        val text = mDatabind.includeHomeBottomBar.tvShake.text
        if (TextUtils.equals("已领完", text) || TextUtils.equals("剩余0次", text)) {
            ToastHelper.showToast("今日摇一摇次数已用完，请明日再来~")
            return
        }
        showRandomRedPack()
    }

    /**
     * Same rules as the shake: the timer blocks early taps and the label text blocks taps once the
     * day's count is used up.
     */
    private fun onRedRainClick() {
        // A non-null redRainTimer means the red rain is not yet available.
        if (redRainTimer != null) {
            ToastHelper.showToast("还不能领取，稍等一下~")
            return
        }

        val text = mDatabind.includeHomeBottomBar.tvRedRain.text
        if (TextUtils.equals("已领完", text) || TextUtils.equals("剩余0次", text)) {
            ToastHelper.showToast("今日红包雨次数已用完，请明日再来~")
            return
        }

        // The refresh flag makes the return from the red-rain page reload the counts. The page
        // gets hby_url from the current bean, which is null before home data arrives.
        refreshOnResume = true
        RouteNavigator.navigate("/app/HbyActivity", bundleOf(Pair("hby_url", homeBean?.hby_url)))
    }

    private fun cancelChallengeTimer() {
        challengeTimer?.let {
            it.cancel()
            challengeTimer = null
        }
    }

    private fun startSignedCountdown(millis: Long) {
        // Replaces any running signed-up countdown, since both use the countDownTimer field.
        cancelCountdownTimer()
        countDownTimer = object : CountDownTimer(millis, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                if (isDestroyed) return
                mDatabind.tvActivityCountdown.text =
                    TimeFormatter.formatCountdown(millisUntilFinished / 1000) + "后消失"
            }
            // On finish the signed-up group is hidden until the refresh brings new data.
            override fun onFinish() {
                if (isDestroyed) return
                mDatabind.ivSignHand.clearAnimation()
                mDatabind.gpSignuped.gone()
                refreshHomeData()
            }
        }.start()
    }

    private var isEggShown: Boolean = false
    private var cashDialog: ShowRedPackDialogFragment? = null
    private var isFirstLoad2 = false
    private var didFinishLoadCoins = false
    private var eggOffset = 0f
    private val hasShownSignInGuide = false

    private var extraAnimManager: AnimManager? = null

    /**
     * Registers the LiveData observers with this activity as owner, so they stop at destroy. Most
     * of them return early once isDestroyed is true.
     */
    private fun initEventbus() {
        // 拆红包
        mViewModel.redPocketResult().observe(this, object : Observer<TakeRedPocketBean?> {
            // A non-null result toasts the amount and reloads through logMoneySource, which then
            // offers the double red pocket. A failure toasts and continues the popup chain.
            override fun onChanged(bean: TakeRedPocketBean?) {
                if (isDestroyed) return
                if (bean != null) {
                    Analytics.get()
                        .logEvent(JlApp.instance, "home_newhongbao_recevie")
                    logMoneySource(
                        "+" + bean.hongbao_money + "元",
                        MoneySource.NEWER_RED
                    )
                } else {
                    ToastHelper.showToast("领取失败")
                    handleHomeFlow()
                }
            }
        })

        // 双倍红包
        mViewModel.doubleRedResult().observe(this, object : Observer<TakeDoubleRedBean?> {
            // The double-pocket dialog is closed whatever the result. Success only toasts and
            // reloads, and failure continues the chain.
            override fun onChanged(bean: TakeDoubleRedBean?) {
                if (isDestroyed) return
                doubleRedPocketPopup?.dismiss()
                if (bean != null) {
                    Analytics.get()
                        .logEvent(JlApp.instance, "home_newhongbao2_recevie")
                    logMoneySource(
                        "+" + bean.gold + "元",
                        MoneySource.NEWER_DOUBLE_RED
                    )
                } else {
                    ToastHelper.showToast("领取失败")
                    handleHomeFlow()
                }
            }
        })

        // 首页数据
        mViewModel.homeResult().observe(
            this,
            object : Observer<ApiResponse<AnswerHomeBean?>> {
                override fun onChanged(response: ApiResponse<AnswerHomeBean?>?) {
                    // The pull-to-refresh spinner stops on any response, success or not.
                    mDatabind.swipeRefresh.isRefreshing = false
                    mDatabind.homeResponse = response
                    // The bean is stored before updateHomeUi runs, and the binding gets
                    // the raw response, so the layout can show error states too.
                    homeBean = response?.data()
                    updateHomeUi(response)
                }
            }
        )

        // 提现结果
        mViewModel.withdrawResult().observe(
            this,
            object : Observer<Boolean> {
                // The withdraw-way dialog closes on any result. Success also stops the hint
                // animation and hides the signed-up group.
                override fun onChanged(b: Boolean) {
                    if (isDestroyed) return
                    withdrawWayPopup?.dismiss()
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
                    if (s == "1") {
                        limitedActivityPopup?.dismiss()

                        // Setting status 2 locally lets taps see a running challenge before the
                        // refresh returns.
                        homeBean?.bmCgStatus = 2

                        refreshHomeData()

                        isAnswering = true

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
                        // isExitShow is false. The return keeps the toast and exit below
                        // from also running.
                        if (isShow != null && isShow.toInt() == 1 && !isExitShow) {
                            isExitShow = true
                            showExitHomeDialog(bean)
                            return
                        }
                    }
                    // When the exit dialog is not shown, a non-VIP user gets the press-again toast
                    // and a VIP user's activity finishes.
                    if (!UserHelper.isUserVip()) {
                        ToastHelper.showToast("再按一次退出app")
                    } else {
                        finish()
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
                        // signed_finish true means sign-in is over. The entry and its dot are
                        // hidden, and the chain continues unless toSignIn holds.
                        val signedFinish = bean.signed_finish
                        if (signedFinish == true) {
                            mDatabind.ivDailyWithdrawRedDot.visibility = View.GONE
                            mDatabind.ivDailyWithdraw.gone()
                            if (!toSignIn) {
                                signInChecked = true
                                handleHomeFlow()
                            }
                        } else {
                            // 今天且未签到的条目
                            val dailyGold = bean.daily_gold?.filter {
                                // Keeps today's entries whose is_signed is exactly 0. This local
                                // list shadows the dailyGold field, which only the sign-in dialog
                                // sets.
                                val isSigned = it.is_signed()
                                it.is_today() == true && isSigned != null && isSigned.toInt() == 0
                            }

                            // The finger guide shows only when switch 12 is not off and today has
                            // an unsigned entry. Showing it saves today's date under
                            // KEY_ALIPAY_SIGN_IN_FINGER.
                            val fingerGuideDone = SignInUtils.isSwitchOff(12)

                            if (!fingerGuideDone && dailyGold != null && dailyGold.isNotEmpty()) {
                                // 显示指纹引导
                                mDatabind.lavDailyFingerGuide.visible()
                                val currentDate = SignInUtils.getCurrentDate()
                                PrefStore.putString(
                                    "KEY_ALIPAY_SIGN_IN_FINGER",
                                    currentDate
                                )
                            } else {
                                // 隐藏指纹引导
                                mDatabind.lavDailyFingerGuide.gone()
                            }

                            // This shortcut applies to a request started by handleHomeFlow.
                            // canShowRedPacket is cleared at once, so the shortcut is taken at
                            // most once per request.
                            if (canShowRedPacket) {
                                canShowRedPacket = false

                                // This inner list holds all of today's entries, signed or not, and
                                // exists only inside this block.
                                val dailyGold = bean.daily_gold?.filter { it.is_today() == true }

                                if (dailyGold != null && dailyGold.isNotEmpty()) {
                                    val first = dailyGold[0]

                                    val firstSigned = first.is_signed()
                                    if (firstSigned != null && firstSigned.toInt() == 1) {
                                        if (!toSignIn) {
                                            signInChecked = true
                                            handleHomeFlow()
                                        }
                                        // The return skips the red dot update and
                                        // showSignInDialog below, so the sign-in state is left as
                                        // it was.
                                        return
                                    }
                                }
                            }
                            // The red dot uses the outer list of unsigned entries, so none left
                            // today hides it. Whenever the shortcut above was not taken, the
                            // dialog opens either way; a day whose entry is already signed still
                            // gets the dialog, just without the dot.
                            mDatabind.ivDailyWithdrawRedDot.visibility =
                                if (dailyGold == null || dailyGold.isEmpty()) View.GONE else View.VISIBLE
                            signInChecked = true
                            showSignInDialog(bean)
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

                    // While today's entry still asks for a captcha, the result only sets the flag
                    // and runs the checks again with the captcha on. The full success flow, with
                    // dialog dismissal, calendar, logging and the result popup, runs once none is
                    // asked for.
                    if (dailyGold?.is_verify_captcha == true) {
                        // 设置标记
                        hasPendingAction = bean != null
                        // A null result while the captcha is still pending goes back to the popup
                        // chain instead.
                        if (bean != null) {
                            // Runs the checks again with captchaEnabled true, so submitWithdraw
                            // opens the captcha.
                            checkWithdrawCondition(dailyGold, true)
                        } else {
                            handleHomeFlow()
                        }
                    } else {
                        if (bean != null) {
                            // Success closes the sign-in dialog before the reload and the result
                            // dialog.
                            signInPopup?.dismiss()
                            // 清除标记
                            hasPendingAction = false

                            refreshHomeData()

                            // Day 7 always gives 2 and never calls hasReminders. Otherwise it
                            // gives 1 when reminders were scheduled and 0 when they were not. The
                            // value goes to showWithdrawSuccessDialog.
                            val shouldShowCalendar = if (dailyGold?.day == 7) 2 else
                                if (CalendarReminderManager.hasReminders(this@AnswerHomeActivity)) {
                                    1
                                } else
                                    0

                            Analytics.get()
                                .logEvent(
                                    JlApp.instance,
                                    "signpopup-withdraw-success"
                                )
                            // Marks the entry as signed in memory, so the screen acts on it before
                            // the refresh arrives.
                            dailyGold?.set_signed(1)
                            mDatabind.ivDailyWithdrawRedDot.gone()
                            mDatabind.lavDailyFingerGuide.gone()

                            if (dailyGold?.day == 7) {
                                mDatabind.ivDailyWithdrawRedDot.gone()
                                mDatabind.ivDailyWithdraw.gone()
                                // Switching qiandao_switch off changes only the current bean. The
                                // next home response brings the server's value.
                                homeBean?.images?.qiandao_switch = false
                            }
                            // Set after the earlier clear, so handleHomeFlow shows one
                            // interstitial while isQiandao_cp is on, once the success dialog
                            // continues the chain.
                            hasPendingAction = true
                            // 显示提现结果
                            showWithdrawSuccessDialog(
                                bean.money.toString(),
                                shouldShowCalendar, 0
                            )
                        } else {
                            handleHomeFlow()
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
                        // Challenge status 2 opens the result dialog in state 0 and status 5 in
                        // state 1. Other statuses, and a null status, show nothing.
                        if (bmCgStatus != null && bmCgStatus.toInt() == 2) {
                            showChallengeResultDialog(0)
                        } else if (bmCgStatus != null && bmCgStatus.toInt() == 5) {
                            showChallengeResultDialog(1)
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
                        // The local verify flag is cleared before checkWithdrawCondition, so the
                        // refreshed entry no longer asks for phone verification.
                        dailyGold?.set_verify_phone(false)
                        ToastHelper.showToast("手机号认证成功")
                        checkWithdrawCondition(dailyGold)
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
                        // Clearing the captcha flag before the recheck means submitWithdraw sends
                        // the request instead of opening the captcha again.
                        dailyGold?.set_verify_captcha(false)
                        checkWithdrawCondition(dailyGold)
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
                            try {
                                // Destroying the captcha can throw. The exception is printed, and
                                // the error text below still shows.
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
                        // Both the money-tree and shake results show the red-pack dialog and
                        // reload the counts. A null result changes nothing.
                        handleRedPackage(bean)
                        refreshHomeData()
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
                        handleRedPackage(bean)
                        refreshHomeData()
                    }
                }
            })

        // A true value resets the home: timers are cancelled, the manager and tracker are reset,
        // the newer red pocket step is allowed again, and home data is requested through both
        // loadHome and refreshHome.
        getAppViewModel().eventLive().observeInActivity(this,
            object : Observer<Boolean?> {
                override fun onChanged(b: Boolean?) {
                    if (b == true) {
                        reloadHome()
                        newerRedPocketChecked = false
                        refreshOnResume = true
                        // 重新请求首页
                        mViewModel.loadHome()
                        refreshHomeData()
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
                        // money above 0 and below 0.3 (e.g. 0.2) is withdrawn at once. Any
                        // other positive amount (e.g. 0.5) offers the withdraw dialog. Zero or less
                        // asks the server again with "1", "2".
                        if (bean != null && !bean.bind_zfb && bean.money > 0 && bean.money < 0.3) {
                            handleWithdrawUpgrade(bean)
                            return
                        }
                        if (bean.money > 0) {
                            handleWithdrawUpgrade(bean, false)
                            showWithdrawDialog(bean.money.toFloat())
                        } else {
                            mViewModel.requestUpgrade(
                                "1",
                                "2"
                            )
                        }
                    } else {
                        // Any other upgrade type goes straight to the role-up success path.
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
                        // Marks the current bean as phone-bound, so checkBindPhone goes to the way
                        // dialog before the next response.
                        homeBean?.bind_phone = true

                        dailyWithdrawPopup?.dismiss()

                        showWithdrawWayDialog()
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
                        // A null status is passed on to showLifeOverDialog.
                        if (status != null && status.toInt() == 4) {
                            ToastHelper.showToast("体力值不足")
                        } else {
                            showLifeOverDialog(bean)
                        }
                    }
                }
            })
        mViewModel.rtaResult().observe(this,
            RtaTargetObserver(
                this@AnswerHomeActivity
            )
        )
        // A true first-load result reloads the home data; false does nothing.
        mViewModel.firstLoadResult().observe(this, object : Observer<Boolean> {
            override fun onChanged(data: Boolean) {
                if (data) {
                    refreshHomeData()
                }
            }

        })
    }

    /** 资金来源类型 */
    enum class MoneySource {
        /**
         * logMoneySource only branches on NEWER_RED. The other values are just logged there.
         */
        UNKNOWN,
        NEWER_RED,
        NEWER_DOUBLE_RED,
        CRUSH_EGG
    }

    private var updateChecked = false

    private var flyAnimManager: AnimManager? = null

    /**
     * Shows the change-success dialog, which neither Back nor an outside tap closes.
     */
    private fun loadData() {
        val dialog = ChangeSuccessDialog(this)
        XPopup.Builder(this).apply {
            dismissOnBackPressed(false)
            dismissOnTouchOutside(false)
        }.asCustom(dialog)
        dialog.show()
    }

    /**
     * Callers pass milliseconds (shake_num_next_live_time × 1000) despite the parameter name. A
     * running countdown is replaced. On finish the label shows the remaining count and the field
     * is cleared, so onShakeClick lets taps through again.
     */
    private fun startShakeCountdown(seconds: Long) {
        cancelShakeTimer()
        shakeTimer = object : CountDownTimer(seconds, 1000) {
            override fun onTick(ms: Long) {
                if (isDestroyed) return
                mDatabind.includeHomeBottomBar.tvShake.text = TimeFormatter.format(ms / 1000)
            }

            @SuppressLint("SetTextI18n")
            override fun onFinish() {
                if (isDestroyed) return
                mDatabind.includeHomeBottomBar.tvShake.text = "剩余${homeBean?.shake_num}次"
                cancelShakeTimer()
                refreshHomeData()
            }
        }
        shakeTimer?.start()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showChallengeResultDialog(status: Int) {
        // The previous result popup is closed first, so challengeResultPopup always refers to the
        // newest dialog.
        if (challengeResultPopup != null && challengeResultPopup!!.isShow()) challengeResultPopup?.dismiss()
        // The dialog shows the view model's current result data. Callback type 1 goes to the
        // withdrawal through the phone check, and type 0 retries.
        val dialog = AnswerResultDialog(
            this,
            status,
            mViewModel.resultData.value,
            callBack = { type ->
                if (type == 1) {
                    checkBindPhone()
                } else if (type == 0) {
                    mViewModel.retry()
                }
            })
        popupBuilder().asCustom(dialog)
        challengeResultPopup = dialog
        challengeResultPopup?.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun playFlyAnim(animTargetView: View?) {
        // Nothing happens unless the user is logged in and ready and a target view exists. So a
        // tap before login neither flies nor opens answering.
        if (LoginChecker.isLoggedInAndReady() && animTargetView != null) {
            // Built once with the first target. The go-answer buttons pass lifeView and the guide
            // passes the skip icon, and whichever call comes first fixes the target for later
            // flights.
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

                        // The end of the flight leads to the lives check, which opens answering or
                        // requests energy.
                        override fun onAnimEnd(animManager: AnimManager) {
                            flyAnimManager?.reset()
                            isAnswering = true
                            checkLivesAndAnswer()
                        }
                    })
                    setImageUrl("animImgUrl")
                }.build()
            }
            flyAnimManager?.start()
        }
    }

    private fun postResumeAnimation(delayMs: Long) {
        ThreadUtils.runOnUiThreadDelayed(DelayedTask { resumeAnimation() }, delayMs)
    }

    /**
     * Shown at most once: the saved KEY_ANSWER_HOME_GUIDE flag and the guideView field both stop
     * repeats.
     */
    private fun showGoAnswerGuide() {
        if (isDestroyed) return
        val saGuideToHome = PrefStore.getBoolean(
            "KEY_ANSWER_HOME_GUIDE", false
        )
        if (saGuideToHome) return
        if (guideView != null) return
        guideView?.clear()
        // The animated classic button is hidden and the plain go-answer button shown, so the guide
        // can highlight it. Both exits swap them back.
        mDatabind.includeHomeBottomBar.apply {
            lavClassicAnswer.invisible()
            ivGoAnswer.visible()
        }
        val goAnswerToHomeGuide = GuideBuilder().apply {
            setTargetView(mDatabind.includeHomeBottomBar.ivGoAnswer)
            setAlpha(180)
            setAutoDismiss(true)
            setHighTargetPadding(DensityUtils.dp2px(11))
            setOverlayTarget(false)
            setOutsideTouchable(false)
            setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {}
                override fun onDismiss() {
                    mDatabind.includeHomeBottomBar.apply {
                        lavClassicAnswer.visible()
                        ivGoAnswer.invisible()
                    }
                    PrefStore.putBoolean("KEY_ANSWER_HOME_GUIDE", true)
                    // The two exits differ only in the value set in skipAnswerBack.
                    skipAnswerBack = false
                    playFlyAnim(mDatabind.includeTopBar.ivSkip)
                }

                override fun onBackPressed() {
                    mDatabind.includeHomeBottomBar.apply {
                        lavClassicAnswer.visible()
                        ivGoAnswer.invisible()
                    }
                    PrefStore.putBoolean("KEY_ANSWER_HOME_GUIDE", true)
                    // True here makes onAnswerBack ignore the next AnswerBackEvent once.
                    skipAnswerBack = true
                    playFlyAnim(mDatabind.includeTopBar.ivSkip)
                }

                override fun onMaskClick() {}
            })
            addComponent(HomeGuideLayer())
        }.createGuide()
        guideView = goAnswerToHomeGuide
        goAnswerToHomeGuide?.show(this@AnswerHomeActivity)
    }

    /**
     * Makes the status bar transparent and sizes the placeholder view to its height, so the
     * content starts below the bar.
     */
    private fun initStatusBar() {
        StatusBarUtils.setTransparent(this)
        StatusBarHelper.setHeight(mDatabind.flStatusBar, StatusBarUtils.getStatusBarHeight(this))
    }

    private fun initSignupAnimation() {
        // Two separate instances are loaded: one starts on the not-signed-up button now, and
        // btnScaleAnim is kept for stvSignup in states 2 and 4.
        val repeat = AnimationUtils.loadAnimation(this, R.anim.btn_scale_anim)
        btnScaleAnim = AnimationUtils.loadAnimation(this, R.anim.btn_scale_anim)
        mDatabind.stvNoSignup.setAnimation(repeat)
    }

    /**
     * Returns true only when the guide is shown.
     */
    private fun showSignupGuide():Boolean{
        if (isDestroyed) return false
        if (AppConfig.instance?.userData?.isNew == 0) {
            return false
        }
        // isNew is cleared in memory before the preference check, so any later call returns false
        // at the check above, whether or not the guide was shown.
        AppConfig.instance?.userData?.isNew = 0
        val newerGuideShown = PrefStore.getBoolean("KEY_ANSWER_SIGNUP_GUIDE", false)
        if (newerGuideShown) {
            return false
        }
        val clNoSignup = mDatabind.clNoSignup
        val component = ComponentAnswerSignup(clNoSignup)
        val guide = GuideBuilder().apply {
            setTargetView(clNoSignup)
            setAlpha(180)
            setOverlayTarget(true)
            setTargetTouchable(true)
            setHighTargetCorner(0)
            setAutoDismiss(true)
            setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {}
                // Only this exit goes on with the home flow; the Back-key exit just keeps the flag.
                override fun onDismiss() {
                    clNoSignup.visible()
                    PrefStore.putBoolean("KEY_ANSWER_SIGNUP_GUIDE", true)
                    handleHomeFlow()
                }

                override fun onBackPressed() {
                    clNoSignup.visible()
                    PrefStore.putBoolean("KEY_ANSWER_SIGNUP_GUIDE", true)
                }

                override fun onMaskClick() {}

            })
            addComponent(component)
        }.createGuide()
        // The component's own action also persists the flag, dismisses the guide without notifying
        // the listener and retries.
        component.callback = {
            PrefStore.putBoolean("KEY_ANSWER_SIGNUP_GUIDE", true)
            guide.dismiss(false)
            mViewModel.retry()
        }
        guide.show(this@AnswerHomeActivity)
        return true
    }

    private fun showUserInfoDialog(userName: String, titleInfo: String?) {
        if (isDestroyed) return
        if (!LoginChecker.isLoggedIn()) {
            return
        }
        // The fragment is built once. It is shown when new or not already showing, and the action
        // callback is replaced on every call with the latest link, or an empty string.
        if (userInfoDialog == null) {
            userInfoDialog = UserInfoDialog.newInstance()
            userInfoDialog?.show(supportFragmentManager, userName, "UserInfoDialog")
        } else if (!userInfoDialog!!.isShowing) {
            userInfoDialog?.show(supportFragmentManager, userName, "UserInfoDialog")
        }
        userInfoDialog?.setActionCallback(OpenAccountDestroy(titleInfo ?: ""))
    }

    private fun clearCacheIfLarge() {
        try {
            val cache = CacheUtils.getCacheSize(this)
            LogUtil.d(TAG, "cache==$cache")
            // Clears the cache when CacheUtils reports more than 120, then logs the size again.
            // Any exception is printed and ignored.
            if (cache > 120) {
                CacheUtils.clearCache(this)
                LogUtil.d(TAG, "cache==" + CacheUtils.getCacheSize(this))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opened from onAdShow.
     */
    private fun goMessageAuth() {
        RouteNavigator.navigate(
            "/b_common/MessageAuthActivity")
    }

    @SuppressLint("SetTextI18n")
    private fun updateHomeUi(response: ApiResponse<AnswerHomeBean?>?) {
        // Nothing updates once the activity is gone, or when the response had no data, since
        // homeBean was just set from it; the screen then keeps its last state.
        if (isDestroyed || homeBean == null) return
        if (needsRefresh) {
            ActionTracker.onRefresh()
            needsRefresh = false
        }

        // Only a success response updates the views; other statuses fall to the empty else.
        when (response?.status) {
            Status.SUCCESS -> {
                // Visibility follows kf_url, while the feedback tap opens waiter_url.
                mDatabind.ivFeedback.visibility = if (TextUtils.isEmpty(homeBean?.kf_url)) View.GONE else View.VISIBLE
                // Clearing the flag whenever the status is not 3 lets the third-answer result show
                // again after a later status 3.
                if (homeBean?.bmCgStatus != 3) {
                    PrefStore.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false)
                }
                // 使用标志位避免重复执行 handleHomeFlow
                // 第一次只置位，后续直接执行
                if (firstLoadDone) {
                    handleHomeFlow()
                } else {
                    firstLoadDone = true
                }

                val cgInfo = homeBean?.get_cg_info
                // A missing challenge or remaining time counts as 0, so after answering with no
                // running challenge the status check runs.
                val cgLeftNum = cgInfo?.cgingInfo?.remainingTime ?: 0
                // Worked example: back from answering with remainingTime 0 and status 1,
                // handleBmCgStatus asks for challenge info or shows the activity dialog. With
                // status 3, the flag is saved and onThirdAnswerResult is called instead.
                if (cgLeftNum <= 0 && isAnswering) {
                    isAnswering = false
                    if (homeBean?.bmCgStatus == 3) {
                        PrefStore.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
                        mViewModel.onThirdAnswerResult()
                    } else {
                        handleBmCgStatus()
                    }
                }

                val lives = homeBean?.live?.lives
                val nextLiveTime = homeBean?.live?.next_live_time
                val sjjsbTime = cgInfo?.cgingInfo?.sjjsb_time

                mDatabind.includeHomeTopBar.let { topData ->
                    topData.lifeSumTv.text = if ((lives ?: 0) > 99) "99+" else lives.toString()
                    topData.txMoneyTv.text = "¥${homeBean?.withdrawalLimit}"
                    // next_live_time -1 means lives are full (已满). A positive value starts the
                    // life countdown in milliseconds (300 gives 300000 ms), accelerated when
                    // sjjsb_time is above 0. Anything else cancels the countdown.
                    topData.lifeTimeTv.text = if (nextLiveTime == -1) "已满" else TimeFormatter.format(nextLiveTime?.toLong())
                    if (nextLiveTime != null && nextLiveTime != -1 && nextLiveTime > 0) {
                        startLifeCountdown(nextLiveTime * 1000L, (sjjsbTime ?: 0) > 0)
                    } else {
                        cancelLifeTimer()
                    }
                }

                val userProfile = homeBean?.userProfile
                val images = homeBean?.images

                mDatabind.run {
                    // Each server switch drives one view, and a missing switch counts as off. Most
                    // hidden views stay INVISIBLE and keep their space; the daily-withdraw entry
                    // uses GONE.
                    includeHomeBottomBar.gpUpgrade.visibility = if (userProfile?.is_up_level == 1) View.VISIBLE else View.INVISIBLE
                    // With login_switch on, updateUserAvatar picks the login or account entry from
                    // the bind flags. With it off, both are hidden.
                    if (images?.login_switch == true) {
                        updateUserAvatar()
                    } else {
                        ivLogin.invisible()
                        ivAppLogo.invisible()
                    }
                    clTree.visibility = if (images?.yqs_switch == true) View.VISIBLE else View.INVISIBLE
                    ivDailyWithdraw.visibility = if (images?.qiandao_switch == true) View.VISIBLE else View.GONE
                    gpRole.visibility = if (images?.set_switch == true) View.VISIBLE else View.INVISIBLE
                    includeHomeBottomBar.gpTask.visibility = if (images?.task_switch == true) View.VISIBLE else View.INVISIBLE
                    includeHomeBottomBar.gpShake.visibility = if (images?.yyy_switch == true) View.VISIBLE else View.INVISIBLE
                    includeHomeBottomBar.lavRotate.visibility = if (images?.dzp_switch == true) View.VISIBLE else View.INVISIBLE
                    includeHomeBottomBar.gpRedRain.visibility = if (images?.hby_switch == true) View.VISIBLE else View.INVISIBLE
                    ivLookPictureGuess.visibility = if (images?.picture_guess_switch == true) View.VISIBLE else View.INVISIBLE
                    ivGetMoneyIdentifyWords.visibility = if (images?.treasure_switch == true) View.VISIBLE else View.INVISIBLE
                }

                // A missing level is treated as level 1 for the badge and tip text.
                val userLevel = userProfile?.user_level ?: 1
                val levelInfo = LevelBadges.getLevelInfo(userLevel)
                mDatabind.ivLevel.setImageResource(levelInfo.iconRes)
                setTipText(levelInfo.title)
                // The task award badge is only updated while the task group is visible.
                mDatabind.includeHomeBottomBar.run { if (gpTask.visibility == View.VISIBLE) lavTaskTakeAward.visibility = if (homeBean?.renwu_status == true) View.VISIBLE else View.GONE }
                // all_progress is parsed as compact HTML; this overload of Html.fromHtml needs API
                // 24.
                mDatabind.tvTaskConditionTip.text = Html.fromHtml(homeBean?.all_progress, Html.FROM_HTML_MODE_COMPACT)

                // With no countdown left and egg_sheng_yu_num above 0, the egg shows and animates
                // at once. With a countdown, delayedTask is posted that many seconds later (30
                // gives 30000 ms). Any earlier posting is removed first, so one response leaves at
                // most one pending task.
                val countdown = homeBean?.egg_count_down_time ?: 0L
                val sheng_yu_num = homeBean?.egg_sheng_yu_num ?: 0
                mDatabind.ivEgg.apply {
                    visibility = if (countdown <= 0 && sheng_yu_num > 0) View.VISIBLE else View.GONE
                    removeCallbacks(delayedTask)
                    if (countdown <= 0 && sheng_yu_num > 0) startEggAnimation()
                    if (countdown > 0 && sheng_yu_num > 0) postDelayed(delayedTask, countdown * 1000)
                }

                // bmCgStatus：1 未报名 2 挑战中 3 隐藏报名入口 4 挑战完成可提现
                when (homeBean?.bmCgStatus) {
                    1 -> {
                        mDatabind.stvSignup.clearAnimation()
                        mDatabind.gpSignuped.gone()
                        mDatabind.gpNoSignup.visible()
                    }

                    2 -> {
                        mDatabind.run {
                            gpNoSignup.gone()
                            gpSignuped.visible()
                            stvSignup.animation = btnScaleAnim
                            val cgingInfo = homeBean?.get_cg_info?.cgingInfo
                            // Worked example: cgNum 250 gives restNum 750 and the text
                            // 再答750题\n可提现1000元, 15 characters. The span from 2 to length − 10
                            // covers 750, because the tail 题\n可提现1000元 is 10 characters. The span
                            // from length − 5 to length − 1 (10 to 14) covers 1000.
                            val restNum = 1000 - (cgingInfo?.cgNum ?: 0)
                            stvSignup.text = "继续挑战"
                            val tips = "再答${restNum}题\n可提现1000元"
                            val ssb = SpannableString(tips)
                            val start = tips.length - 5
                            val end = tips.length - 1
                            ssb.setSpan(AbsoluteSizeSpan(15, true), 2, tips.length - 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            ssb.setSpan(ForegroundColorSpan(getColor(R.color.color_FDE84A)), 2, tips.length - 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            ssb.setSpan(ForegroundColorSpan(getColor(R.color.color_FDE84A)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            tvActivityTip.text = ssb

                            tvCountdown.setPadding(DensityUtils.dp2px(8), 0, DensityUtils.dp2px(8), 0)
                            tvCountdown.setTextColor(getColor(R.color.color_D53718))
                            tvCountdown.setBackgroundResource(R.drawable.bg_thousands_activity_countdown)
                            // The challenge countdown restarts only with time left. The old timer
                            // is cancelled first, because startChallengeCountdown does not cancel
                            // it itself.
                            val cgLeftNum = cgingInfo?.remainingTime ?: 0
                            if (cgLeftNum > 0) {
                                cancelChallengeTimer()
                                startChallengeCountdown(cgingInfo?.remainingTime?.times(1000L) ?: 0L)
                            }
                        }
                    }

                    3 -> {
                        mDatabind.stvSignup.clearAnimation()
                        mDatabind.gpNoSignup.gone()
                        mDatabind.gpSignuped.gone()
                    }

                    // Status 4 stops the challenge timer. A cgadopt above 0 shows the withdraw
                    // button with its hint and feeds cgadopt seconds to the signed-up countdown; 0
                    // or less hides both sign-up groups.
                    4 -> {
                        cancelChallengeTimer()
                        val cgadopt = homeBean?.get_cg_info?.cgadopt ?: 0
                        if (cgadopt > 0) {
                            mDatabind.run {
                                gpNoSignup.gone()
                                gpSignuped.visible()
                                stvSignup.animation = btnScaleAnim
                                stvSignup.text = "立即提现"
                                val tips = "恭喜你完成挑战，请尽快提现\n可提现1000元"
                                val ssb = SpannableString(tips)
                                val start = tips.length - 5
                                val end = tips.length - 1
                                // length − 5 to length − 1 covers 1000 and leaves 元 out.
                                ssb.setSpan(AbsoluteSizeSpan(15, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                ssb.setSpan(ForegroundColorSpan(getColor(R.color.color_FDE84A)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                tvActivityTip.text = ssb

                                tvCountdown.setPadding(DensityUtils.dp2px(12), 0, DensityUtils.dp2px(12), 0)
                                tvCountdown.setTextColor(getColor(R.color.white))
                                tvCountdown.setBackgroundResource(R.drawable.bg_withdraw_countdown)
                                startSignedCountdown(cgadopt * 1000L)
                            }
                        } else {
                            mDatabind.run {
                                gpNoSignup.gone()
                                stvSignup.clearAnimation()
                                gpSignuped.gone()
                            }
                        }
                    }
                }

                // A missing or closed money tree hides the tree area. An unlocked tree shows its
                // countdown when next_live_time is above 1, so 1 counts as ready, and shows the
                // take-money tip otherwise. A locked tree is grey, with neither label.
                val moneyTree = homeBean?.moneyTree
                if (moneyTree != null && moneyTree.money_tree_close != true) {
                    if (moneyTree.unlock == 1) {
                        mDatabind.ivTree.setImageResource(R.mipmap.icon_home_tree)
                        if ((moneyTree.next_live_time ?: 0) > 1) {
                            startTreeCountDown(moneyTree.next_live_time!! * 1000L)
                            mDatabind.tvTreeCountDown.visible()
                            mDatabind.clTakeMoneyTip.gone()
                        } else {
                            mDatabind.tvTreeCountDown.gone()
                            mDatabind.clTakeMoneyTip.visible()
                        }
                        mDatabind.tvTakeMoney.text = "¥${moneyTree.red}"
                    } else {
                        mDatabind.tvTreeCountDown.gone()
                        mDatabind.clTakeMoneyTip.gone()
                        mDatabind.ivTree.setImageResource(R.mipmap.icon_home_gray_tree_home)
                    }
                    mDatabind.clTree.visible()
                } else
                    mDatabind.clTree.gone()

                // Same rule as the tree: a wait above 1 s starts the shake countdown. Otherwise
                // the label shows the remaining count or 已领完, the texts onShakeClick compares
                // against.
                if ((homeBean?.shake_num_next_live_time ?: 0) > 1)
                    startShakeCountdown(homeBean?.shake_num_next_live_time!! * 1000L)
                else {
                    if ((homeBean?.shake_num ?: 0) > 0)
                        mDatabind.includeHomeBottomBar.tvShake.text = "剩余${homeBean?.shake_num}次"
                    else
                        mDatabind.includeHomeBottomBar.tvShake.text = "已领完"
                }

                // The red rain follows the same rule with its own counts, read back by
                // onRedRainClick.
                if ((homeBean?.rain_red_next_live_time ?: 0) > 1)
                    startRedRainCountdown(homeBean?.rain_red_next_live_time!! * 1000L)
                else {
                    if ((homeBean?.rain_red_num ?: 0) > 0)
                        mDatabind.includeHomeBottomBar.tvRedRain.text = "剩余${homeBean?.rain_red_num}次"
                    else
                        mDatabind.includeHomeBottomBar.tvRedRain.text = "已领完"
                }

                // The upgrade modes are saved so showUpgradeDialog can read them later. A missing
                // value leaves the saved one in place, and a key never saved reads as 1 there.
                val withdrawUpgrade = homeBean?.withdrawal_upgrade
                val normalUpgrade = homeBean?.normal_upgrade
                withdrawUpgrade?.let { PrefStore.putInt("KEY_WITHDRAWAL_UPGRADE", it) }
                normalUpgrade?.let { PrefStore.putInt("KEY_NORMAL_UPGRADE", it) }
            }

            else -> {}
        }
    }

    private val delayedTask = Runnable {
        homeBean?.let {
            // The countdown is read from homeBean when the task runs, not when it was posted. Only
            // a value at 0 or below shows and animates the egg; anything else hides it.
            val countdown = it.egg_count_down_time ?: 0L
            mDatabind.ivEgg.apply {
                visibility = if (countdown <= 0) {
                    removeCallbacks(null)
                    View.VISIBLE
                } else View.GONE
                if (countdown <= 0) startEggAnimation()
            }
        }
    }

    private var moneyTreeEnabled = false

    //存储首页bean
    private var signInPopup: BasePopupView? = null
    private var redPackDialog: ShowRedPackDialogFragment? = null
    private var guidePopup: BasePopupView? = null
    /**
     * Clears the tip text and asks for the home page again.
     */
    private val mCountDownTask = Runnable {
        mDatabind.tipText.text = ""
        mViewModel.getAnswerHomePage()
    }

    private fun showUpgradeDialog() {
        // Does nothing until the home data holds a user profile.
        val profile = homeBean?.userProfile ?: return
        Analytics.getInstance().onEvent(JlApp.pageTag, "home_upgradepop_view")

        val builder = popupBuilder()
        builder.maxWidth(ScreenUtils.getScreenWidth(this))

        val dialog = UpgradeDialog(this, profile.user_level ?: 1) { type ->
            if (type == 1) {
                // 1: upgrade without ad, 2: full screen ad, 3: reward video
                val withdrawal = PrefStore.getInt("KEY_WITHDRAWAL_UPGRADE", 1)
                LogUtil.d("Test-", "AnswerHomeActivity withdrawalUpgrade=$withdrawal")
                // A saved mode other than 1, 2 or 3 does nothing on tap.
                when (withdrawal) {
                    1 -> {
                        LogUtil.d("Test-", "withdrawalUpgrade=不看广告升级")
                        mViewModel.reportUpgradeChoice("1", "1")
                    }
                    2 -> {
                        LogUtil.d("Test-", "withdrawalUpgrade=插全屏")
                        showFullScreenAd(AdEvent.WITHDRAW)
                    }
                    3 -> {
                        LogUtil.d("Test-", "withdrawalUpgrade=激励视频")
                        val param = RewardVideoParam()
                        param.taskId = ""
                        param.did = ""
                        param.position = AdEvent.WITHDRAW
                        param.type = 5000
                        showRewardAd(param)
                    }
                }
            } else {
                val normal = PrefStore.getInt("KEY_NORMAL_UPGRADE", 1)
                LogUtil.d("Test-", "AnswerHomeActivity normalUpgrade=$normal")
                // Normal upgrades use the full-screen ad only in mode 2, and showFullScreenAd
                // reports its outcome. Any other mode reports ("0", "2") directly.
                if (normal == 2) {
                    LogUtil.d("Test-", "normalUpgrade=插全屏")
                    showFullScreenAd(1102)
                } else {
                    LogUtil.d("Test-", "normalUpgrade=不看广告")
                    mViewModel.reportUpgradeChoice("0", "2")
                }
            }
        }

        builder.asCustom(dialog)
        dialog.show()
    }

    private fun showSignInDialog(data: SignInDataHomeBean) {
        Analytics.getInstance().onEvent(JlApp.pageTag, "home_signin_view")
        // An earlier sign-in dialog that is still showing is closed before the new one replaces
        // the field.
        signInPopup?.takeIf { it.isShow() }?.dismiss()

        val builder = popupBuilder()
        builder.maxWidth(ScreenUtils.getScreenWidth(this))

        // Picking an entry clears toSignIn, stores the entry in dailyGold and starts the
        // withdrawal checks. Closing continues the popup chain.
        val dialog = NewerSignInDialog(
            this, data,
            { gold ->
                toSignIn = false
                dailyGold = gold
                checkWithdrawCondition(gold)
            },
            { handleHomeFlow() }
        )

        builder.asCustom(dialog)
        signInPopup = dialog
        dialog.show()
    }

    private fun showNewerDoubleRedPocketDialog() {
        Analytics.getInstance().onEvent(JlApp.pageTag, "home_newhongbao2_view")
        // Dismisses any earlier tip popup before doubleRedPocketPopup is replaced below.
        doubleRedPocketPopup?.takeIf { it.isShow() }?.dismiss()

        val builder = XPopup.Builder(this)
        builder.hasStatusBarShadow(false)
        builder.offsetY(0)
        builder.dismissOnBackPressed(false)
        builder.isDestroyOnDismiss(true)
        builder.dismissOnTouchOutside(false)
        builder.autoOpenSoftInput(false)

        // On confirm the id comes from the route extra when it is set, else from the view model's
        // red pocket data, else it stays empty. The extra is emptied, so a second confirm uses the
        // view model's id.
        val dialog = NewerDoubleRedPocketDialog(this) { confirmed ->
            if (confirmed) {
                isShowNewerRedPock = false
                var did = ""
                if (!TextUtils.isEmpty(newerRedPocketDid)) {
                    did = newerRedPocketDid ?: ""
                } else {
                    val data = mViewModel.redPocketLiveData.value
                    if (data != null) {
                        did = data.did ?: ""
                    }
                }
                newerRedPocketDid = ""
                mViewModel.takeRedPocket(did)
            } else {
                handleHomeFlow()
            }
        }

        builder.asCustom(dialog)
        doubleRedPocketPopup = dialog
        dialog.show()
    }

    private fun cancelBubbleTimer() {
        bubbleTimer?.cancel()
        bubbleTimer = null
    }

    private fun setTipText(text: String) {
        mDatabind.tipText.text = text
        val withoutNewline = text.replace("\n", "")
        // Newlines are not counted: 4 or more visible characters get 14 sp and 0.75 spacing, fewer
        // get 16 sp and 0.9.
        mDatabind.tipText.textSize = if (withoutNewline.length >= 4) 14f else 16f
        mDatabind.tipText.setLineSpacing(0f, if (withoutNewline.length >= 4) 0.75f else 0.9f)
    }

    private fun resumeAnimation() {
        if (isDestroyed) {
            return
        }
        animManager?.resume()
    }

    private fun showWithdrawDialog(money: Float) {
        // Neither Back nor an outside tap closes this dialog.
        val builder = XPopup.Builder(this)
        builder.dismissOnBackPressed(false)
        builder.dismissOnTouchOutside(false)

        val dialog = AliPayBindDialog(this, money, false) { type ->
            when (type) {
                // Type 1 hands over to the helper's upgrade screen; other types besides 2 do
                // nothing.
                1 -> {
                    txUpgradeHelper?.showUpgrade()
                }
                2 -> {
                    // A phone check the server asks for first goes through the helper, which pays after it.
                    mViewModel.withdrawMoney(money, "") { txUpgradeHelper?.refresh() }
                }
            }
        }

        builder.asCustom(dialog)
        dialog.show()
    }

    private fun showAlipayMoneyDialog() {
        // After a bind in this dialog, the current bean is marked Alipay-bound until the next home
        // response.
        HomeRtaWithdrawDialog.show(
            this,
            ShowAlipayMoneySuccess(this),
            { homeBean?.bind_zfb = true },
            IgnoreAlipayMoneyClose
        )
    }

    /**
     * The presenter is fetched once and reused. The request carries the type, position, task id
     * and did, and the outcome is handled by a RewardVideoAdListener built over the same request.
     */
    private fun showRewardAd(param: RewardVideoParam) {
        if (adPresenter == null) {
            adPresenter = BestInterFullRewardAdPresenter.getInstance(this)
        }

        val builder = AdRequest(this, param.type)
        builder.setParams(param.position, param.taskId, param.did)
        builder.setListener(null)
        adPresenter?.show(this, builder.build(), RewardVideoAdListener(builder))
    }

    private fun claimMoneyTree() {
        val moneyTree = homeBean?.moneyTree
        // Checks run in order: locked tree, used-up count, running countdown. With no tree data
        // the unlock test passes but the count reads as 0, so the used-up toast shows.
        if (moneyTree?.unlock == 0) {
            ToastHelper.show("答题升级解锁摇钱树可领取现金~")
            return
        }

        val num = moneyTree?.num ?: 0
        if (num < 1) {
            ToastHelper.show("今日摇钱树次数已用完，请明日再来~")
            return
        }

        // A running tree countdown means the wait is not over; cancelTreeCountDown sets it back
        // to null so this check passes again.
        if (treeCountDownTimer != null) {
            ToastHelper.show("还不能领取，稍等一下~")
            return
        }

        // The reward video uses type 12000 at the money-tree position with the tree's task id.
        if (moneyTree != null) {
            val param = RewardVideoParam()
            param.taskId = moneyTree.taskid ?: ""
            param.did = ""
            param.position = AdEvent.MONEY_TREE
            param.type = 12000
            showRewardAd(param)
        }
    }

    /**
     * EventBus registration is guarded so it happens once. The Alipay helper exists before any
     * click can need it, observers and click listeners are in place next, and the start-up
     * interstitial is queued last.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        alipayHelper = AlipayHelper(this, this)
        mDatabind.includeDefaultPage.root.setBackgroundColor(Color.WHITE)
        initStatusBar()
        initData()
        initEventbus()
        initEvent()
        initSignupAnimation()
        showInterstitialAd()
        Log.d("uid值", UserIdManager.getInstance().userId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnswerBack(event: AnswerBackEvent) {
        // Ignored while a home popup is up, so the interstitial does not open over one of them.
        if (isPopupShowing()) {
            return
        }
        // skipAnswerBack swallows exactly one event and then clears, so the next event reloads.
        if (skipAnswerBack) {
            skipAnswerBack = false;
            return
        }
        showHomeInterstitial()
    }

    override fun onBackPressed() {
        // Back does nothing while the app is not active, and super is not called, so Back does not
        // finish the activity here. Exiting goes through exitApp and its observer.
        if (!LoginChecker.isAppActive()) return
        // An unhandled press shows the start-up interstitial again when double-back is enabled,
        // and a press-again toast otherwise.
        if (!BackPressHelper.isBackHandled(this)) {
            if (LoginChecker.isDoubleBackEnabled()) {
                initPresenters()
            } else {
                ToastHelper.showToast("再按一次退出app")
            }
        } else {
            mViewModel.exitApp()
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_answer_home
    }

    internal fun handleHomeFlow() {
        // Runs at most one step per call, in this order: RTA query, newer red pocket amount or
        // dialog, timed or forced home interstitial, sign-in interstitial, new-user guide, sign-in
        // data, challenge status, update check. The step's dialog, ad or observer calls back here
        // when it ends. mAppConfigBean must already be loaded, as several tests dereference it
        // with !!.
        if (!rtaChecked &&
            !AppConfig.mAppConfigBean!!.isRta_is_tx &&
            AppConfig.mAppConfigBean!!.isZfb_rta_switch
        ) {
            rtaChecked = true;
            rtaCheckFor = 1;
            mViewModel.requestRtaStatus();
            return
        }
        val isNew = AppConfig.mAppConfigBean?.user_data?.isNew
        // Clearing the value after showing makes the success dialog one-shot. Setting
        // newerRedPocketChecked also skips the newer red pocket check below.
        if (!TextUtils.isEmpty(newerRedPocketMoney)) {
            newerRedPocketChecked = true;
            isFirstLoad = true;
            logMoneySource("+${newerRedPocketMoney}元", MoneySource.NEWER_RED);
            newerRedPocketMoney = ""
            return
        }
        if (!newerRedPocketChecked && checkShowNewerRedPocketDialog()) {
            newerRedPocketChecked = true;
            return
        }
        // The timed step needs its interval to have passed: lastTime + cqpTime × 60 must be below
        // now(). With app_home_cqp_time 30, now() has to exceed the saved value by more than 1800.
        // A lastTime of 0 or less passes this test.
        val lastTime = PrefStore.getLong("KEY_ANSWER_HOME_SHOW_CQP_TIME", 0L)
        val cqpTime = AppConfig.mAppConfigBean?.app_home_cqp_time ?: 0
        if (!AppConfig.mAppConfigBean!!.isCp_shouye &&
            !destroyedFlag &&
            !cqpShown &&
            (lastTime <= 0 || lastTime + cqpTime * 60 < TimeFormatter.now()) &&
            cqpEnabled
        ) {
            // The time is saved before showHomeInterstitial runs, so the interval counts from this
            // attempt.
            PrefStore.putLong(
                "KEY_ANSWER_HOME_SHOW_CQP_TIME",
                TimeFormatter.now()
            );
            cqpShown = true;
            showHomeInterstitial();
            return
        }
        // With isCp_shouye on, the interstitial shows once, regardless of the interval or
        // cqpEnabled.
        if (AppConfig.mAppConfigBean!!.isCp_shouye && !cqpShown && !destroyedFlag) {
            cqpShown = true;
            showHomeInterstitial();
            return
        }
        if (AppConfig.mAppConfigBean!!.isQiandao_cp && hasPendingAction && !destroyedFlag) {
            hasPendingAction = false;
            showHomeInterstitial();
            return
        }
        // New users without the saved guide flag get the go-answer guide 300 ms later. Once the
        // guide sets the flag, a later call, for example after answering, moves past this step.
        if (isNew != null && isNew == 1 && !PrefStore.getBoolean("KEY_ANSWER_HOME_GUIDE", false)) {
            mDatabind.root.postDelayed({
                showGoAnswerGuide()
            }, 300)
            return
        }
        // The sign-in observer sets signInChecked and then either continues the chain or opens the
        // sign-in dialog.
        if (!signInChecked) {
            canShowRedPacket = true;
            mViewModel.requestHomeData();
            return
        }
        // bmCgChecked is set only when the status step started something.
        if (!bmCgChecked && handleBmCgStatus()) {
            bmCgChecked = true;
            return
        }
        // The update check is the chain's end. It runs once per activity instance and has no
        // return because nothing follows.
        if (!updateChecked) {
            showUpdateDelayed("");
            updateChecked = true;
        }
    }

    private fun handleRedPackage(t: RedPackageBean) {
        // 处理未登录状态，activity已销毁时，跳过弹窗
        if (isDestroyed) return
        if (!LoginChecker.isLogin()) return

        // The fragment is reused and shown only when not already showing. The dismiss callback
        // that reloads the home data is set again on every call.
        if (redPackDialog == null) {
            redPackDialog = ShowRedPackDialogFragment.newInstance()
        }
        if (redPackDialog!=null && !redPackDialog!!.isShowing) {
            redPackDialog?.show(supportFragmentManager, TAG, t)
        }
        redPackDialog?.setDismissCallback {
            refreshHomeData()
        }
    }

    private fun showVerifyCaptcha() {
        // The app-wide isVerifying flag is set before anything else, even when no captcha id is
        // present.
        JlApp.mApp!!.isVerifying = true
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    LogUtil.d(TAG, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    LogUtil.d(TAG, "YiDunVerify result = $result validate = $validate msg = $msg")

                    // A non-empty validate token is sent with the entry's captcha_id for server
                    // checking, whose success reaches the yiDunVerifyResult observer. An empty
                    // token reports failure.
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtil.d(TAG, "YiDunVerify 验证成功 ")
                        if (dailyGold != null) {
                            mViewModel.verifyCaptcha(validate, dailyGold?.captcha_id ?: "")
                        }
                    } else {
                        LogUtil.d(TAG, "YiDunVerify 验证失败 ")
                        mViewModel.onVerifyFailed()
                    }
                }

                override fun onError(code: Int, msg: String) {
                    LogUtil.d(TAG, "YiDunVerify code = $code msg = $msg")
                }

                override fun onClose(closeType: Captcha.CloseType) {
                    // Only a user close continues the popup chain; the success and loading closes
                    // just log.
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        handleHomeFlow()
                        LogUtil.d(TAG, "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        LogUtil.d(TAG, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        LogUtil.d(TAG, "YiDunVerify onClose loading关闭")
                    }
                }
            }
        }
        // The captcha appears only with a selected entry that has a non-empty captcha_id.
        val useCaptcha = dailyGold != null
        if (useCaptcha) {
            if (!TextUtils.isEmpty(dailyGold!!.captcha_id)) {
                val captchaId = dailyGold!!.captcha_id
                // The entry's verify_mode is compared with the MODE_CAPTCHA name. A match uses the
                // visible captcha; anything else uses the no-sense mode.
                val isModeCaptcha =
                    CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == dailyGold!!.verify_mode
                LogUtil.d(TAG, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")

                // Small size, this listener, a 10000 ms timeout and the app's debug flag.
                val configuration = CaptchaConfiguration.Builder()
                    .captchaId(captchaId)
                    .size("small")
                    .mode(if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                    .listener(captchaListener)
                    .timeout(10000)
                    .debug(JlApp.mApp!!.isDebug())
                    .build(this)
                Captcha.getInstance().init(configuration).validate()
            }
        }
    }
    /**
     * Missing data counts as zero lives and requests energy, whose result goes to the
     * takeEnergyResult observer. Otherwise the answer page opens, and the home reloads on return.
     */
    private fun checkLivesAndAnswer() {
        val lives = homeBean?.live?.lives ?: 0
        if (lives <= 0) {
            mViewModel.requestEnergy()
        } else {
            refreshOnResume = true
            RouteNavigator.navigate("/app/AnswerActivity")
        }
    }

    private fun showLifeOverDialog(bean: TakeEnergyBean) {
        val builder = popupBuilder()
        builder.maxWidth(ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(40))
        val dialog = LifeOverDialog(
            this, mViewModel, bean,
            OpenLottery,
            { refreshHomeData() }
        )
        builder.asCustom(dialog)
        dialog.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWxEvent?) {
        if (isPopupShowing()) {
            return
        }
        // Only events aimed at TxUpgradeHelper with a non-empty code reach the helper, and none
        // while a home popup is up.
        if (event != null && !TextUtils.isEmpty(event.code) && TextUtils.equals(
                "TxUpgradeHelper",
                event.target
            )
        ) {
            txUpgradeHelper?.handleWxCode(event.code)
        }
    }

    private var isShowAd = false
    private var alertIsShow = false
    private var isShowEgg = false
    private var isShowNewerRedPock = false
    private var isFirstCome = false
    private var isBindUpdated = false
    private var homeState = 0
    private var isExitShow = false
    private var interFullPresenter: InterFullSinglePresenter? = null

    private var needForceRequestUserInfo = false

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A failing registration with AppManager is printed and does not stop creation.
        try {
            AppManager.getInstance().register(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        needForceRequestUserInfo = true

        alertIsShow = false
        isExitShow = false
        isShowAd = false
        isBindUpdated = false
        isShowNewerRedPock = false
        isFirstCome = false
        initShareHelper()

        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result: Map<String, Boolean> ->
                txUpgradeHelper?.refresh()
            }
        AppInitializer.init()
    }

    override fun onDestroy() {
        // Only the life timer is cancelled here; the other countdowns run to their end, and their
        // callbacks return early once isDestroyed is true. EventBus is unregistered so no
        // subscriber runs on the destroyed activity.
        cancelLifeTimer()
        if (EventBus.getDefault().isRegistered(this))EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyRefreshAnswerHomeEvent(event: RefreshAnswerHomeEvent?) {
        if (!isDestroyed) {
            if (event != null && event.value == true) {
                // A true event resets both bind flags in the current bean, so the login entry
                // shows at once, then the home data reloads.
                homeBean?.bind_zfb = false
                homeBean?.bind_wx = false
                updateUserAvatar()
                refreshHomeData()
            }
        }
    }

    override fun onPause() {
        // cqpShow follows visibility: false on pause, true on resume.
        cqpShow = false
        super.onPause()
    }

    @SuppressLint("CheckResult")
    override fun onRequestPermissionsResult(i: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(i, permissions, grantResults)
        // 39321 is the calendar request code used by showWithdrawSuccessDialog; 1000 is the
        // phone-state code from requestPhoneStatePermission.
        if (i == 39321) {
            // A first result of 0 is PERMISSION_GRANTED.
            if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                // The calendar check runs on an IO thread and its answer comes back on the main
                // thread. PermissionGuide shows only when the check found the calendar permission
                // already held.
                Observable.create<Boolean> {
                    if (!CalendarUtils.hasPermission(this@AnswerHomeActivity)) {
                        CalendarReminderManager().requestCalendarPermission(
                            39321, this@AnswerHomeActivity, true
                        )
                        it.onNext(true)
                    } else {
                        it.onNext(false)
                    }
                }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (!it) {
                            PermissionGuide.show(this)
                        }
                    }
            } else {
                // A denial saves 添加提醒 as false and shows the permission guide.
                PrefStore.putBoolean("添加提醒", false)
                PermissionGuide.show(this)
            }
        } else if (i == 1000) {
            // The phone-state result goes to PhoneStateHelper whether or not it was granted.
            PhoneStateHelper.getInstance().onPhoneStateGranted(this)
        }
    }

    override fun onRestart() {
        super.onRestart()
        if (homeBean != null) {
            // The tracker resumes only once home data has arrived.
            ActionTracker.resume()
        }
    }

    override fun onResume() {
        cqpShow = true
        super.onResume()
        // The refresh after a page the home opened (answering, red rain, wheel, energy) runs once per
        // return to the screen, because the flag is cleared afterwards.
        if (refreshOnResume) {
            refreshHomeData()
            // The RTA status is queried only when the tx RTA flag is off and the Alipay RTA switch
            // is on. rtaCheckFor is set to 2 before the query starts.
            if (!AppConfig.mAppConfigBean.isRta_is_tx() && AppConfig.mAppConfigBean.isZfb_rta_switch()) {
                rtaCheckFor = 2
                getMViewModel().queryRtaStatus()
            }
            refreshOnResume = false
        }
        Analytics.getInstance().track(JlApp.appId, "home_view");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCalendarRemindEvent(event: ReminderEvent?) {
        if (isDestroyed) {
            return
        }
        // Only a successful reminder while isShowEgg is set continues the chain, and the flag is
        // cleared so this happens once.
        if (event != null && event.isSuccess && isShowEgg) {
            isShowEgg = false
            ToastHelper.show("已成功添加至日历")
            handleHomeFlow()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskContinueEvent(event: TaskContinueEvent?) {
        if (isFinishingOrDestroyed()) {
            return
        }
        // Type 5000 matches the reward video used for mode 3 of the withdrawal upgrade in
        // showUpgradeDialog.
        if (event != null && event.type == 5000 && event.taskType == AdEvent.REWARD_VIDEO) {
            LogUtil.d("Test-", "onTaskContinueEvent=激励视频回调")
            getMViewModel().reportTaskContinue("1", "1")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskDoneEvent(event: TaskDoneEvent?) {
        if (isFinishingOrDestroyed()) {
            return
        }
        if (event != null) {
            // TASK_COMPLETE completes the event's task and TASK_REFRESH reloads the task list;
            // other types are ignored.
            if (event.taskType == AdEvent.TASK_COMPLETE) {
                getMViewModel().completeTask(event.taskId)
            } else if (event.taskType == AdEvent.TASK_REFRESH) {
                getMViewModel().refreshTasks()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(ud: UserVerityEvent?) {
        if (isDestroyed) {
            return
        }
        if (ud != null) {
            // REWARD_VIDEO goes to the upgrade helper and BIND_PHONE, from showSecurityDialog's
            // SMS screen, to the view model. Any other type clears the entry's phone flag and
            // reruns the withdrawal checks.
            if (ud.type == AdEvent.REWARD_VIDEO) {
                txUpgradeHelper?.onVerified()
            } else if (ud.type == AdEvent.BIND_PHONE) {
                mViewModel.onPhoneBound()
            } else {
                dailyGold?.is_verify_phone = false
                checkWithdrawCondition(dailyGold)
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun requestPhoneStatePermission() {
        val permissionsToRequest = ArrayList<String>()
        if (androidx.core.content.ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionsToRequest.add(Manifest.permission.READ_PHONE_STATE)
        }
        // With the permission already held, PhoneStateHelper is called at once. Otherwise request
        // code 1000 brings the result to onRequestPermissionsResult.
        if (permissionsToRequest.isEmpty()) {
            PhoneStateHelper.getInstance().onPhoneStateGranted(this)
        } else {
            requestPermissions(
                permissionsToRequest.toTypedArray(), 1000
            )
        }
    }

    override fun onNetworkStart() {
        refreshHomeData()
    }

    override fun onAlipayBindFailed(msg: String?) {
        if (isDestroyed) {
            return
        }
        // A failed Alipay bind continues the popup chain and then toasts.
        handleHomeFlow()
        ToastHelper.show("绑定支付宝失败")
    }

    override fun onAdShow(adsId: String?, type: String?) {
        if (isDestroyed) {
            return
        }
        // Showing an ad opens the message auth page through the router.
        goMessageAuth()
    }

    override fun onAlipayBindSuccess() {
        if (isDestroyed) {
            return
        }
        Analytics.getInstance().track(JlApp.appId, "signpopup-alipay-success");
        ToastHelper.show("绑定支付宝成功")
        // Bound is set in the sign-in data, the current bean and the app config, so the recheck
        // below passes the bind step and goes on to phone or captcha.
        mViewModel.signInLiveData.value?.bind_zfb = true
        homeBean?.let {
            it.bind_zfb = true
        }
        AppConfig.mAppConfigBean?.setIs_show_zfb_sign_in(false)
        checkWithdrawCondition(dailyGold)
    }

    override fun onRewardResult(type: String?, msg: String?) {
        if (isDestroyed) {
            return
        }
        // A null type or message is sent as an empty string.
        getMViewModel().submitReward(type ?: "", msg ?: "")
    }

    fun showRoleUpSuccess(upgrade: UserUpgradeBean?) {
        if (isDestroyed) {
            return
        }
        ToastUtil.showToast("恭喜升级成功")
        refreshHomeData()

        upgrade?.let { up ->
            val level = up.user_level
            Log.d("升级111", up.is_up_level.toString())
            mDatabind.includeHomeBottomBar.gpUpgrade.visibility = if (up.is_up_level == 1) View.VISIBLE else View.INVISIBLE
            // Level 1 gets no animation. Higher levels animate and, 200 ms later, swap the badge
            // and tip text; the level is saved only on this path.
            if (level > 1) {
                startRoleUpAnim()
                lifecycleScope.launch {
                    delay(200)
                    if (isFinishingOrDestroyed()) return@launch
                    // Fall back to the bundled level badge when the server sends no icon or text
                    if (up.img.renwu_icon.isNullOrEmpty() || up.img.lv_text.isNullOrEmpty()) {
                        val levelInfo = LevelBadges.getLevelInfo(up.user_level)
                        mDatabind.ivRoleIcon.setImageResource(levelInfo.iconRes)
                        setTipText(levelInfo.title)
                    } else {
                        Glide.with(this@AnswerHomeActivity).load(up.img.renwu_icon)
                            .into(mDatabind.ivRoleIcon)
                        setTipText(up.img.lv_text ?: "")
                    }
                    PrefStore.putInt("KEY_USER_LEVER", level)
                }
            }
        }
    }


    /**
     * A fresh builder on every call, so settings do not carry from one popup to the next.
     */
    private fun popupBuilder(): XPopup.Builder = XPopup.Builder(this)

    private fun isFinishingOrDestroyed(): Boolean = isFinishing || isDestroyed

    /** Whether one of the home popups is showing. */
    private fun isPopupShowing(): Boolean =
        listOf(setupOrExitPopup, gameTaskPopup, limitedActivityPopup, withdrawWayPopup, challengeResultPopup, signInPopup, doubleRedPocketPopup, userEnergyPopup, bindPopup)
            .any { it?.isShow() == true }

    /** 登录 */
    private fun triggerShowBind() {
        // At most one login dialog at a time; a successful login reloads the home data.
        if (bindPopup?.isShow() == true) return
        val dialog = LoginDialog(this) { refreshHomeData() }
        popupBuilder().asCustom(dialog)
        bindPopup = dialog
        dialog.show()
    }

    /**
     * Back-press path back to the start-up interstitial.
     */
    private fun initPresenters() = showInterstitialAd()

    /** The start-up interstitial: the same presenter and ad as showHomeInterstitial, whose end starts the popup chain. */
    private fun setInterPresenter(presenter: InterFullSinglePresenter) {
        interstitialPresenter = presenter
        showHomeInterstitial()
    }

    /** Shows an amount received from [source] and reloads the home data that shows the money; the newer red pocket then offers its double. */
    internal fun logMoneySource(text: String, source: MoneySource) {
        LogUtil.d(TAG, "money $text from $source")
        ToastHelper.showToast(text)
        refreshHomeData()
        if (source == MoneySource.NEWER_RED) showNewerDoubleRedPocketDialog()
    }

    private fun releaseHome() {
        // Cancels the six countdowns behind the home labels, each through its own cancel method,
        // which also nulls its field.
        cancelLifeTimer()
        cancelTreeCountDown()
        cancelRedRainTimer()
        cancelShakeTimer()
        cancelChallengeTimer()
        cancelCountdownTimer()
    }

    private fun cancelLifeTimer() {
        lifeTimer?.cancel()
        lifeTimer = null
    }

    private fun cancelTreeCountDown() {
        treeCountDownTimer?.cancel()
        treeCountDownTimer = null
    }

    private fun cancelRedRainTimer() {
        redRainTimer?.cancel()
        redRainTimer = null
    }

    private fun cancelShakeTimer() {
        shakeTimer?.cancel()
        shakeTimer = null
    }

    /** The challenge's remaining time (status 2). */
    private fun startChallengeCountdown(millis: Long) {
        // Does not cancel a running timer itself; updateHomeUi calls cancelChallengeTimer first.
        // Each tick shows the whole seconds left. On finish the field is cleared and the home data
        // reloaded.
        challengeTimer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (isDestroyed) return
                updateCountdownText(millisUntilFinished / 1000)
            }

            override fun onFinish() {
                if (isDestroyed) return
                challengeTimer = null
                refreshHomeData()
            }
        }.start()
    }

    private fun startEggAnimation() {
        mDatabind.lavCruchEgg.visible()
        mDatabind.lavCruchEgg.playAnimation()
    }

    private fun onRoleUpFinished() {
        // Ends the badge scale animation started by startRoleUpAnim.
        mDatabind.ivGradeRole.clearAnimation()
    }

    /** Shows the login entry while neither Alipay nor WeChat is bound, else the account entry. */
    private fun updateUserAvatar() {
        if (homeBean?.bind_zfb == true || homeBean?.bind_wx == true) {
            mDatabind.ivLogin.invisible()
            mDatabind.ivAppLogo.visible()
        } else {
            mDatabind.ivLogin.visible()
            mDatabind.ivAppLogo.invisible()
        }
    }

    /** 设置里的检查更新 */
    private fun checkUpdateFromSetup(type: String) = showUpdateDialog(type)

    /**
     * The update check, from the settings row ("3") and the popup chain's last step: a newer version
     * in the server's config is told and lights the row's red dot (UpgradeEvent); the row's own check
     * hears 已是最新版本 otherwise.
     */
    private fun showUpdateDialog(msg: String) {
        // The helper is created on the first check and reused.
        if (updateHelper == null) updateHelper = UpdateHelper(this)
        val hasUpdate = updateHelper?.hasUpdate() == true
        if (hasUpdate) ToastHelper.showToast("发现新版本 ${AppConfig.mAppConfigBean.app_version}")
        if (hasUpdate || msg == "3") EventBus.getDefault().post(UpgradeEvent(hasUpdate))
    }

}
