package com.garrilix.answerqy.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answerqy.anim.AnimManager
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.ui.dialog.ExitAppDialog
import com.garrilix.answerqy.ui.dialog.GameTaskDialog
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.ExitAppBean
import com.garrilix.common.event.TaskEvent
import com.garrilix.common.network.NetworkCallback
import com.garrilix.common.web.WebViewActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityCallback
import unnamed.AdCallback
import unnamed.DensityUtils
import unnamed.DelayedTask
import unnamed.PrefStore
import unnamed.RouteNavigator
import unnamed.ScreenUtils2
import unnamed.ThreadUtils
import unnamed.TimeFormatter

@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(),
    NetworkCallback, AdCallback, ActivityCallback {

    private var homeBean: AnswerHomeBean? = null

    private var counter = 0
    private val startTime: Long

    private var adShown = false
    private var adReadyFlag = false
    private var cqpShown = false
    private var exitDialogShown = false
    private var autoPopupShown = false
    private var hasPendingAction = false
    private var countDownTimer: CountDownTimer? = null
    private var countDownTimer3: CountDownTimer? = null
    private var nextTimer: CountDownTimer? = null
    private var retryCount = 0
    private var popupView: BasePopupView? = null
    private var bottomPopup: BasePopupView? = null
    private var bottomPopup2: BasePopupView? = null
    private var energyPopup: BasePopupView? = null
    private var dailyWithdrawPopup: BasePopupView? = null
    private var rewardPopup: BasePopupView? = null
    private var eggPopup: BasePopupView? = null
    private var bubbleTimer: CountDownTimer? = null
    private var autoTimer: CountDownTimer? = null
    private var animManager: AnimManager? = null
    private var animManager2: AnimManager? = null
    private var animManager3: AnimManager? = null

    @JvmField
    @Autowired(name = "newer_red_pocket_money")
    var newerRedPocketMoney = ""

    companion object {
        private val TAG: String = AnswerHomeActivity::class.java.simpleName

        fun getTag(): String = TAG
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showGameTaskDialog() {
        // The dialog is built once and cached in energyPopup. Later calls reuse it, so its
        // callbacks read homeBean when clicked, not when the dialog was built.
        if (energyPopup == null) {
            val builder = XPopup.Builder(this)
            builder.popupAnimation(PopupAnimation.TranslateFromBottom)
            builder.ᚫ(false)
            builder.ᙷ(true)
            builder.ᦆ(ScreenUtils2.getScreenWidth(this))
            val dialog = GameTaskDialog(
                this, mViewModel,
                { actionType ->
                    // actionType 为 1 时去答题
                    setTxFlag(true)
                    if (actionType == 1) {
                        // Copying homeBean into a local makes the null check and the status read
                        // use the same value.
                        val bean = homeBean
                        val bmCgStatus = bean?.bmCgStatus ?: 0
                        // Only loaded data with bmCgStatus 1 enrolls. A null homeBean gives status
                        // 0 and opens AnswerQYActivity.
                        if (bean != null && bmCgStatus == 1) {
                            mViewModel.enrollBmCg()
                        } else {
                            startActivity(Intent(this@AnswerHomeActivity, AnswerQYActivity::class.java))
                        }
                    } else {
                        triggerPending()
                    }
                },
                { result ->
                    onDialogDismissed()
                    if (result) onViewClick(mDatabind.gameTaskView)
                },
                { mViewModel.refreshTasks() },
                { onShakeClick() },
                { url ->
                    if (!TextUtils.isEmpty(url)) {
                        // The task event is posted only for a non-empty url, and before the page
                        // opens.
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
            energyPopup = dialog
        }
        energyPopup?.ᖿ()
    }

    private fun showInterstitialAd() {
        ThreadUtils.runOnUiThreadDelayed(object : DelayedTask {
            override fun run() {
                // This check runs after the 1.5 s delay, so a block set during the wait still
                // skips the presenter.
                if (isInterstitialBlocked()) return
                setInterPresenter(InterFullSinglePresenter.getInstance(this@AnswerHomeActivity))
            }
        }, 1500L)
    }

    private fun startRedRainCountdown(remainTime: Long) {
        cancelPointsTimer()
        // Ticks every 1000 ms. For example, 65,500 ms left is passed to the formatter as 65 whole
        // seconds.
        countDownTimer3 = object : CountDownTimer(remainTime, 1000L) {
            @SuppressLint("SetTextI18n")
            override fun onFinish() {
                // The timer can outlive the activity, so the binding is left alone once it is
                // destroyed.
                if (isDestroyed) return
                mDatabind.includeHomeBottomBar.tvRedRain.text = "剩余" + homeBean?.rain_red_num + "次"
                invokeShowPopup()
                onDialogDismissed()
            }

            override fun onTick(millisUntilFinished: Long) {
                if (isDestroyed) return
                mDatabind.includeHomeBottomBar.tvRedRain.text =
                    TimeFormatter.format(millisUntilFinished / 1000)
            }
        }
        countDownTimer3?.start()
    }

    /**
     * True means the status was handled by a request or a dialog. False means nothing was done
     * here.
     */
    private fun handleBmCgStatus(): Boolean {
        val bmCgStatus = homeBean?.bmCgStatus ?: 0
        if (homeBean != null && bmCgStatus == 1) {
            // A null get_cg_info or bm_count counts as 0, which shows the limited-activity dialog.
            val count = homeBean!!.get_cg_info?.bm_count ?: 0
            if (count > 0) {
                mViewModel.requestCgInfo()
            } else {
                showLimitedActivityDialog()
            }
            return true
        }
        // Status 3 requests the info only while the flag is unset. The flag is set right after, so
        // later calls return false.
        if (bmCgStatus == 3) {
            if (!PrefStore.getBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false)) {
                mViewModel.requestCgInfo()
                PrefStore.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
                return true
            }
        }
        return false
    }

    private fun showExitHomeDialog(bean: ExitAppBean) {
        val builder = createPopupBuilder()
        builder.ᦆ((ScreenUtils2.getScreenWidth(this) - DensityUtils.dp2px(40)))
        val view = ExitAppDialog(this, bean,
            { mViewModel.refreshTasks() },
            { taskType ->
                // taskType 为 1 时去答题，否则前往钱包
                setTxFlag(true)
                // taskType 1 follows the same answer-or-enroll rule as actionType 1 in the game
                // task dialog.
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
            { onExitDismissed() }
        )
        builder.asCustom(view)
        // Each call builds a new exit dialog and eggPopup keeps only the latest, unlike the cached
        // energyPopup.
        eggPopup = view
        if (!view.ᤄ()) {
            eggPopup?.ᖿ()
        }
    }

    private fun cancelCountdownTimer() {
        countDownTimer?.cancel()
        // The field is cleared after cancelling, so it never holds a stopped timer.
        countDownTimer = null
    }
}
