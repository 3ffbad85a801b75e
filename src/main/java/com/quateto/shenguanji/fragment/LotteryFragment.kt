/*
 * Lucky-wheel page. loadPage fetches the prizes, draws left, balance and energy, and showPage
 * renders them, building the prize grid only once. draw asks the server for a result, highlights
 * the matching cell, opens the prize dialog and reloads the page for the new counts. The prize
 * dialog's actions lead to onPrizeTaken, onPrizeClosed and doublePrize. Doubling plays a reward
 * video and then requests the doubled result, which goes through showPrize again. The binding
 * exists only between onCreateView and onDestroyView, so later uses check it.
 */
package com.quateto.shenguanji.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.TextView
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answerqy.databinding.FragmentAnswerLotteryBinding
import com.garrilix.answerqy.ui.activity.AnswerQYActivity
import com.garrilix.answerqy.ui.dialog.AnswerLotteryGoldDialog
import com.garrilix.answerqy.ui.dialog.AnswerLotteryPdRetainDialog
import com.garrilix.answerqy.ui.dialog.AnswerLotteryRetainDialog
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.AnswerLotteryResultBean
import com.garrilix.common.bean.LotteryPageBean
import com.garrilix.common.event.AdEvent
import com.garrilix.common.network.NetRequest
import com.garrilix.common.network.RequestCallback
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.quateto.base.BaseFragment
import com.quateto.shenguanji.R
import unnamed.AdRequest
import unnamed.ToastUtil

/**
 * The lucky wheel (in LotteryActivity): the prizes and the draws left from the server; a draw is
 * decided and counted by the server and its prize shown in AnswerLotteryGoldDialog, whose double
 * button plays a reward video for the doubled prize. Closing an energy prize that could still be
 * doubled, or a party time, asks once more (AnswerLotteryRetainDialog / AnswerLotteryPdRetainDialog).
 */
class LotteryFragment : BaseFragment() {
    private var binding: FragmentAnswerLotteryBinding? = null
    /**
     * True while a draw request is pending. It is cleared in both the success and the error
     * callback, so a failed draw does not block later taps.
     */
    private var drawing = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAnswerLotteryBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.backIv.setOnClickListener { activity?.finish() }
        binding.drawTv.setOnClickListener { draw() }
        // Requested before the view is returned. The response reads the binding field, which is
        // set just above.
        loadPage()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that responses arriving after the view is gone find no binding and return
        // without touching it.
        binding = null
    }

    private fun loadPage() {
        NetRequest.with(this).lotteryPage(RequestCallback({ page -> showPage(page) }, { _, msg -> ToastUtil.show(msg) }))
    }

    private fun showPage(page: LotteryPageBean) {
        val binding = binding ?: return
        // The grid is filled only on the first load. Later reloads update the texts and leave the
        // cells, and which one is selected, unchanged.
        if (binding.prizeGrid.childCount == 0) {
            page.prizes.orEmpty().forEach { prize ->
                binding.prizeGrid.addView(TextView(requireContext()).apply {
                    // The prize position is stored as the cell's tag, so draw can find the cell
                    // for a result by comparing tags.
                    tag = prize.jp_pos
                    text = prize.name
                    gravity = Gravity.CENTER
                    setTextColor(resources.getColor(R.color.market_text, null))
                    setBackgroundResource(R.drawable.market_bg_prize)
                }, GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f)).apply {
                    width = 0
                    // 72 dp in pixels, for example 216 px at density 3. The margins of 6 are raw
                    // pixels, not dp.
                    height = (72 * resources.displayMetrics.density).toInt()
                    setMargins(6, 6, 6, 6)
                })
            }
        }
        binding.lotteryNumTv.text = "今日剩余抽奖次数：${page.lottery_num}"
        binding.moneyTv.text = "余额：${page.user_money}元"
        binding.energyTv.text = "能量：${page.energy}"
        // Disabled when the count is 0 or below.
        binding.drawTv.isEnabled = page.lottery_num > 0
    }

    private fun draw() {
        // Ignores taps while a draw request is in flight.
        if (drawing) return
        drawing = true
        NetRequest.with(this).lotteryDraw(RequestCallback({ result ->
            drawing = false
            // Every cell is set or cleared, so only the cell whose tag equals the result's jp_pos
            // stays selected. tag is Any, so == compares by equals.
            binding?.prizeGrid?.let { grid ->
                for (i in 0 until grid.childCount) grid.getChildAt(i).isSelected = grid.getChildAt(i).tag == result.jp_pos
            }
            showPrize(result)
            // Reloaded after each draw so the remaining count, balance and energy follow the
            // server.
            loadPage()
        }, { _, msg ->
            drawing = false
            ToastUtil.show(msg)
            // Also reloaded on failure, so the button state matches the server's count.
            loadPage()
        }))
    }

    private fun popup(view: BasePopupView) {
        XPopup.Builder(requireContext()).asCustom(view).show()
    }

    private fun showPrize(result: AnswerLotteryResultBean) {
        if (isFragmentInvalid()) return
        // The three lambdas are the dialog's take, close and double actions, all working on the
        // same result.
        popup(AnswerLotteryGoldDialog(requireContext(), result, { onPrizeTaken(result) }, { onPrizeClosed(result) }, { doublePrize() }))
    }

    /** A fast pass ("立即使用") and party time ("立即进入") are used in the challenge, which a user not signed up (bmCgStatus 1) joins first. */
    private fun onPrizeTaken(result: AnswerLotteryResultBean) {
        // Only prize positions 1 and 7 lead to the challenge; any other prize ends here.
        if (result.jp_pos != 1 && result.jp_pos != 7) return
        // Checked again at launch because the requests below may finish after the fragment is no
        // longer usable.
        val open = { if (!isFragmentInvalid()) startActivity(Intent(requireContext(), AnswerQYActivity::class.java)) }
        // Reads the home state first. A bmCgStatus of 1 sends a sign-up request and opens the page
        // only after it succeeds; any other status opens the page at once.
        NetRequest.with(this).post("answer/home", null, AnswerHomeBean::class.java, RequestCallback<AnswerHomeBean>({ home ->
            if (home.bmCgStatus != 1) open()
            else NetRequest.with(this).post("answer/signup", null, Any::class.java, RequestCallback<Any>({ open() }, { _, msg -> ToastUtil.show(msg) }))
        }, { _, msg -> ToastUtil.show(msg) }))
    }

    private fun onPrizeClosed(result: AnswerLotteryResultBean) {
        when (result.jp_pos) {
            // Positions 4, 6 and 8 offer doubling again only when is_double is 1, and position 7
            // offers entering again. Declining either retain dialog does nothing.
            4, 6, 8 -> if (result.is_double == 1) popup(AnswerLotteryRetainDialog(requireContext(), {}, { doublePrize() }))
            7 -> popup(AnswerLotteryPdRetainDialog(requireContext(), 0, {}, { onPrizeTaken(result) }))
        }
    }

    /** A reward video watched to its end doubles the prize on the server. */
    private fun doublePrize() {
        val activity = activity ?: return
        val request = AdRequest(activity, 14000).setParams(AdEvent.REWARD_VIDEO, "", "").build()
        BestInterFullRewardAdPresenter.getInstance(activity).loadAd(activity, request, object : BestInterFullRewardAdPresenter.Callback {
            // Nothing happens unless onAdReward is called. Then the doubled result reopens the
            // prize dialog through showPrize, and the page reloads.
            override fun onAdReward(adPosition: Int) {
                // The reward can arrive after the user has left the page, so the fragment is
                // checked again before the request.
                if (isFragmentInvalid()) return
                // this@LotteryFragment is needed because a plain this here would be the callback
                // object.
                NetRequest.with(this@LotteryFragment).lotteryDouble(RequestCallback({ result ->
                    showPrize(result)
                    loadPage()
                }, { _, msg -> ToastUtil.show(msg) }))
            }
        })
    }
}
