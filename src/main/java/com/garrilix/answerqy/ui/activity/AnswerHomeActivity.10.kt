package com.garrilix.answerqy.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answerqy.R
import com.garrilix.answerqy.anim.AnimManager
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.ui.dialog.LifeOverDialog
import com.garrilix.answerqy.ui.dialog.ShowRedPackDialogFragment
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.JlApp
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.bean.TakeEnergyBean
import com.garrilix.common.event.AnswerBackEvent
import com.garrilix.common.event.BindWxEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.helper.txauth.TxUpgradeHelper
import com.garrilix.common.network.NetworkCallback
import com.garrilix.common.update.UpdateHelper
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityCallback
import unnamed.AdCallback
import unnamed.AdHelper
import unnamed.AppConfig
import unnamed.BackPressHelper
import unnamed.DensityUtils
import unnamed.LogUtil
import unnamed.LoginChecker
import unnamed.PrefStore
import unnamed.RouteNavigator
import unnamed.ScreenUtils2
import unnamed.TimeFormatter
import unnamed.UserIdManager
import com.example.library_mvvm.base.BaseDbActivity

@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(), NetworkCallback,
    AdCallback, ActivityCallback {

    companion object {
        private val TAG = AnswerHomeActivity.javaClass.simpleName

        fun getLogTag(): String {
            return TAG
        }
    }

    private var adHelper: AdHelper? = null

    private var adShown = false

    private var hasPendingAction = false

    private var isPlaying = false

    private var autoTimer: CountDownTimer? = null

    private var bindPopup: BasePopupView? = null

    private var bottomPopup: BasePopupView? = null
    private var bottomPopup2: BasePopupView? = null

    private var rewardPopup: BasePopupView? = null

    private var popupView: BasePopupView? = null

    private var dialogShown = false

    private var cqpEnabled = false

    private var exitDialogShown = false

    private val destroyedFlag: Boolean = false

    private var guideShown = false

    private lateinit var animManager: AnimManager

    private var lastClickTime: Long = 0L

    private var captchaListener: CaptchaListener? = null

    private var updateHelper: UpdateHelper? = null

    private var counter = 0

    private var redPackDialog: ShowRedPackDialogFragment? = null
    private var energyPending = false

    private var adShown2 = false

    private var dailyGold: SignInDataHomeBean.DailyGold? = null

    private var txUpgradeHelper: TxUpgradeHelper? = null

    private var homeBean: AnswerHomeBean? = null

    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    private var bestInterFullRewardAdPresenter: BestInterFullRewardAdPresenter? = null

    override fun initView(savedInstanceState: Bundle?) {
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        adHelper = AdHelper(this, this)
        val layout =
            mDatabind.includeDefaultPage
        layout.root.setBackgroundColor(Color.WHITE)
        initStatusBar()
        initView2()
        observeViewModel()
        initEvent()
        initSignupAnimation()
        showInterstitialAd()
        Log.d("uid值", UserIdManager.getInstance().userId)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnswerBack(event: AnswerBackEvent) {
        // Events that arrive while a popup is open are dropped, not queued.
        if (isPopupShowing()) {
            return
        }
        // isPlaying swallows exactly one event and then clears, so the next event reloads.
        if (isPlaying) {
            isPlaying = false;
            return
        }
        loadAnswerData()
    }

    override fun onBackPressed() {
        if (!LoginChecker.isAppActive()) return
        // exitApp is called only when BackPressHelper reports the press as handled. Otherwise this
        // press shows the toast or initialises presenters.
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



    private var adReadyFlag = false

    /**
     * Each branch handles one step and returns, so a call performs at most one action, and the
     * branch order is the priority. The !! reads require AppConfig.mAppConfigBean to be loaded, or
     * this throws.
     */
    private fun handleHomeFlow() {
        if (!adShown &&
            !AppConfig.mAppConfigBean!!.isRta_is_tx &&
            AppConfig.mAppConfigBean!!.isZfb_rta_switch
        ) {
            // Set before the request so the RTA status check runs only once per instance.
            adShown = true;
            counter = 1;
            mViewModel.requestRtaStatus();
            return
        }
        val isNew = AppConfig.mAppConfigBean?.user_data?.isNew
        // Clearing the value after showing makes the success dialog one-shot. Setting
        // exitDialogShown also skips the newer red pocket check below.
        if (!TextUtils.isEmpty(newerRedPocketMoney)) {
            exitDialogShown = true;
            isFirstLoad = true;
            showNewerRedPocketSuccessDialog("+$newerRedPocketMoney元", MoneySource.NEWER_RED);
            newerRedPocketMoney = ""
            return
        }
        if (!exitDialogShown && checkShowNewerRedPocketDialog()) {
            exitDialogShown = true;
            return
        }
        val lastTime = PrefStore.getLong("KEY_ANSWER_HOME_SHOW_CQP_TIME", 0L)
        val cqpTime = AppConfig.mAppConfigBean?.app_home_cqp_time ?: 0
        // Shown at most once per activity instance, and across launches only after the configured
        // interval has passed. For example, with app_home_cqp_time = 30, the next show needs now()
        // to be past lastTime + 1800. A stored time of 0 or less counts as never shown.
        if (!AppConfig.mAppConfigBean!!.isCp_shouye &&
            !destroyedFlag &&
            !cqpShown &&
            (lastTime <= 0 || lastTime + cqpTime * 60 < TimeFormatter.now()) &&
            cqpEnabled
        ) {
            // The time is saved before loadAnswerData runs, so the interval counts from this
            // attempt.
            PrefStore.putLong(
                "KEY_ANSWER_HOME_SHOW_CQP_TIME",
                TimeFormatter.now()
            );
            cqpShown = true;
            loadAnswerData();
            return
        }
        // With isCp_shouye on, the interval check above is skipped and only the per-instance
        // cqpShown flag limits this.
        if (AppConfig.mAppConfigBean!!.isCp_shouye && !cqpShown && !destroyedFlag) {
            cqpShown = true;
            loadAnswerData();
            return
        }
        if (AppConfig.mAppConfigBean!!.isQiandao_cp && hasPendingAction && !destroyedFlag) {
            hasPendingAction = false;
            loadAnswerData();
            return
        }
        // The guide runs for new users only until KEY_ANSWER_HOME_GUIDE is stored as true, and
        // starts after 300 ms.
        if (isNew != null && isNew == 1 && !PrefStore.getBoolean("KEY_ANSWER_HOME_GUIDE", false)) {
            mDatabind.root.postDelayed({
                runLaterRefresh()
            }, 300)
            return
        }
        if (!adShown2) {
            canShowRedPacket = true;
            mViewModel.requestHomeData();
            return
        }
        if (!dialogShown && handleBmCgStatus()) {
            dialogShown = true;
            return
        }
        if (!guideShown) {
            showDelayed("");
            guideShown = true;
        }
    }

    private var canShowRedPacket = false


    private fun handleRedPackage(t: RedPackageBean) {
        // 处理未登录状态，activity已销毁时，跳过弹窗
        if (isDestroyed) return
        if (!LoginChecker.isLogin()) return

        // One dialog instance is reused. It is shown only when not already showing, and the
        // dismiss callback is set again on every call.
        if (redPackDialog == null) {
            redPackDialog = ShowRedPackDialogFragment.newInstance()
        }
        if (redPackDialog!=null && !redPackDialog!!.isShowing) {
            redPackDialog?.show(supportFragmentManager, TAG, t)
        }
        redPackDialog?.setDismissCallback {
            onDialogDismissed()
        }
    }



    private var countDownTimer2: CountDownTimer? = null
    private var countDownTimer3: CountDownTimer? = null

    private fun cancelRedRainTimer2() {
        // Nulling after cancel lets later checks treat the timer as stopped.
        if (countDownTimer2 != null) {
            countDownTimer2?.cancel()
            countDownTimer2 = null
        }
    }


    private fun showVerifyCaptcha() {
        // The flag is set even when no captcha is shown, which happens when dailyGold is null or
        // captcha_id is empty.
        JlApp.mApp!!.isVerifying = true
        // The listener is built once and reused by later calls.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    LogUtil.d(getLogTag(), "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    LogUtil.d(getLogTag(), "YiDunVerify result = $result validate = $validate msg = $msg")

                    // An empty validate token counts as failure. A non-empty one is sent along
                    // with the captcha id.
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtil.d(getLogTag(), "YiDunVerify 验证成功 ")
                        if (dailyGold != null) {
                            mViewModel.verifyCaptcha(validate, dailyGold?.captcha_id ?: "")
                        }
                    } else {
                        LogUtil.d(getLogTag(), "YiDunVerify 验证失败 ")
                        mViewModel.onVerifyFailed()
                    }
                }

                override fun onError(code: Int, msg: String) {
                    LogUtil.d(getLogTag(), "YiDunVerify code = $code msg = $msg")
                }

                override fun onClose(closeType: Captcha.CloseType) {
                    // Only a user close is treated as a failed reward; the other close types are
                    // only logged.
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        onRewardAdFailed()
                        LogUtil.d(getLogTag(), "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        LogUtil.d(getLogTag(), "YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        LogUtil.d(getLogTag(), "YiDunVerify onClose loading关闭")
                    }
                }
            }
        }
        val useCaptcha = dailyGold != null
        if (useCaptcha) {
            if (!TextUtils.isEmpty(dailyGold!!.captcha_id)) {
                val captchaId = dailyGold!!.captcha_id
                // Any verify_mode other than the MODE_CAPTCHA name falls back to the no-sense
                // mode.
                val isModeCaptcha =
                    CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == dailyGold!!.verify_mode
                LogUtil.d(TAG, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")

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
    private fun checkLivesAndAnswer() {
        // Missing home data or lives count as 0, which requests energy instead of opening the
        // answer screen.
        val lives = homeBean?.live?.lives ?: 0
        if (lives <= 0) {
            mViewModel.requestEnergy()
        } else {
            RouteNavigator.navigate("/app/AnswerActivity")
        }
    }

    private fun showLifeOverDialog(bean: TakeEnergyBean) {
        val builder = popupBuilder()
        // For example, a 1080 px screen at 3x density gives 1080 - 120 = 960.
        builder.ᦆ(ScreenUtils2.getScreenWidth(this) - DensityUtils.dp2px(40))
        val dialog = LifeOverDialog(
            this, mViewModel, bean,
            { },
            { onDialogDismissed() }
        )
        builder.asCustom(dialog)
        dialog.show()
    }

    private var isFirstLoad = false
    private var cqpShown = false

    enum class MoneySource {
        UNKNOWN,
        NEWER_RED,
        NEWER_DOUBLE_RED,
        CRUSH_EGG
    }

    @Autowired(name = "newer_red_pocket_money")
    @JvmField var newerRedPocketMoney: String = ""


    private var interFullSinglePresenter: InterFullSinglePresenter? = null


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWxEvent?) {
        if (isPopupShowing()) {
            return
        }
        // Only non-empty codes addressed to TxUpgradeHelper are passed on.
        if (event != null && !TextUtils.isEmpty(event.code) && TextUtils.equals(
                "TxUpgradeHelper",
                event.target
            )
        ) {
            txUpgradeHelper?.handleWxCode(event.code)
        }
    }

}
