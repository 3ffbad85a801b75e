/*
 * Shows a full-screen, dimmed dialog with three amounts from a CashRedVideoSignBean and lets the
 * user confirm or close. A caller builds it with newInstance, sets a OneDialogListener and calls
 * showWithBean, which stores the bean before show adds the fragment, with a fallback that
 * tolerates saved state. initView binds the views and starts the animations, and onResume fills
 * the texts and picks which button to show from video_red_num. Clicks report to the listener and
 * then dismiss, clearing the showing flag read by isShowing.
 */
package com.quateto.market.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import com.quateto.base.BaseDialogFragment
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.CashRedVideoSignBean
import com.quliang.zsccy.R
import android.content.DialogInterface
import unnamed.LogUtil

class NewOneDialogFragment : BaseDialogFragment(), View.OnClickListener {
    private var moneyText: TextView? = null

    private var getMoneyText: TextView? = null
    private var diffMoneyText: TextView? = null
    private var timer: CountDownTimer? = null
    private var closeView: View? = null
    private var tipButton: LinearLayout? = null
    private var backLayout: LinearLayout? = null
    private var tipLayout: LinearLayout? = null
    private var listener: OneDialogListener? = null

    interface OneDialogListener {
        fun onConfirm()
        fun onClose()
    }


    /**
     * Read in onResume; while null every text keeps its layout value and both buttons stay as
     * inflated.
     */
    internal var bean: CashRedVideoSignBean? = null
    private val logTag: String = this.javaClass.name

    /**
     * Stops a timer if one is held and clears it, so a repeat call only logs.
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
     * Common exit for clicks; the state-loss variant lets the dialog close even after the host
     * saved its state.
     */
    private fun dismissDialog() {
        cancelTimer()
        dismissAllowingStateLoss()
        showing = false
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The close icon and the back layout both count as closing; onConfirm is only reached
            // through the tip button.
            R.id.closeIv, R.id.dialog_new_one_tip_b_back -> {
                listener?.onClose()
            }
            R.id.dialog_new_one_tip_b -> {
                listener?.onConfirm()
            }
            else -> {}
        }
        // Runs for every click, including ids not listed, after any listener call.
        dismissDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style is set in onCreate, before the dialog is built, so it gives a dialog with no title
        // bar in the DialogFullScreen style.
        setStyle(DialogFragment.STYLE_NO_TITLE, com.qq.e.R.style.DialogFullScreen)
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
        // Needs initView to have bound every text and layout, or the !! calls throw. Each amount
        // is shown with %.2f in the default locale: a diff_money of 0.5 shows as "0.50".
        if (bean != null) {
            moneyText!!.text = String.format("%.2f", bean!!.user_money)
            getMoneyText!!.text = String.format("%.2f", bean!!.money)

            diffMoneyText!!.text = String.format("%.2f", bean!!.diff_money)
            // With no red packets left (0 or fewer), the confirm button is hidden and the back
            // layout shown, so closing is the only choice left.
            if (bean!!.video_red_num <= 0) {
                tipButton!!.visibility = View.GONE
                backLayout!!.visibility = View.VISIBLE
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Removing first lets super.show add this fragment again; if a commit throws after state
        // is saved, showAllowingStateLoss is used.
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

    override fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        try {
            // Sets DialogFragment's private mDismissed and mShownByMe through reflection, as
            // super.show would; a missing field only prints a trace.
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

        // Adds the fragment with commitAllowingStateLoss, so the add is not refused after
        // onSaveInstanceState.
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }


    /**
     * The bean must be set before show, because onResume reads it when the fragment resumes.
     */
    fun showWithBean(manager: FragmentManager, bean: CashRedVideoSignBean, tag: String?) {
        this.bean = bean
        show(manager, tag)
    }

    fun setListener(listener: OneDialogListener) {
        this.listener = listener
    }

    override fun initView(view: View) {
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val lp = window.attributes
                // Fills the whole screen and dims what is behind to 70 percent.
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.MATCH_PARENT
                window.setDimAmount(0.7f)
                window.attributes = lp
            }
        }

        // Cleared again by dismissDialog and onDismiss.
        showing = true
        closeView = view.findViewById(R.id.closeIv)
        moneyText = view.findViewById(R.id.dialog_new_one_money)
        backLayout = view.findViewById(R.id.dialog_new_one_tip_b_back)
        getMoneyText = view.findViewById(R.id.dialog_new_one_getmoney)
        diffMoneyText = view.findViewById(R.id.dialog_new_one_money_b)
        tipButton = view.findViewById(R.id.dialog_new_one_tip_b)
        tipLayout = view.findViewById(R.id.dialog_new_one_tip_b_layout)
        closeView!!.setOnClickListener(this)
        tipButton!!.setOnClickListener(this)
        backLayout!!.setOnClickListener(this)
        val bgView = view.findViewById<LottieAnimationView>(R.id.dialog_new_one_dialogLay_Bg)
        bgView.loop(true)
        bgView.playAnimation()
        closeView!!.visibility = View.VISIBLE
        // Loads a scale animation and attaches it to the tip layout.
        val anim = AnimationUtils.loadAnimation(context, R.anim.btn_scale_anim) //加载布局动画
        tipLayout!!.setAnimation(anim) //使用布局动画
      // The presenter is shown only after every view and listener is set up.
      BestInterFullRewardAdPresenter.getInstance(activity).show()


    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_new_one
    }

    companion object {

        @JvmStatic
        fun newInstance(): NewOneDialogFragment {
            val fragment = NewOneDialogFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }
}
