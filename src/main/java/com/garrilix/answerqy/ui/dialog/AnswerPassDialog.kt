/*
 * Shows the pass popup from dialog_answer_pass. A tap on tv_ok goes through onClick into
 * AnswerPassClickWrapper, whose run calls handleClick, and handleClick dismisses the popup.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopupView
import org.aspectj.lang.JoinPoint
import unnamed.ClickJoinPoints

/**
 * 过关弹窗: its button closes it, through the click wrapper.
 */
@SuppressLint("ViewConstructor")
class AnswerPassDialog(context: Context) : BaseCenterPopupView(context), View.OnClickListener {

    override fun getImplLayoutId() = R.layout.dialog_answer_pass

    override fun onClick(v: View) {
        // The array order (this dialog, the view, the join point) is the order the wrapper casts
        // its state into handleClick's arguments. The run arguments stay empty.
        AnswerPassClickWrapper(arrayOf(this, v, ClickJoinPoints.of(this, v))).run(arrayOf())
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.tv_ok).setOnClickListener(this)
    }

    companion object {
        /** The click body, run by the wrapper's around closure. */
        @JvmStatic
        fun handleClick(dialog: AnswerPassDialog, v: View, joinPoint: JoinPoint) {
            // Only the tv_ok id dismisses. A click from any other view does nothing, and joinPoint
            // is not used.
            if (v.id == R.id.tv_ok) dialog.dismiss()
        }
    }
}
