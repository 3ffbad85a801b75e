/*
 * Shows a fixed-layout centered popup that asks the user to keep an energy-doubling reward. It has
 * a close view, a cancel view and a submit view. onCreate loads a native feed ad unless the user
 * is VIP, then makes this dialog the click listener of those three views. A tap goes from onClick
 * through a wrapper into handleClick, which runs one callback and then dismisses.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.garrilix.ad.msdk.presenter.FeedAdNativeSinglePresenter
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.JlApp
import org.aspectj.lang.JoinPoint
import unnamed.ClickJoinPoints

/**
 * des：抽奖赢道具奖励能量翻倍挽留弹窗
 */
@SuppressLint("ViewConstructor")
class AnswerLotteryRetainDialog(
    context: Context,
    private val cancelCallback: () -> Unit,
    private val submitCallback: () -> Unit
) : BaseCenterPopupView(context), View.OnClickListener {

    /**
     * VIP users get no ad. Otherwise the ad is shown only if the layout has the container, and the
     * context must be an Activity for the casts.
     */
    private fun loadAd() {
        if (JlApp.mApp.isVip) {
            return
        }

        val adContainer = findViewById<FrameLayout>(R.id.adContainerFly)
        if (adContainer != null){
            val presenter = FeedAdNativeSinglePresenter.getOrCreate(context as Activity)
            presenter.setParams(true, "抽奖赢道具奖励能量翻倍挽留弹窗", "")
            presenter.show(adContainer, context as Activity)
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_lottery_retain
    }

    override fun onCreate() {
        super.onCreate()
        loadAd()
        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.cancelIv)?.setOnClickListener(this)
        findViewById<View>(R.id.submitIv)?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        AnswerLotteryRetainClickWrapper(arrayOf(this, v, ClickJoinPoints.of(this, v))).run(arrayOf())
    }

    companion object {
        /** The click body, run by the wrapper's around closure. */
        @JvmStatic
        fun handleClick(dialog: AnswerLotteryRetainDialog, v: View, joinPoint: JoinPoint) = with(dialog) {
            // closeIv and cancelIv both run cancelCallback, so the two behave the same. Only
            // submitIv runs submitCallback.
            when (v.id) {
                R.id.submitIv -> {
                    submitCallback.invoke()
                }
                R.id.closeIv -> {
                    cancelCallback.invoke()
                }
                R.id.cancelIv -> {
                    cancelCallback.invoke()
                }
            }
            // Dismissal happens after the callback for every click, so the callback sees the
            // dialog still showing.
            dismiss()
        }
    }
}
