/*
 * Runs the cash red envelope page. On start it asks the server for the first red packet and shows
 * it in a dialog; closing that dialog, or a failed request, loads the page data. The page shows
 * the balance, the videos left today and a progress bar toward the target. A reward video earns a
 * red packet from the server, after which the page reloads without the progress dialog and the
 * next video can be offered. videosLeft, set on each page load, gates watchVideo.
 */
package com.quateto.market.activity

import android.os.Bundle
import android.widget.TextView
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.CashRedPageBean
import com.garrilix.common.event.AdEvent
import com.garrilix.common.network.NetRequest
import com.garrilix.common.network.RequestCallback
import com.quateto.base.BaseFragmentActivity
import com.quateto.market.fragment.NewFourDialogFragment
import com.quateto.market.fragment.NewOneDialogFragment
import com.quateto.market.fragment.NewThreeDialogFragment
import com.quateto.shenguanji.view.WithdrawalProgressBar
import com.quliang.zsccy.R
import unnamed.AdRequest
import unnamed.MoneyUtil
import unnamed.ToastUtil

/**
 * The hundred-yuan cash red envelope page (opened from the home page): the first cash red packet
 * once (NewFourDialogFragment), then the progress to 100 yuan (NewThreeDialogFragment), and a
 * red packet for each reward video watched (NewOneDialogFragment), all counted by the server.
 */
class CashRedEnvelopeActivity : BaseFragmentActivity() {
    private lateinit var moneyText: TextView
    private lateinit var videoText: TextView
    private lateinit var progressBar: WithdrawalProgressBar
    /**
     * Copied from the last page load. It stays 0 until then, so watchVideo refuses before the page
     * data arrives.
     */
    private var videosLeft = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cash_red_envelope)
        moneyText = findViewById(R.id.cash_red_money)
        videoText = findViewById(R.id.cash_red_video_num)
        progressBar = findViewById(R.id.cash_red_progress)
        findViewById<TextView>(R.id.cash_red_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.cash_red_video_btn).setOnClickListener { watchVideo() }
        // Both outcomes end in loadPage(true). A failed first-packet request skips its dialog but
        // still shows the page and the progress dialog.
        NetRequest.with(this).cashRedFirst(RequestCallback({ bean ->
            NewFourDialogFragment.newInstance().apply {
                setListener(object : NewFourDialogFragment.FourDialogListener {
                    override fun onConfirm() = loadPage(true)
                    override fun onClose() = loadPage(true)
                })
            }.showWithBean(supportFragmentManager, bean, "cash_red_first")
        }, { _, _ -> loadPage(true) }))
    }

    /**
     * showProgress decides whether the progress dialog follows. The reload after a video red
     * packet passes false, so only the red packet dialog shows.
     */
    private fun loadPage(showProgress: Boolean) {
        NetRequest.with(this).cashRedPage(RequestCallback({ bean ->
            showPage(bean)
            if (showProgress) {
                NewThreeDialogFragment.newInstance().apply {
                    setListener(object : NewThreeDialogFragment.ThreeDialogListener {
                        override fun onConfirm() = watchVideo()
                        override fun onClose() {}
                    })
                }.showWithBean(supportFragmentManager, bean, "cash_red_page")
            }
        }, { _, msg -> ToastUtil.show(msg) }))
    }

    private fun showPage(bean: CashRedPageBean) {
        val money = MoneyUtil.toDouble(bean.user_money)
        videosLeft = bean.video_red_num
        moneyText.text = String.format("%.2f", money)
        videoText.text = "今日还可看视频领红包${bean.video_red_num}次"
        progressBar.setTipText(String.format("%.2f", bean.diff_money))
        // Progress is the share of the target already held. Money 30 with diff_money 70 gives
        // 30/100 = 0.3; a sum of 0 or less gives 0 instead of dividing by zero.
        progressBar.setProgressNum(if (money + bean.diff_money > 0) (money / (money + bean.diff_money)).toFloat() else 0f)
    }

    /** A reward video watched to its end earns the next video red packet. */
    private fun watchVideo() {
        if (videosLeft <= 0) {
            ToastUtil.show("今日视频红包已领完")
            return
        }
        // Only onAdReward is overridden here, so the red packet request starts when the reward is
        // granted.
        val request = AdRequest(this, 14000).setParams(AdEvent.REWARD_VIDEO, "", "").build()
        BestInterFullRewardAdPresenter.getInstance(this).loadAd(this, request, object : BestInterFullRewardAdPresenter.Callback {
            override fun onAdReward(adPosition: Int) = requestVideoRed()
        })
    }

    private fun requestVideoRed() {
        // The reward can arrive after the page has closed; no request or dialog is started then.
        if (isFinishedOrDestroyed) return
        NetRequest.with(this).cashRedVideoSign(RequestCallback({ bean ->
            loadPage(false)
            NewOneDialogFragment.newInstance().apply {
                setListener(object : NewOneDialogFragment.OneDialogListener {
                    override fun onConfirm() = watchVideo()
                    override fun onClose() {}
                })
            }.showWithBean(supportFragmentManager, bean, "cash_red_video")
        }, { _, msg -> ToastUtil.show(msg) }))
    }
}
