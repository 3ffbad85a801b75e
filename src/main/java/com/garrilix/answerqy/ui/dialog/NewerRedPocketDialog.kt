/*
 * Shows the new-user red-pocket popup, whose behaviour follows userData.nuser_red_switch, kept in
 * binding.status. With status 0 or 1, taking leads to a reward video through
 * RewardSingleNewPresenter. With status 2 or 3, closing the popup counts as the take. Statuses 1
 * and 3 also run an auto-open countdown once the popup is shown. The exits go through dismiss,
 * requestReward or the timer's onFinish, and each path cancels the timer first so that it cannot
 * start a second exit.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.Html
import android.text.Spanned
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.animation.AnimationUtils

import androidx.databinding.DataBindingUtil

import com.garrilix.ad.msdk.presenter.RewardSingleNewPresenter
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogNewerRedPocketBinding
import com.garrilix.common.bean.AppConfigBean
import com.lxj.xpopup.core.CenterPopupView

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import unnamed.AppConfig
import unnamed.setOnViewClick

/**
 *
 *     desc   : 新人红包弹窗
 */
@SuppressLint("ViewConstructor")
class NewerRedPocketDialog(
    mActivity: Activity,
    private val takeListener: (auto: Boolean) -> Unit
) :
    CenterPopupView(mActivity) {
    private var binding: DialogNewerRedPocketBinding? = null
    private var userData: AppConfigBean.UserDataBean? = null

    private var timer: CountDownTimer? = null
    private val activity: Activity = mActivity
    private var taken = false

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_newer_red_pocket
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        userData = AppConfig.mAppConfigBean?.userData
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            clickHandler = RedPocketClickHandler()
            val anim = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
            clBtnOpen.animation = anim
            // A null status matches no branch: tvNoTake is gone, the countdown text is invisible,
            // and neither a countdown nor a background-click close is set up.
            status = userData?.nuser_red_switch
            tvNoTake.visibility = if (status == 1 || status == 0) View.VISIBLE else View.GONE
            // INVISIBLE rather than GONE keeps the countdown text's space in the layout.
            tvAutoTakeCountdown.visibility = if (status == 1) View.VISIBLE else View.INVISIBLE
            if (status == 2 || status == 3) {
                clMain.setOnViewClick {
                    dismiss()
                }
            }
        }
        updateMoneyText()
    }

    private fun updateMoneyText() {
        val spannableString = SpannableString(userData?.money.toString() + "元")
        spannableString.setSpan(
            AbsoluteSizeSpan(24, true),
            spannableString.length - 1,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding?.tvMoney?.text = spannableString
    }

    private fun requestReward() {
        cancelTimer()
        // The countdown label is hidden because a video request ends the auto-open phase.
        binding?.tvAutoTakeCountdown?.gone()
        RewardSingleNewPresenter.getInstance(activity).apply {
            setAutoPlay(true)
            showRewardVideo(activity, "新人红包弹窗", object : RewardSingleNewPresenter.RewardListener() {
                // For status 0 or 1, dismiss reports nothing, so this call is the report on the
                // video path.
                override fun success() {
                    dismiss()
                    takeListener.invoke(true)
                }

                override fun onFailed() {
                    // A failed video reports false but leaves the popup open.
                    takeListener.invoke(false)
                }
            })
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startCountdown() {
        if (activity.isDestroyed) return
        // nuser_red_time is in seconds; 3 gives a 3000 ms timer ticking every second, and 0 or a
        // missing value skips the countdown.
        val cd = userData?.nuser_red_time ?: 0
        if (cd <= 0) return
        cancelTimer()
        binding?.tvAutoTakeCountdown?.visible()
        timer = object : CountDownTimer(cd * 1000L, 1000) {
            override fun onFinish() {
                if (activity.isDestroyed) return
                binding?.tvAutoTakeCountdown?.gone()
                if (!taken) {//未领
                    // Status 3 only closes the popup, and dismiss reports the take; status 1 goes
                    // on to the reward video.
                    if (binding?.status == 3) dismiss()
                    else requestReward()
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                if (activity.isDestroyed) return
                // Only the seconds are coloured; integer division shows 2999 ms as 2s.
                binding?.tvAutoTakeCountdown?.text = Html.fromHtml(
                    "<font color='#FFB195'>${millisUntilFinished / 1000}s</font>" +
                        "后自动开启", Html.FROM_HTML_MODE_LEGACY
                );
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
        // Only statuses 1 and 3 count down; 0 and 2 wait for a click.
        if (binding?.status == 1 || binding?.status == 3) {
            startCountdown()
        }
    }

    override fun dismiss() {
        super.dismiss()
        cancelTimer()
        // For status 2 or 3, closing is the take itself, so dismiss sets taken and reports true;
        // for 0 and 1, the report comes from requestReward or onTake.
        if (binding?.status == 2 || binding?.status == 3) {
            taken = true
            takeListener.invoke(true)
        }
    }

    inner class RedPocketClickHandler {

        fun onTake() {
            cancelTimer()
            // For status 2 and 3, dismiss has already reported the take.
            val reported = binding?.status == 2 || binding?.status == 3
            dismiss()
            if (!reported) takeListener.invoke(false)
        }

        fun onAutoTake() {
            // Set first so that the timer's onFinish, if it still runs, starts no second request.
            taken = true
            cancelTimer()
            // Statuses 0 and 1 need the video; 2 and 3 take by closing, which reports through
            // dismiss.
            if (binding?.status == 1 || binding?.status == 0) {
                requestReward()
            } else if (binding?.status == 3 || binding?.status == 2) {
                dismiss()
            }
        }

    }
}
