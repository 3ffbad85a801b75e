package com.quateto.shenguanji.view

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.AnswerPageBean
import com.garrilix.common.bean.AnswerResultBean
import com.garrilix.common.bean.LiveBean
import com.garrilix.common.bean.QuestionIdiomBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.bean.WinningProbabilityBean
import com.quateto.shenguanji.R
import com.quateto.shenguanji.dialog.RandomRedPackDialogFragment
import unnamed.AnswerDialogListener
import unnamed.AnswerPresenter
import unnamed.PrefStore
import unnamed.ToastUtil

/**
 * The question half of the answer page, driven by AnswerPresenter: it shows the user's current
 * idiom with its hidden character and the characters to choose from; a tap on one submits it. A
 * right answer brings the random red pack every RANDOM_RED_EVERY answers, else (and after a wrong
 * one) the result view; when the result view closes the next question is loaded.
 */
class AnswerPageView(
    private val activity: Activity?,
    private val presenter: AnswerPresenter,
    private val dialogListener: AnswerDialogListener?
) {
    private var rootView: View? = null
    private lateinit var livesTv: TextView
    private lateinit var numTv: TextView
    private lateinit var idiomTv: TextView
    private lateinit var loading: ProgressBar
    private lateinit var optionsLay: GridLayout
    private var question: QuestionIdiomBean? = null
    private var live: LiveBean? = null
    private var chosen: TextView? = null
    private var startTime = 0L

    fun saveState(bundle: Bundle?) {
        val view = LayoutInflater.from(activity ?: return).inflate(R.layout.view_answer_page, null)
        livesTv = view.findViewById(R.id.answerLivesTv)
        numTv = view.findViewById(R.id.answerNumTv)
        idiomTv = view.findViewById(R.id.answerIdiomTv)
        loading = view.findViewById(R.id.answerLoading)
        optionsLay = view.findViewById(R.id.answerOptionsLay)
        rootView = view
        presenter.loadAnswerPage()
    }

    fun getView(): View? = rootView

    fun showPage(page: AnswerPageBean?) {
        if (page == null || rootView == null) return
        showLives(page.live)
        val next = page.question ?: return
        val shown = question?.questions
        if (shown == null || shown.question_num != next.questions?.question_num || shown.idiom != next.questions?.idiom) {
            presenter.showQuestionIdiom(next)
        }
    }

    fun showQuestion(data: QuestionIdiomBean?) {
        val q = data?.questions ?: return
        if (rootView == null) return
        question = data
        hideLoading()
        showLives(data.live)
        numTv.text = "第" + q.question_num + "题"
        idiomTv.text = q.idiom
        optionsLay.removeAllViews()
        chosen = null
        for (option in q.options.orEmpty()) {
            val tv = LayoutInflater.from(activity).inflate(R.layout.item_answer_option, optionsLay, false) as TextView
            tv.text = option
            tv.setOnClickListener { choose(tv) }
            optionsLay.addView(tv)
        }
        startTime = System.currentTimeMillis()
        if (!PrefStore.getBoolean("KEY_ANSWER_GUIDE_2", false)) {
            presenter.requestGuide("get")
        }
    }

    private fun choose(option: TextView) {
        if (chosen != null) return
        chosen = option
        setOptionsEnabled(false)
        presenter.submitAnswer(option.text.toString(), startTime.toString())
    }

    fun updateAnswerResult(result: AnswerResultBean?) {
        if (result == null || rootView == null) return
        chosen?.setBackgroundColor(if (result.isRight) Color.parseColor("#66BB6A") else Color.parseColor("#EF5350"))
        result.user_live?.let { showLives(it) }
        if (result.isRight && result.user_question_num % RANDOM_RED_EVERY == 0) {
            dialogListener?.showRandomRedPack(result.user_question_num, false)
        } else {
            presenter.showDoneView(true, true)
        }
    }

    /** Enabled exactly while the result view is hidden; enabling it shows the user's next question (after a wrong answer, the same one). */
    fun setRedEnabled(enabled: Boolean) {
        if (rootView == null) return
        setOptionsEnabled(enabled && chosen == null)
        if (enabled && chosen != null) {
            presenter.refreshAnswerPage()
        }
    }

    /** An opened random red pack shows its money in its dialog; a received one in the red-pack dialog. */
    fun showRedPackage(data: RedPackageBean?, opened: Boolean) {
        if (data == null) return
        if (!opened) {
            dialogListener?.showRedPack(data)
            return
        }
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<RandomRedPackDialogFragment>()
            .firstOrNull()?.showRedPackage(data)
    }

    fun showWinningProbability(data: WinningProbabilityBean?) {
        dialogListener?.showWinningProbability(data)
    }

    fun showGuide() {
        dialogListener?.showIdiomGuide()
        presenter.requestGuide("update")
    }

    /** A refused request: its message, and with no lives left the add-life path. */
    fun showError(status: Int, msg: String?) {
        if (rootView == null) return
        hideLoading()
        if (chosen != null) {
            chosen = null
            setOptionsEnabled(true)
        }
        ToastUtil.show(msg)
        if (status == NO_LIVES) {
            dialogListener?.onLiveLoaded(live)
        }
    }

    fun hideLoading() {
        if (rootView != null) loading.visibility = View.GONE
    }

    fun onAdLoaded() {
        hideLoading()
    }

    /** Shows the current question again on the next page load. */
    fun refresh() {
        question = null
    }

    /** The page leaves the foreground: an answer on its way keeps its choice, the rest is untouched. */
    fun resetAnswer() {
        if (rootView == null) return
        setOptionsEnabled(chosen == null)
    }

    fun reset() {
        question = null
        chosen = null
    }

    private fun showLives(bean: LiveBean?) {
        if (bean == null) return
        live = bean
        livesTv.text = "体力 " + bean.lives
    }

    private fun setOptionsEnabled(enabled: Boolean) {
        for (i in 0 until optionsLay.childCount) optionsLay.getChildAt(i).isEnabled = enabled
    }

    companion object {
        /** Every this many right answers the server has a random red pack. */
        const val RANDOM_RED_EVERY = 3
        /** The server's code for an answer sent with no lives left. */
        const val NO_LIVES = 12001
    }
}
