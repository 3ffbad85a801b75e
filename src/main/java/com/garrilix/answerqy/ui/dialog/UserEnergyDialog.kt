/*
 * Shows a centered popup with the user's energy bar, a countdown to the next point, and two ways
 * to get more energy: a reward video or a lucky draw. Each time the popup is shown,
 * viewModel.fetchEnergy() runs. The takeEnergyResult observer then stores the returned
 * TakeEnergyBean and redraws the bar, tip, countdown and video button from it. The data is fetched
 * again when the countdown ends and whenever liveBean delivers a non-null value. A
 * ManualGetLifeEvent of type MANUAL_GET_LIFE on EventBus makes the view model call
 * manualGetLife().
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogUserEnergyBinding
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopup
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.JlApp
import com.garrilix.common.bean.BottomADParam
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.TakeEnergyBean
import com.garrilix.common.event.AdEvent
import com.garrilix.common.event.ManualGetLifeEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkCallback
import com.garrilix.common.network.Status
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Analytics
import unnamed.LoginChecker
import unnamed.TimeFormatter

/**
 * typeListener gets 0 after energy has been granted through liveBean, and 1 when the user taps the
 * lucky draw with draws left.
 */
@SuppressLint("ViewConstructor")
class UserEnergyDialog(
    private val activity: Activity,
    private val viewModel: AnswerHomeViewModel,
    private val typeListener: (Int) -> Unit
) : BaseCenterPopup(activity), NetworkCallback {

    /**
     * Only one countdown runs at a time: startCountDown cancels the previous timer before
     * replacing it, and onDestroy cancels it.
     */
    private var timer: CountDownTimer? = null
    /**
     * Stays null until the first SUCCESS result; until then the click handlers treat every count
     * as 0.
     */
    private var takeEnergyBean: TakeEnergyBean? = null
    private var binding: DialogUserEnergyBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_user_energy
    }

    /**
     * Runs on the main thread; a null event or any type other than AdEvent.MANUAL_GET_LIFE is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnswerHomeManualGetLifeEvent(event: ManualGetLifeEvent?) {
        if (event != null) {
            if (event.type == AdEvent.MANUAL_GET_LIFE) {
                viewModel.manualGetLife()
            }
        }
    }

    private fun cancelCountDown() {
        timer?.cancel()
    }

    override fun onDestroy() {
        cancelCountDown()
        super.onDestroy()
    }

    /**
     * A network retry simply repeats the energy fetch.
     */
    override fun onRetry() {
        getData()
    }

    override fun onCreate() {
        super.onCreate()
        // The guard keeps a repeated onCreate from registering this subscriber twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this@UserEnergyDialog)) {
            EventBus.getDefault().register(this@UserEnergyDialog)
        }

        // binding is only set here, so every later access goes through ?. in case onCreate has not
        // run.
        binding = DataBindingUtil.bind(popupImplView)
        binding?.layoutDefaultPage?.root?.setBackgroundColor(context.getColor(R.color.color_FFF1C8))
        observeViewModel()
        loadFeedAd(binding?.flAdContainer, BottomADParam(true, "我的体力弹窗底部", ""))

        // Hands the dialog and a ClickHandler to the layout as its binding variables.
        binding?.let { itBinding ->
            itBinding.energyInfo = this@UserEnergyDialog
            itBinding.clickHandler = ClickHandler()
        }
    }

    override fun onShow() {
        super.onShow()
        Analytics.instance.track(JlApp.pageKey, "home_tilipop_view")
    }

    /**
     * Fetching here rather than in onCreate refreshes the numbers every time the popup is shown.
     */
    override fun onShowing() {
        super.onShowing()
        getData()
    }

    private fun getData() {
        viewModel.fetchEnergy()
    }

    private fun observeViewModel() {
        // The whole state goes to viewState, but only SUCCESS replaces takeEnergyBean, so other
        // states keep the last data on screen.
        viewModel.takeEnergyResult.observe(this) {
            if (activity.isDestroyed) return@observe
            binding?.viewState = it
            when (it?.status) {
                Status.SUCCESS -> {
                    takeEnergyBean = it.data
                    refreshEnergyViews()
                }
                else -> {

                }
            }
        }

        // A non-null value means energy was granted. Resetting it to null keeps the same result
        // from being handled again when observed anew.
        viewModel.liveBean.observe(this) {
            if (activity.isDestroyed) return@observe
            if (it != null) {
                getData()
                //清除该结果
                viewModel.liveBean.value = null
                ToastHelper.showToast("成功领取体力")
                typeListener.invoke(0)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshEnergyViews() {
        binding?.let {
            // Missing fields fall back to 0. For example, sheng_ming_and 10 and sheng_ming_start 7
            // give a bar with max 10 and progress 7, with the not-full tip.
            val totalEnergy = takeEnergyBean?.sheng_ming_and ?: 0
            val remainEnergy = takeEnergyBean?.sheng_ming_start ?: 0
            with(it.tpbEnergy) {
                max = totalEnergy
                progress = remainEnergy
            }
            //充满提示不一样
            it.tvTip.text = if (remainEnergy == totalEnergy) {
                "体力值已满，快去闯关吧！"
            } else {
                "可通过以下方式获取体力"
            }
            // next_live_time counts seconds: 90 starts a 90,000 ms countdown, while 0 or less
            // hides the countdown text.
            val remainTime = takeEnergyBean?.next_live_time ?: 0
            //剩余时间大于0时显示倒计时
            if (remainTime > 0) {
                it.tvCountDown.visible()
                startCountDown(remainTime * 1000L)
            } else {
                it.tvCountDown.gone()
            }
            //观看广告领取体力
            it.tvFreeContent.text = "看完整广告体力+${takeEnergyBean?.increas_nums}"
            //观看广告次数大于0
            takeEnergyBean?.ksp_lq_num.let { videoNum ->
                if ((videoNum ?: 0) > 0) {
                    it.tvVideoNum.text = "${videoNum}"
                    it.tvVideoNum.visible()
                    it.ivPrimary.setImageResource(R.drawable.btn_free)
                } else {
                    it.tvVideoNum.gone()
                    it.ivPrimary.setImageResource(R.drawable.btn_took_energy)
                }
            }
        }
    }

    private fun startCountDown(remainTime: Long) {
        // Cancelling first keeps a refresh during a running countdown from leaving two timers
        // writing the same text.
        cancelCountDown()
        timer = object : CountDownTimer(remainTime, 1000) {
            // At zero the text is hidden and energy is fetched again, which may start a new
            // countdown from the fresh next_live_time.
            override fun onFinish() {
                if (activity.isDestroyed) return
                binding?.tvCountDown?.gone()
                cancelCountDown()
                //重新刷新
                getData()
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(l: Long) {
                if (activity.isDestroyed) return
                // Ticks every second; l is milliseconds left, so 65,000 passes 65 seconds to
                // TimeFormatter.
                binding?.tvCountDown?.text = "${TimeFormatter.format(l / 1000)}后+1"
            }
        }
        timer?.start()
    }

    inner class ClickHandler {
        fun onCloseClick() {
            dismiss()
        }

        fun onVideoClick() {
            // Both action buttons do nothing unless the user is logged in and the activity is
            // alive.
            if (LoginChecker.isLogin() && !activity.isDestroyed) {
                Analytics.instance.track(JlApp.pageKey, "home_tilipop_video_click")
                val videoNum = takeEnergyBean?.ksp_lq_num ?: 0
                // The reward video uses position AdEvent.MANUAL_GET_LIFE, the same value
                // onAnswerHomeManualGetLifeEvent checks.
                if (videoNum > 0) {
                    loadRewardVideo(
                        RewardVideoParam()
                            .apply {
                                taskId = ""
                                did = ""
                                position = AdEvent.MANUAL_GET_LIFE
                                type = 23000
                            }
                    )
                } else {
                    ToastHelper.showToast("今天免费次数已用完，请明日再来！")
                }
            }
        }

        fun onLuckDrawClick() {
            if (LoginChecker.isLogin() && !activity.isDestroyed) {
                Analytics.instance.track(JlApp.pageKey, "home_tilipop_luckdraw_click")
                val luckDrawChance = takeEnergyBean?.draws_num ?: 0
                //抽奖次数
                if (luckDrawChance > 0) {
                    // The popup is dismissed before the listener gets 1; with no draws left, only
                    // a toast appears.
                    dismiss()
                    typeListener.invoke(1)
                } else {
                    ToastHelper.showToast("今天抽奖次数已用完，请明日再来！")
                }
            }
        }
    }
}
