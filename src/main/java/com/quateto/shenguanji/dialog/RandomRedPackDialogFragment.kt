package com.quateto.shenguanji.dialog

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.RedPackageBean
import com.quateto.base.BaseDialogFragment
import com.quateto.shenguanji.R

/**
 * A red pack to open: "开" reports onOpen (the page requests the pack), showRedPackage then shows its
 * money and a button that reports onReceive with the pack's code (through a video when withAd).
 */
class RandomRedPackDialogFragment : BaseDialogFragment() {
    interface OnRedPackListener {
        fun onOpen()
        fun onReceive(code: String?)
    }

    /** The rain page's listener: "开" asks for the pack (through a reward video), a dismissal is reported. */
    interface Callback {
        fun onCallback(adId: String?)
        fun onDismiss()
    }

    private var listener: OnRedPackListener? = null
    private var callback: Callback? = null
    private var title: String? = null
    private var withAd = false
    private var redPackage: RedPackageBean? = null
    private var msgTv: TextView? = null
    private var okTv: TextView? = null

    fun setListener(listener: OnRedPackListener?) {
        this.listener = listener
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun show(manager: FragmentManager, tag: String?, title: String?, withAd: Boolean) {
        this.title = title
        this.withAd = withAd
        isCancelable = false
        show(manager, tag)
    }

    override fun getLayoutId() = R.layout.dialog_answer_simple

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.dialogTitleTv).text = title
        msgTv = view.findViewById(R.id.dialogMsgTv)
        okTv = view.findViewById(R.id.dialogOkTv)
        msgTv?.text = "答题红包"
        okTv?.text = "开"
        okTv?.setOnClickListener {
            val pack = redPackage
            if (pack == null) {
                listener?.onOpen()
                callback?.onCallback(null)
            } else {
                dismissAllowingStateLoss()
                listener?.onReceive(pack.code)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.onDismiss()
    }

    /** The opened pack: its money, and the button to receive it. */
    fun showRedPackage(bean: RedPackageBean) {
        redPackage = bean
        msgTv?.text = bean.red + "元"
        okTv?.text = if (withAd) "看视频领取" else "领取"
    }

    companion object {
        @JvmStatic
        fun newInstance() = RandomRedPackDialogFragment()
    }
}
