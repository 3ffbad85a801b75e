/*
 * Shows the result of a withdrawal attempt from `AnswerTxInfoBean`. A positive `money` gives the
 * success images, text and a countdown of `x_time` seconds; otherwise the failure images and text
 * appear and the timer view is hidden. Each outcome also logs a win or lose analytics event.
 * Non-VIP users get a feed ad in `adContainerFly`. Every exit reports through `callback` with code
 * 0 or 1 and the same bean. These exits are the close icon, the button, the countdown ending or a
 * zero `x_time`. `destroy` cancels the timer.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.ad.msdk.presenter.FeedAdNativeSinglePresenter
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.JlApp
import com.garrilix.common.bean.AnswerTxInfoBean
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.aspectj.lang.JoinPoint
import unnamed.ClickJoinPoints
import unnamed.Analytics
import unnamed.DateFormatUtils

/**
 * 答题提现结果Dialog
 */
@SuppressLint("ViewConstructor")
class AnswerTxTqResultDialog(context: Context, private val bean: AnswerTxInfoBean?, private val callback: Function2<Int,AnswerTxInfoBean?,Unit>) : BaseCenterPopupView(context),
    View.OnClickListener {
    private var timeTextView:TextView? = null
    /**
     * Returns the bean exactly as it was passed in, so every callback receives the same object.
     */
    fun getResult():AnswerTxInfoBean?{
        return bean
    }
    private var countDownTimer: CountDownTimer? = null
    /**
     * The null check stops a second call from starting a parallel timer. With `x_time` 90 the
     * timer runs 90000 ms, ticking about once a second. `onTick` passes whole seconds left
     * (truncated) to `formatTime`.
     */
    private fun startCountDown(time:Int) {
        if (countDownTimer != null) return
        countDownTimer = object : CountDownTimer(time * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                timeTextView?.text = Html.fromHtml(context.getString(R.string.answer_tx_tq_money_time, DateFormatUtils.formatTime((millisUntilFinished / 1000).toInt())), Html.FROM_HTML_MODE_COMPACT)
            }

            override fun onFinish() {
                // Clearing the field lets a later `startCountDown` create a new timer.
                cancelCountDown()
                timeTextView?.text = Html.fromHtml(context.getString(R.string.answer_tx_tq_money_time,"00:00"), Html.FROM_HTML_MODE_COMPACT)
                // Running out of time reports code 0, the same as closing.
                callback?.invoke(0,getResult())
                dismiss()

            }
        }.start()
    }

    private fun loadFeedAd() {
        // VIP users get no ad, and the container is left as laid out.
        if(JlApp.mApp.isVip) return
        val feedContainer = findViewById<FrameLayout>(R.id.adContainerFly)
        feedContainer?.let {
            // Casting `context` to `Activity` requires the popup to be built with an `Activity`
            // context.
            FeedAdNativeSinglePresenter.holder.getOrCreate(context as Activity).apply {
                configure(true,"闯千关答题提现特权结果弹窗","")
            }.show(it,context as Activity)
        }
    }

    private fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_tx_tq_result
    }

    override fun onClick(v: View) {
        AnswerTxTqResultClickWrapper(arrayOf(this, v, ClickJoinPoints.of(this, v))).run(arrayOf())
    }

    override fun onCreate() {
        super.onCreate()
       loadFeedAd()
        val closeIv = findViewById<ImageView>(R.id.closeIv)
        closeIv.setOnClickListener(this)
        val itemBgIv = findViewById<ImageView>(R.id.itemBg)
        val imageIv = findViewById<ImageView>(R.id.image1)
        val tvText = findViewById<TextView>(R.id.txTextTv)
        val btnIv = findViewById<ImageView>(R.id.btnIv)
        timeTextView = findViewById<TextView>(R.id.txTimeTv)
        btnIv.setOnClickListener(this)

        // Only a non-null bean with `money` above 0 counts as a win. Zero or negative money shows
        // the failure layout.
        if(bean!=null && bean!!.money > 0){
            itemBgIv.setImageResource(R.mipmap.al_pic_tixian_bg_succe)
            imageIv.setImageResource(R.mipmap.al_pic_tixian_succe)
            btnIv.setImageResource(R.mipmap.al_btn_ljtx)

            timeTextView?.visible()
            tvText.text = Html.fromHtml(context.getString(R.string.answer_tx_tq_money_suc,bean.money.toString()), Html.FROM_HTML_MODE_COMPACT)
            // A non-positive `x_time` reports 0 and dismisses immediately inside `onCreate`, so
            // the success view is only briefly shown.
            if(bean.x_time > 0) startCountDown(bean.x_time)
            else {
                callback?.invoke(0,getResult())
                dismiss()
            }
            Analytics.getInstance().onEvent(JlApp.mApp, "cqg_ctxtqhb_partake", "win")
        }else{
            itemBgIv.setImageResource(R.mipmap.al_pic_tixian_bg_fail)
            imageIv.setImageResource(R.mipmap.al_pic_tixian_fail)
            tvText.text = Html.fromHtml(context.getString(R.string.answer_tx_tq_money_fail), Html.FROM_HTML_MODE_COMPACT)
            btnIv.setImageResource(R.mipmap.al_btn_jxw)
            timeTextView?.gone()

            Analytics.getInstance().onEvent(JlApp.mApp, "cqg_ctxtqhb_partake", "lose")
        }
    }

    /**
     * Cancelling here keeps a running timer from updating text or firing `callback` after the
     * popup is destroyed.
     */
    override fun destroy() {
        cancelCountDown()
        super.destroy()
    }

    companion object {
        /** The click body, run by the wrapper's around closure. */
        @JvmStatic
        fun handleClick(dialog: AnswerTxTqResultDialog, v: View, joinPoint: JoinPoint) = with(dialog) {
            // Close always reports 0. The button reports 1 only when the bean has positive money,
            // matching the success layout. Every click then falls through to `dismiss`.
            when (v.id) {
                R.id.closeIv -> {
                    callback?.invoke(0,getResult())
                }
                R.id.btnIv -> {
                    if(bean == null || bean.money <=0){
                        callback?.invoke(0,getResult())
                    }else {
                        callback?.invoke(1,getResult())
                    }
                }
            }
            dismiss()
        }
    }
}
