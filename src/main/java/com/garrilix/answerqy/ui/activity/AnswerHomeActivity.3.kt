package com.garrilix.answerqy.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.animation.Animation
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.answerqy.anim.AnimManager
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.CommonApp
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.event.TaskEvent
import com.garrilix.common.network.NetworkCallback
import com.garrilix.common.web.WebViewActivity
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityCallback
import unnamed.AdCallback
import unnamed.Analytics
import unnamed.AppConstants
import unnamed.LoginChecker
import unnamed.RouteNavigator
import unnamed.setOnViewClick

/**
 * 答题首页
 */
@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(),
    NetworkCallback, AdCallback, ActivityCallback {

    private var dialogShown = false
    private var isAnswering = false
    private var adShown2 = false
    private var isFirstLoad = false
    private var adReadyFlag = false
    private var gradeShown = false
    private var needsRefresh = false
    private var bottomPopup: BasePopupView? = null
    private var bottomPopup2: BasePopupView? = null
    private var popupView: BasePopupView? = null
    private var countDownTimer: CountDownTimer? = null
    private var nextTimer: CountDownTimer? = null
    private var retryCount = 0
    private var countDownTimer2: CountDownTimer? = null
    private var btnScaleAnim: Animation? = null

    private var countDownTimer3: CountDownTimer? = null
    private var captchaListener: CaptchaListener? = null
    private var alipayPopup: BasePopupView? = null
    private var dailyWithdrawPopup: BasePopupView? = null

    private var tipPopup: BasePopupView? = null
    private var rewardPopup: BasePopupView? = null
    private var popupView2: BasePopupView? = null
    private var popupView3: BasePopupView? = null
    private var popupView4: BasePopupView? = null

    private val startTime: Long = 0
    private var autoTimer: CountDownTimer? = null
    private var countDownTimer4: CountDownTimer? = null

    private var dailyGold: SignInDataHomeBean.DailyGold? = null

    // 动画管理器
    private var animManager: AnimManager? = null

    private var counter = 0

    @Autowired(name = "newer_red_pocket_money")
    @JvmField
    var newerRedPocketMoney: String? = ""

    companion object {
        val TAG: String = AnswerHomeActivity::class.java.simpleName
    }

    private fun initEvent() {
        //刷新
        mDatabind.refreshLayout.setOnRefreshListener {
            // The spinner is cleared after a fixed 3000 ms whether or not loadData has finished.
            // The isDestroyed check keeps the delayed task from touching the binding after the
            // activity is gone.
            mDatabind.root.postDelayed({
                if (isDestroyed) return@postDelayed
                mDatabind.refreshLayout.setRefreshing(false)
            }, 3000)
            // This always reloads from page 1 for the current appId.
            mDatabind.contentView.loadData(AppConstants.appId.toString(), 1)
            onDialogDismissed(this)
        }

        //设置
        mDatabind.ivSetup.setOnViewClick {
            invokeRefresh(this)
        }

        //支付宝入口
        mDatabind.ivAlipayMoneyEntry.setOnViewClick {
            triggerShowExit(this)
        }
        //每日提现
        mDatabind.ivDailyWithdraw.setOnViewClick {
            // The flag is cleared and the finger guide hidden before the request, so both hold
            // even if the request fails.
            setCanShowRedPacket(this, false)
            mDatabind.lavDailyFingerGuide.gone()
            mViewModel.requestDailyWithdraw()
        }
        //联系客服
        mDatabind.ivFeedback.setOnViewClick {
            // When not logged in, the click is dropped without feedback.
            if (!LoginChecker.isLogin()) return@setOnViewClick
            // The page only opens once homeLiveData holds a value. The URL is read through
            // getHomeBean, which can be null, so the "Url" extra may be null.
            mViewModel.homeLiveData.value?.let {
                val intent = Intent(this, WebViewActivity::class.java)
                val bundle = Bundle()
                bundle.putString("Url", getHomeBean(this)?.waiter_url)
                bundle.putString("Task", "Login")
                bundle.putString("Title", "客服反馈")
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
        // 任务图标
        mDatabind.includeHomeBottomBar.lavTask.setOnViewClick {
            Analytics.getInstance().logEvent(CommonApp.appContext, "home_taskicon_click")
            EventBus.getDefault().post(TaskEvent(11, 0))
            runTertiaryAction(this)
        }

        // 报名
        mDatabind.stvNoSignup.setOnViewClick {
            mViewModel.requestSignup()
        }
        // 去答题
        mDatabind.includeHomeBottomBar.ivGoAnswer.setOnViewClick {
            // The flag is set before either branch, so it is true even when only a refill is
            // requested.
            setTxFlag(this, true)
            // A missing home bean, live object or lives count counts as zero lives. Until home
            // data arrives, the click therefore requests a refill instead of going to
            // onViewClick2.
            val totalLively = (getHomeBean(this)?.live?.lives ?: 0) <= 0
            if (totalLively) mViewModel.requestLifeRefill() else onViewClick2(
                this, mDatabind.includeHomeTopBar.lifeView
            )
        }
        // 经典答题
        mDatabind.includeHomeBottomBar.lavClassicAnswer.setOnViewClick {
            setTxFlag(this, true)
            // This uses the same lives rule as the go-answer button, so changes to one should be
            // mirrored in the other.
            val totalLively = (getHomeBean(this)?.live?.lives ?: 0) <= 0
            if (totalLively) mViewModel.requestLifeRefill() else onViewClick2(
                this, mDatabind.includeHomeTopBar.lifeView
            )
        }
        // 升级
        mDatabind.includeHomeBottomBar.tvBtnUpgrade.setOnViewClick {
            triggerRetry(this)
        }
        // 报名
        mDatabind.stvSignup.setOnViewClick {
            // Only bmCgStatus 2 and 4 act. Any other status, or a null home bean, makes the click
            // do nothing. For status 2, the flag is set before AnswerQYActivity starts.
            if (getHomeBean(this)?.bmCgStatus == 2) {
                setTxFlag(this, true)
                startActivity(Intent(this, AnswerQYActivity::class.java))
                return@setOnViewClick
            }
            if (getHomeBean(this)?.bmCgStatus == 4) {
                showRedPacketTips(this)
                return@setOnViewClick
            }
        }
        //领钱
        mDatabind.ivTakeMoney.setOnViewClick {
            onMoneyTreeClick(this)
        }

        //摇一摇
        mDatabind.includeHomeBottomBar.lavShake.setOnViewClick {
            dismissGameTaskDialog(this)
        }

        mDatabind.includeHomeBottomBar.lavRedRain.setOnViewClick {
            refreshHomeData(this)
        }

        // 幸运大抽奖按钮
        mDatabind.includeHomeBottomBar.lavRotate.setOnViewClick {
            Analytics.getInstance().logEvent(CommonApp.appContext, "home_zhuanpanicon_click")
            setTxFlag(this, true)
            RouteNavigator.navigate("/app/LotteryActivity")
        }

        //注销
        mDatabind.ivAppLogo.setOnViewClick {
            (getHomeBean(this)?.userProfile)?.let {
                // This only runs when a user profile is present. The zhu_xiao_url argument may
                // still be null.
                delegateStringEvent(
                    this,
                    it.uname,
                    getHomeBean(this)?.zhu_xiao_url
                )
            }
        }

        //登录
        mDatabind.ivLogin.setOnViewClick {
            triggerShowBind(this)
        }

        //钱包
        mDatabind.includeHomeTopBar.toTxIv.setOnViewClick {
            setTxFlag(this, true)
            RouteNavigator.navigate("/app/UserWalletActivity")
        }
        // 增加生命
        mDatabind.includeHomeTopBar.ivAddLife.setOnViewClick {
            refreshHome(this)
        }
        //段位
        mDatabind.ivGradeRole.setOnViewClick {
            triggerShowGrade(this)
        }
        mDatabind.ivGradeRoleTip.setOnViewClick {
            triggerShowGrade(this)
        }
        mDatabind.ivLookPictureGuess.setOnViewClick {
        }
        mDatabind.ivGetMoneyIdentifyWords.setOnViewClick {
        }
        mDatabind.lavCruchEgg.setOnViewClick {
        }
    }

}
