/*
 * Level-up prompt that records the pressed button in result and reports it only from onDismiss, so
 * every dismissal reaches OnLevelResult. The level passed to show fills the message. With a null
 * level, string concatenation prints null in the text.
 */
package com.quateto.shenguanji.dialog

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.LevelBean
import com.quateto.base.BaseDialogFragment
import com.quateto.shenguanji.R

/** A level reached: take its cash upgrade (1) or close (0); the choice goes to OnLevelResult. */
class OpenLevelDialogFragment : BaseDialogFragment() {
    fun interface OnLevelResult {
        fun onResult(code: Int)
    }

    private var onLevelResult: OnLevelResult? = null
    private var level: LevelBean? = null
    /**
     * Defaults to 0, so closing with 关闭 or by any means other than the upgrade button reports 0.
     * Only the upgrade button sets 1.
     */
    private var result = 0

    fun setOnLevelResult(onLevelResult: OnLevelResult?) {
        this.onLevelResult = onLevelResult
    }

    fun show(manager: FragmentManager, tag: String?, level: LevelBean?) {
        this.level = level
        // Reset on each show, so an instance shown again does not keep the 1 from an earlier
        // upgrade.
        result = 0
        show(manager, tag)
    }

    override fun getLayoutId() = R.layout.dialog_answer_simple

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.dialogTitleTv).text = "恭喜升级"
        view.findViewById<TextView>(R.id.dialogMsgTv).text = "已答对" + level?.level + "题，升级到" + level?.level_title
        view.findViewById<TextView>(R.id.dialogOkTv).apply {
            text = "领取升级红包"
            setOnClickListener {
                // Set before dismissing because onDismiss reads it to report the code.
                result = 1
                dismissAllowingStateLoss()
            }
        }
        view.findViewById<TextView>(R.id.dialogOtherTv).apply {
            visibility = View.VISIBLE
            text = "关闭"
            setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal on every close path, so the code is reported here and
        // never from the button handlers.
        onLevelResult?.onResult(result)
    }

    companion object {
        @JvmStatic
        fun newInstance() = OpenLevelDialogFragment()
    }
}
