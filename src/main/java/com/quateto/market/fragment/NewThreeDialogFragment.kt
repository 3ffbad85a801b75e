/*
 * Shows a dialog with a progress bar of money already earned against the total, plus a tip built
 * from a CashRedPageBean. Callers create it with newInstance, set a ThreeDialogListener and call
 * showWithBean; the bean must be set before initView runs, because initData reads it there rather
 * than in onResume. initData starts a short ValueAnimator whose updates pass through
 * updateProgress to the bar. Clicks report to the listener and dismiss, and the showing flag set
 * in initView is cleared by dismissDialog and onDismiss.
 */
package com.quateto.market.fragment

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.quateto.base.BaseDialogFragment
import com.quateto.shenguanji.view.WithdrawalProgressBar
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.CashRedPageBean
import com.quliang.zsccy.R
import unnamed.LogUtil
import unnamed.MoneyUtil

class NewThreeDialogFragment : BaseDialogFragment(), View.OnClickListener {
    /**
     * lateinit: this and tipText are bound in initView, so initData must not run before that.
     */
    private lateinit var progressBar: WithdrawalProgressBar
    private lateinit var tipText: TextView
    private var timer: CountDownTimer? = null
    private var closeView: View? = null
    private var bottomButton: LinearLayout? = null
    private var bean: CashRedPageBean? = null

    private var listener: ThreeDialogListener? = null

    private val logTag: String = this.javaClass.name

    /**
     * Progress is the earned share of the total. For example, user_money 3.0 and diff_money 7.0
     * give 3.0 / 10.0 = 0.3, animated from 0 to 0.3 over 500 ms. If the total is 0 or less, or the
     * bean is null, nothing is drawn and the tip keeps its layout text, which also avoids dividing
     * by zero.
     */
    private fun initData() {
        if (bean != null) {
            val userMoney = MoneyUtil.toDouble(bean!!.user_money)
            val diffMoney = bean!!.diff_money
            val allMoney = userMoney + diffMoney
            if (allMoney > 0) {
                val progress = (userMoney / allMoney).toFloat()
                val animator = ValueAnimator()
                animator.setFloatValues(0f, progress)
                animator.addUpdateListener { animation -> updateProgress(animation) }
                animator.duration = 500
                animator.start()
                // The bar's tip shows the remaining amount with %.2f: 7 becomes "7.00".
                progressBar.setTipText(String.format("%.2f", diffMoney))
                // The tip text is a fixed prefix followed by the count from video_red_num.
                tipText.text = "\u7ee7\u7eed\u8d5a\u94b1X" + bean!!.video_red_num
            }
        }
    }

    /**
     * Stops a held timer and clears it, so later calls only log.
     */
    private fun cancelTimer() {
        LogUtil.d(logTag, "cancelTimerOut")
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    // true while the dialog is shown
    private var showing = false

    /**
     * dismissAllowingStateLoss lets a click close the dialog even after the host has saved its
     * state.
     */
    private fun dismissDialog() {
        cancelTimer()
        dismissAllowingStateLoss()
        showing = false
    }

    private fun updateProgress(animation: ValueAnimator) {
        // The animator was given float values, so the cast holds; each frame moves the bar to the
        // current fraction.
        val currentProgress = animation.animatedValue as Float
        progressBar.setProgressNum(currentProgress)
    }

    /**
     * Any click dismisses the dialog, even an id that is not listed, and the listener is called
     * first.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeIv -> listener?.onClose()
            R.id.case_three_btn_bottom -> listener?.onConfirm()
            else -> {}
        }
        dismissDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        showing = false
    }

    override fun onResume() {
        super.onResume()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Removing first lets super.show add this fragment again; a commit that throws after state
        // is saved falls back to showAllowingStateLoss.
        try {
            val transaction = manager.beginTransaction()
            transaction.remove(this).commit()
            super.show(manager, tag)

        } catch (e: Exception) {
            showAllowingStateLoss(manager, tag)
        }

    }

    override fun isShowing(): Boolean {
        return showing
    }

    fun setListener(listener: ThreeDialogListener) {
        this.listener = listener
    }

    override fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        try {
            // Sets DialogFragment's private mDismissed and mShownByMe through reflection to the
            // values super.show would set; a missing field only prints a trace.
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed.set(this, false)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        try {
            val shownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownByMe.isAccessible = true
            shownByMe.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // Unlike a plain commit, this does not throw after the host has saved its state.
        ft.commitAllowingStateLoss()
    }

    /**
     * The bean must be stored before show, since initView passes it to initData.
     */
    fun showWithBean(manager: FragmentManager, bean: CashRedPageBean, tag: String?) {
        this.bean = bean
        show(manager, tag)
    }

    override fun initView(view: View) {
        showing = true
        closeView = view.findViewById(R.id.closeIv)
        progressBar = view.findViewById(R.id.dialog_new_three_progress)
        tipText = view.findViewById(R.id.dialog_new_three_tip)
        bottomButton = view.findViewById(R.id.case_three_btn_bottom)
        closeView!!.setOnClickListener(this)
        bottomButton!!.setOnClickListener(this)
        // Runs after progressBar and tipText are bound, as initData needs both.
        initData()
        closeView!!.visibility = View.VISIBLE
        // The presenter is shown only after the views and click listeners are ready.
        BestInterFullRewardAdPresenter.getInstance(activity).show()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_new_three
    }

    companion object {
        @JvmStatic
        fun newInstance(): NewThreeDialogFragment {
            val fragment = NewThreeDialogFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    interface ThreeDialogListener {
        fun onConfirm()
        fun onClose()
    }
}
