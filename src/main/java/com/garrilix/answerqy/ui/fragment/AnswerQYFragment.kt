/*
 * Builds the challenge page from the server's AnswerQyBean. onCreateView asks for qyPage, then
 * showPage fills the texts and adds one option view per word. A tap on an option or on fast pass
 * posts qyAnswer or qyFastPass through request, which shows right or wrong and redraws the page
 * from the reply. showPage also sets partyUntil, which canHandleBack compares with the clock so
 * the host can call handleBack for the retain dialog during party time.
 */
package com.garrilix.answerqy.ui.fragment

import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.FragmentAnswerQyBinding
import com.garrilix.answerqy.ui.dialog.AnswerLotteryPdRetainDialog
import com.garrilix.common.bean.AnswerQyBean
import com.garrilix.common.network.NetRequest
import com.garrilix.common.network.RequestCallback
import com.lxj.xpopup.XPopup
import unnamed.ToastUtil

/**
 * The thousand-question challenge's answer page (in AnswerQYActivity): the question from the
 * server, a choice answered there (a right one counts towards the challenge, a wrong one costs a
 * life outside party time), the fast pass; leaving during party time asks first.
 */
class AnswerQYFragment : Fragment() {
    /**
     * Null after onDestroyView, so a reply that arrives later finds no binding and changes no
     * view.
     */
    private var binding: FragmentAnswerQyBinding? = null
    /**
     * An elapsedRealtime deadline in milliseconds. It stays 0 until the first page arrives, so
     * canHandleBack is false before then.
     */
    private var partyUntil = 0L
    /**
     * Set while an answer or fast-pass call is pending, and cleared on either success or failure.
     */
    private var answering = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAnswerQyBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.backIv.setOnClickListener { activity?.onBackPressed() }
        binding.fastPassTv.setOnClickListener { request { NetRequest.with(this).qyFastPass(it) } }
        NetRequest.with(this).qyPage(RequestCallback({ showPage(it) }, { _, msg -> ToastUtil.show(msg) }))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun request(call: (RequestCallback<AnswerQyBean>) -> Unit) {
        // A tap while a call is pending is dropped, not queued.
        if (answering) return
        answering = true
        call(RequestCallback({ bean ->
            answering = false
            // A null right counts as wrong and shows the server's answer.
            binding?.resultTv?.text = if (bean.right == true) "回答正确！" else "回答错误，正确答案：${bean.answer}"
            showPage(bean)
        }, { _, msg ->
            answering = false
            ToastUtil.show(msg)
        }))
    }

    private fun showPage(bean: AnswerQyBean) {
        val binding = binding ?: return
        // For example, party_seconds 30 at clock 100000 gives 130000. A value of 0 gives the
        // current time, so the party is already over.
        partyUntil = SystemClock.elapsedRealtime() + bean.party_seconds * 1000
        binding.levelTv.text = "闯千关 ${bean.cg_num}/${bean.total}"
        binding.energyTv.text = "能量：${bean.energy}"
        binding.partyTv.text = if (bean.party_seconds > 0) "派对时间${bean.party_seconds}S" else ""
        binding.idiomTv.text = bean.idiom
        binding.fastPassTv.text = "快速过关（剩余${bean.fast_pass}次）"
        // Removes the old options first so that a redraw after each answer does not stack rows.
        binding.optionsLayout.removeAllViews()
        // A null options list leaves the row empty. Each option gets width 0 and weight 1, so the
        // options share the row equally.
        bean.options.orEmpty().forEach { word ->
            binding.optionsLayout.addView(TextView(requireContext()).apply {
                text = word
                textSize = 24f
                gravity = Gravity.CENTER
                setTextColor(resources.getColor(R.color.market_text, null))
                setBackgroundResource(R.drawable.market_bg_prize)
                // Each option sends its own word. this@AnswerQYFragment is needed because this
                // inside apply is the TextView.
                setOnClickListener { request { NetRequest.with(this@AnswerQYFragment).qyAnswer(word, it) } }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f).apply { setMargins(8, 0, 8, 0) })
        }
    }

    /** True while party time runs: leaving then asks first. */
    fun canHandleBack(): Boolean = SystemClock.elapsedRealtime() < partyUntil

    fun handleBack() {
        // The retain dialog's first callback finishes the activity. The second does nothing, so
        // the user stays on the page.
        XPopup.Builder(requireContext()).asCustom(AnswerLotteryPdRetainDialog(requireContext(), 1, { activity?.finish() }, {})).show()
    }
}
