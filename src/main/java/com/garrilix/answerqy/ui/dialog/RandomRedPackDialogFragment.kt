/*
 * Shows a red-pack offer in the shared simple dialog layout. show stores the title and withAd
 * before showing, and initView reads them to fill the texts. Each button dismisses the dialog and
 * then reports to the listener.
 */
package com.garrilix.answerqy.ui.dialog

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.garrilix.answerqy.R
import com.quateto.base.BaseDialogFragment

/**
 * The shake's red pack offer: the button reports onReward (the page plays the reward video that
 * pays it, when withAd), closing reports onTimeOut.
 */
class RandomRedPackDialogFragment : BaseDialogFragment() {
    /**
     * In this class only the two button clicks call these, so a dismissal by any other path
     * reports neither.
     */
    interface Listener {
        fun onTimeOut()
        fun onReward()
    }

    private var listener: Listener? = null
    private var title: String? = null
    private var withAd = false

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * The title and withAd are set before show because initView reads them when the view is built.
     * Showing through the plain show(manager, tag) leaves the title null and withAd false.
     */
    fun show(manager: FragmentManager, tag: String?, title: String?, withAd: Boolean) {
        this.title = title
        this.withAd = withAd
        show(manager, tag)
    }

    override fun getLayoutId() = R.layout.dialog_answer_simple

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.dialogTitleTv).text = title
        view.findViewById<TextView>(R.id.dialogMsgTv).text = "现金红包"
        view.findViewById<TextView>(R.id.dialogOkTv).apply {
            // withAd changes only this label here; the page decides what a reward means.
            text = if (withAd) "看视频领取" else "领取"
            setOnClickListener { dismissAllowingStateLoss(); listener?.onReward() }
        }
        view.findViewById<TextView>(R.id.dialogOtherTv).apply {
            visibility = View.VISIBLE
            text = "关闭"
            // The listener is read at click time, so one set after show still gets called. With a
            // null listener the buttons only close.
            setOnClickListener { dismissAllowingStateLoss(); listener?.onTimeOut() }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = RandomRedPackDialogFragment()
    }
}
