/*
 * Shows a centred dialog with the money value of a CashRedFirstBean and reports which of two views
 * was tapped. Callers use newInstance, register a FourDialogListener with setListener and open it
 * with showWithBean, which stores the bean before showing. initView binds views and sets the
 * showing flag, onResume writes the amount, and each click notifies the listener and then
 * dismisses, clearing the flag that isShowing returns.
 */
package com.quateto.market.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import com.quateto.base.BaseDialogFragment
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.CashRedFirstBean
import com.quliang.zsccy.R
import unnamed.LogUtil

class NewFourDialogFragment : BaseDialogFragment(), View.OnClickListener {
    private var moneyText: TextView? = null
    private var closeView: View? = null
    private var timer: CountDownTimer? = null
    private var listener: FourDialogListener? = null

    interface FourDialogListener {
        fun onConfirm()
        fun onClose()
    }

    /**
     * Read only in onResume; while null the money text keeps its layout value.
     */
    internal var bean: CashRedFirstBean? = null

    private val logTag: String = this.javaClass.name

    /**
     * Stops any running timer and drops the reference, so a repeat call only logs.
     */
    private fun cancelTimer() {
        LogUtil.d(logTag, "cancelTimerOut")
        timer?.cancel()
        timer = null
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

    /**
     * The listener is called before dismissal; any other id still dismisses, with no callback.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeIv -> {
                listener?.onClose()
            }
            R.id.dialog_new_four_dialogLay -> {
                listener?.onConfirm()
            }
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
        if (bean != null) {
            // Relies on initView having bound moneyText, or the !! throws. %.2f rounds half up in
            // the default locale: 3.456 becomes "3.46".
            moneyText!!.text = String.format("%.2f", bean!!.money)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removing first lets super.show add this fragment again; if a commit throws after
            // state is saved, the state-loss path below takes over.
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

    override fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        try {
            // Through reflection, sets DialogFragment's private mDismissed and mShownByMe to the
            // values super.show would set; a missing field is printed and the add goes on.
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
        ft.commitAllowingStateLoss()
    }

    /**
     * The bean must be stored before show, since onResume reads it.
     */
    fun showWithBean(manager: FragmentManager, bean: CashRedFirstBean, tag: String) {
        this.bean = bean
        show(manager, tag)
    }

    fun setListener(listener: FourDialogListener) {
        this.listener = listener
    }

    override fun initView(view: View) {
        // Dialog and window are force-unwrapped, so this needs a live dialog. Only the background
        // animation loops, and the presenter is shown after the click listeners are attached.
        val window = dialog!!.window
        val wl = window!!.attributes
        wl.gravity = Gravity.CENTER
        window.attributes = wl
        showing = true
        closeView = view.findViewById(R.id.closeIv)
        moneyText = view.findViewById(R.id.case_dialog_new_four_money)
        val opView = view.findViewById<LottieAnimationView>(R.id.dialog_new_four_dialogLay)
        opView.playAnimation()
        val bgView = view.findViewById<LottieAnimationView>(R.id.dialog_new_four_dialogLay_Bg)
        bgView.loop(true)
        bgView.playAnimation()
        closeView!!.setOnClickListener(this)
        opView.setOnClickListener(this)
        closeView!!.visibility = View.VISIBLE

        BestInterFullRewardAdPresenter.getInstance(activity).show()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_new_four
    }

    companion object {
        @JvmStatic
        fun newInstance(): NewFourDialogFragment {
            // The arguments bundle is empty; all data comes through showWithBean and setListener.
            val fragment = NewFourDialogFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }
}
