/*
 * Shows a popup where the user taps an egg to fill a progress bar, then claims either the max_gold
 * reward after a reward video or the min_gold reward after an interstitial ad. Egg amounts and
 * claim results come from a CrushEggViewModel shared by every dialog through the companion,
 * observed as LiveData on the popup's own lifecycle. Each tap adds 10 to the bar and, 200 ms
 * later, runs progressRunnable, which drains the bar back to zero unless another tap or the opened
 * egg stops it. The max_gold claim completes only when a SeeVideoEvent arrives on the EventBus,
 * which the dialog joins in onCreate and leaves in onDestroy.
 */
package com.garrilix.answerqy.ui.dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogGetGoldEggBinding
import com.garrilix.answerqy.viewmodel.CrushEggViewModel
import com.garrilix.common.bean.EggInfoBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.AdEvent
import com.garrilix.common.event.SeeVideoEvent
import com.garrilix.common.network.NetworkCallback
import com.garrilix.common.network.Status
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActionTracker
import unnamed.Analytics
import unnamed.InterstitialAdManager
import unnamed.LoginChecker
import unnamed.XPopupHelper
import unnamed.ScreenUtils

@SuppressLint("ViewConstructor")
class GetGoldEggDialog(
    private val mActivity: Activity,
    private val takeListener: (result: String) -> Unit
) : CenterPopupView(mActivity), NetworkCallback {

    /**
     * Set in onCreate; every later use goes through a null check, so calls made before binding are
     * skipped.
     */
    private var binding: DialogGetGoldEggBinding? = null

    /**
     * Filled only by a SUCCESS response, so the reward texts and keys read null or fall back to
     * empty strings until egg info loads.
     */
    private var eggInfo: EggInfoBean? = null
    private var progressAnimator: ValueAnimator? = null

    /**
     * Turns true 200 ms after the egg opens, so taps on the opened egg inside that window do
     * nothing.
     */
    private var canTake = false

    /**
     * Set by every tap and cleared when a drain starts; the drain animator cancels itself on any
     * update where this is true.
     */
    private var stopped = false

    //下部防重复引用保存Popup
    companion object {
        /**
         * Holds the last shown popup so a new show call can dismiss it first, keeping at most one
         * on screen from here.
         */
        private var currentPopup: BasePopupView? = null

        /**
         * A single lazily created view model serves every dialog instance for the life of the
         * process, so its LiveData can still hold values from an earlier dialog.
         */
        private val viewModel: CrushEggViewModel by lazy {
            CrushEggViewModel()
        }

        /**
         * Dismisses any popup still showing, builds a new one sized to the screen and returns it
         * after storing it in currentPopup.
         */
        fun show(mActivity: Activity, takeListener: (result: String) -> Unit): BasePopupView {
            currentPopup?.let {
                if (it.isShow) it.dismiss()
            }
            val builder = XPopupHelper.builder(mActivity)
            builder.maxWidth(ScreenUtils.getScreenWidth(mActivity))
            builder.maxHeight(ScreenUtils.getScreenHeight(mActivity))
            // Each show builds a new popup, so a dismissed one is destroyed and leaves the event bus.
            builder.isDestroyOnDismiss(true)
            currentPopup = GetGoldEggDialog(mActivity) {
                takeListener(it)
            }.apply {
                builder.asCustom(this)
            }.show()
            return currentPopup!!
        }
    }

    /**
     * Repeats the egg-info load; the result arrives through the eggInfoLiveData observer.
     */
    override fun onRetry() {
        //重新加载金蛋信息
        viewModel.loadEggInfo()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_get_gold_egg
    }

    override fun onCreate() {
        super.onCreate()
        // The check stops a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }

        binding = DataBindingUtil.bind(popupImplView)
        binding?.let {
            it.controller = Controller()
            it.lifecycleOwner = this
            // eggOpened decides which branch onEggClick takes: filling the bar while false,
            // claiming the reward once true.
            it.eggOpened = false
            val includeDefaultPage = it.includeDefaultPage
            val vRoot = includeDefaultPage.root
            vRoot.setBackgroundColor(Color.GRAY)
            val animate = AnimationUtils.loadAnimation(mActivity, R.anim.btn_scale_anim)
            val sBtn = it.clBtn
            sBtn.animation = animate
        }
        observeViewModel()
        viewModel.loadEggInfo()
    }

    /**
     * 更新视图
     */
    private fun updateRewardViews() {
        val b = binding ?: return
        b.stvGetRedNum.text = "+${eggInfo?.max_gold}红包"
        b.tvTakeMoney.text = "只领${eggInfo?.min_gold}"
        val progressBar = b.progressBar
        // The bar starts empty, and its touch listener returns true, consuming every touch so only
        // egg taps change the progress.
        progressBar.progress = 0
        progressBar.setOnTouchListener { _, _ ->
            true
        }
    }

    /**
     * 观察ViewModel
     */
    private fun observeViewModel() {
        // Clearing this popup's earlier observers first keeps a repeated onCreate from attaching a
        // second observer to the shared LiveData.
        viewModel.eggInfoLiveData.removeObservers(this)
        viewModel.takeResultLiveData.removeObservers(this)
        viewModel.eggInfoLiveData.observe(this) {
            if (mActivity.isDestroyed) return@observe
            it?.let { response ->
                binding?.response = response
                when (response.status) {
                    Status.SUCCESS -> {
                        eggInfo = response.data
                        updateRewardViews()
                    }
                    else -> {

                    }
                }
            }
        }
        viewModel.takeResultLiveData.observe(this) {
            if (mActivity.isDestroyed || it == null) return@observe
            dismiss()
            takeListener("${it.red}")
            //清空缓存
            viewModel.takeResultLiveData.value = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSeeVideoEvent(event: SeeVideoEvent?) {
        if (event != null){
            if (event.adEvent == AdEvent.SEE_VIDEO){
                if (mActivity.isDestroyed) return
                // Reacts to any SEE_VIDEO event, the position the reward video request sets below,
                // by claiming type "1" with max_key.
                viewModel.takeEgg("1", (eggInfo?.max_key) ?: "")
            }
        }
    }


    inner class Controller {
        //关闭按钮点击事件
        fun onCloseClick() {
            dismiss()
        }

        @SuppressLint("SetTextI18n")
        fun onEggClick() {
            // Stopping the pending drain and running animator keeps the bar from falling while the
            // user keeps tapping.
            stopped = true
            binding?.progressBar?.removeCallbacks(progressRunnable)
            progressAnimator?.cancel()
            if (binding?.eggOpened == false){
                binding?.let {
                    it.lavFinger.invisible()
                    it.lavHand.playAnimation()
                    it.lavHand.resumeAnimation()
                    it.lavEgg.playAnimation()
                    it.root.postDelayed({
                        it.lavEgg.resumeAnimation()
                    },150)
                }
                ActionTracker.trackTap()
                // Example: progress 95 becomes 105, the bar is clamped to 100, and because 105 is
                // at least 100 the egg opens. From 30 the bar shows 40 and, with no further tap,
                // drains over 600 ms starting 200 ms later.
                var pb = binding?.progressBar?.progress ?: 0
                if (pb < 100){
                    pb+=10
                    binding?.progressBar?.let {
                        it.progress = if (pb>100) 100 else pb
                        // This drain is also posted on the tap that fills the bar, but its
                        // animator cancels on its first update because eggOpened is already true.
                        it.postDelayed(progressRunnable, 200)
                    }
                }
                if (pb >= 100){
                    ActionTracker.trackFull()
                    binding?.let {
                        it.lavEgg.gone()
                        it.lavEggOpen.visible()
                        it.lavEggOpen.resumeAnimation()
                        it.lavEggOpen.postDelayed({
                            canTake =  true
                        },200)
                        it.eggOpened = true
                        it.stvBtnText.text = "领取${eggInfo?.max_gold}红包"
                    }
                }
            }else{
                // Claiming needs a logged-in user and canTake; otherwise the tap returns without
                // effect.
                if (!LoginChecker.isLoggedIn()) return
                if (!canTake) return

                //调用激励法版本，领取金蛋最大的值，用视频
                Analytics.getInstance()
                    .trackEvent(mActivity,"hone_jindan_receive", "all")
                //展示激励视频
                InterstitialAdManager.showRewardVideo(mActivity, RewardVideoParam().apply {
                    taskId = ""
                    did = ""
                    position = AdEvent.SEE_VIDEO
                    type = 24000
                })
            }
        }

        /**
         * 调用插屏广告，领取金蛋最小值
         */
        fun onTakeMinMoneyClick() {
            if (!LoginChecker.check("takeMinMoney", 800)) return
            Analytics.getInstance()
                .trackEvent(mActivity,"hone_jindan_receive", "few")
                // onClose and onError both claim type "2" with min_key, so the claim goes ahead
                // whether the ad closes or fails.
                InterstitialAdManager.showInteractionAd(mActivity, 1106, onClose = {
                    viewModel.takeEgg("2", (eggInfo?.min_key) ?: "")
                }, onError = {
                    viewModel.takeEgg("2", (eggInfo?.min_key) ?: "")
                })
        }
    }

    /**
     * Drains the bar linearly from its current value to zero at 15 ms per unit, so 40 takes 600
     * ms.
     */
    private val progressRunnable = Runnable {
        if (mActivity.isDestroyed) return@Runnable
        val originPb = binding?.progressBar?.progress ?: 0
        // Clearing the flag lets this drain run until the next tap sets it again.
        stopped = false
        progressAnimator?.cancel()
        progressAnimator = ValueAnimator.ofFloat(originPb.toFloat(),0F).apply {
            duration = 15L * originPb
            repeatCount = 0
            interpolator = LinearInterpolator()
            addUpdateListener {
                (it.animatedValue as Float).apply {
                    // Values at or below zero are shown as zero.
                    binding?.progressBar?.progress = if (this > 0) this.toInt() else 0
                    (binding?.eggOpened == true || stopped).apply {
                        if (this) progressAnimator?.cancel()
                    }
                }
            }
        }
        progressAnimator?.start()
    }
}
