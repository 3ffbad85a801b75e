/*
 * Shows a centered popup with a fixed layout that asks the user to reconsider leaving during party
 * time. onCreate loads a feed ad for non-VIP users, makes this dialog the click listener of the
 * close, cancel and submit views, and picks the title text from type. A tap goes from onClick
 * through a wrapper into handleClick, which runs one callback and then dismisses.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.ad.msdk.presenter.FeedAdNativeSinglePresenter
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.JlApp
import org.aspectj.lang.JoinPoint
import unnamed.ClickJoinPoints

/**
 * des：抽奖赢道具弹窗派对退出挽留弹窗
 */
@SuppressLint("ViewConstructor")
class AnswerLotteryPdRetainDialog(
    context: Context,
    val type: Int = 0,
    private val cancelCallback: () -> Unit,
    private val submitCallback: () -> Unit
) : BaseCenterPopupView(context), View.OnClickListener {

    /**
     * VIP users get no ad. Otherwise the ad fills the container if the layout has one, and the
     * context must be an Activity for the casts to succeed.
     */
    private fun loadAd() {
        if (JlApp.mApp.isVip) {
            return
        }

        val adContainer = findViewById<FrameLayout>(R.id.adContainerFly)
        if (adContainer != null){
            val presenter = FeedAdNativeSinglePresenter.getOrCreate(context as Activity)
            presenter.setParams(true, "抽奖赢道具奖励派对退出挽留弹窗", "")
            presenter.show(adContainer, context as Activity)
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_lottery_retain_pd
    }

    override fun onCreate() {
        super.onCreate()
        loadAd()
        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.cancelIv)?.setOnClickListener(this)
        findViewById<View>(R.id.submitIv)?.setOnClickListener(this)
        // type 1 selects the first title. The default 0, and any other value, selects the two-line
        // title.
        findViewById<TextView>(R.id.titleTv)?.text = if (type == 1) "派对时间还未结束噢！" else "此时关闭将会视为放弃\n派对时间哦！"
    }

    override fun onClick(v: View) {
        AnswerLotteryPdRetainClickWrapper(arrayOf(this, v, ClickJoinPoints.of(this, v))).run(arrayOf())
    }

    companion object {
        /** The click body, run by the wrapper's around closure. */
        @JvmStatic
        fun handleClick(dialog: AnswerLotteryPdRetainDialog, v: View, joinPoint: JoinPoint) = with(dialog) {
            // closeIv and submitIv both run submitCallback, so closing here counts as submit. Only
            // cancelIv runs cancelCallback.
            when (v.id) {
                R.id.submitIv -> {
                    submitCallback.invoke()
                }
                R.id.closeIv -> {
                    submitCallback.invoke()
                }
                R.id.cancelIv -> {
                    cancelCallback.invoke()
                }
            }
            // Runs after the callback for every click, including a view id not listed above.
            dismiss()
        }
    }
}
