/*
 * Shows the new-user double red-pocket popup, which the user can take at once or turn into a
 * reward-video request. onCreate registers the dialog on the default EventBus, reads userData from
 * AppConfig and binds the layout. doAfterShow may then start a countdown. When the countdown ends,
 * or the auto-take button is pressed, sendTakeReward hands a RewardVideoParam to the inherited
 * loadRewardVideo. An EnjoyedEvent tagged NEWER_DOUBLE later reports takeListener(true), while the
 * plain take button dismisses and reports false.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.animation.AnimationUtils

import androidx.databinding.DataBindingUtil

import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogNewerDoubleRedPocketBinding
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.AdEvent
import com.garrilix.common.event.EnjoyedEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppConfig

/**
 *
 *     desc   : 新人双倍红包弹窗
 */
@SuppressLint("ViewConstructor")
class NewerDoubleRedPocketDialog(
    mActivity: Activity,
    private val takeListener: (auto: Boolean) -> Unit
) : BaseCenterPopup(mActivity) {
    private var binding: DialogNewerDoubleRedPocketBinding? = null
    private var userData: AppConfigBean.UserDataBean? = null
    private var timer: CountDownTimer? = null
    /**
     * Set only by onTake; the countdown checks it so that a dialog already taken sends no reward
     * request.
     */
    private var taken = false
    private val activity: Activity = mActivity

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_newer_double_red_pocket
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // The guard stops a second onCreate from registering the same subscriber twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        userData = AppConfig.mAppConfigBean.userData
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            clickHandler = DoubleRedPocketClickHandler()
            val anim = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
            clMainTake.animation = anim
            tvBtnDouble.text = "再领${userData?.money}元"
        }
        updateMoneyText()
    }

    private fun updateMoneyText() {
        // With money 8.8 the text is "8.8元" and the span covers indexes 3 to 4, so only the unit
        // is drawn at 24dp; a null userData gives "null元".
        val spannableString = SpannableString(userData?.money.toString() + "元")
        spannableString.setSpan(
            AbsoluteSizeSpan(24, true),
            spannableString.length - 1,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding?.tvMoney?.text = spannableString
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewerDoubleEvent(event: EnjoyedEvent?) {
        // Only NEWER_DOUBLE events count, and they pass true, unlike onTake, which passes false.
        if (event != null && event.eventType == AdEvent.NEWER_DOUBLE) {
            takeListener.invoke(true)
        }
    }

    private fun sendTakeReward() {
        // Cancelling first keeps a running timer from reaching onFinish and requesting a second
        // video.
        cancelTimer()
        val videoParam = RewardVideoParam().apply {
            taskId = ""
            did = ""
            position = AdEvent.NEWER_DOUBLE
            type = 22000
        }
        loadRewardVideo(videoParam)
    }

    @SuppressLint("SetTextI18n")
    private fun startCountdown() {
        if (activity.isDestroyed) return
        // A missing userData or time falls back to 0, which skips the countdown.
        val cd = userData?.nuser_red_double_time ?: 0
        if (cd <= 0) return
        cancelTimer()
        binding?.tvNoTake?.text = context.getString(R.string.only_may_newer_take)

        // For 5 seconds this is CountDownTimer(5000, 1000); onTick shows millisUntilFinished /
        // 1000 rounded down, so 4999 ms shows 4s.
        timer = object : CountDownTimer(cd * 1000L, 1000) {
            override fun onFinish() {
                if (activity.isDestroyed) return
                binding?.tvNoTake?.text = context.getString(R.string.only_may_newer_take)
                if (!taken) {
                    sendTakeReward()
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                if (activity.isDestroyed) return
                // If the reward was already taken, onFinish runs early and, seeing taken, sends
                // nothing.
                if (taken) {
                    onFinish()
                    return
                }
                binding?.tvNoTake?.text =
                    context.getString(R.string.only_may_newer_take) + " " + "${millisUntilFinished / 1000}s后自动领取"
                binding?.tvBtnDouble?.text = "再领${userData?.money}元(${millisUntilFinished / 1000}s)"
            }
        }
        timer?.start()
    }

    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // The countdown runs only when the switch is exactly 1; any other value or a missing
        // userData leaves the dialog waiting for a click.
        val redPocketSwitch = userData?.nuser_red_double_switch ?: 0
        if (redPocketSwitch == 1 && !taken) {
            startCountdown()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // A closed dialog asks for no reward video; showing it again restarts the countdown.
        cancelTimer()
    }

    inner class DoubleRedPocketClickHandler {
        fun onTake() {
            taken = true
            cancelTimer()
            dismiss()
            takeListener.invoke(false)
        }

        fun onAutoTake() {
            cancelTimer()
            // Resets the label to drop the seconds suffix that onTick wrote.
            binding?.tvNoTake?.text = context.getString(R.string.only_may_newer_take)
            sendTakeReward()
        }
    }
}
