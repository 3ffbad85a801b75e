/*
 * Shows a centered withdrawal prompt with an open icon and a close icon. The open icon pulses with
 * a scale animation. `onClick` packs the dialog, the view and a join point into
 * `AnswerTxTqClickWrapper`, and the wrapper runs `handleClick`. Open calls `submitCallback` and
 * leaves the popup showing. Close dismisses first, then calls `cancelCallback`.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopupView
import org.aspectj.lang.JoinPoint
import unnamed.ClickJoinPoints

/**
 * 答题提现弹窗
 */
@SuppressLint("ViewConstructor")
class AnswerTxTqDialog(context: Context, private val cancelCallback: () -> Unit, private val submitCallback: () -> Unit) : BaseCenterPopupView(context), View.OnClickListener {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_tx_tq
    }

    override fun onClick(v: View) {
        AnswerTxTqClickWrapper(arrayOf(this, v, ClickJoinPoints.of(this, v))).run(arrayOf())
    }

    override fun onCreate() {
        super.onCreate()

        val closeIv = findViewById<ImageView>(R.id.closeIv)
        closeIv?.setOnClickListener(this)

        val openIv = findViewById<ImageView>(R.id.openIv)
        openIv?.setOnClickListener(this)
        // The animation is loaded with the icon's own context and attached to the view.
        openIv?.animation = AnimationUtils.loadAnimation(openIv?.context, R.anim.btn_scale_anim)
    }

    companion object {
        /** The click body, run by the wrapper's around closure. */
        @JvmStatic
        fun handleClick(dialog: AnswerTxTqDialog, v: View, joinPoint: JoinPoint) = with(dialog) {
            when (v.id) {
                R.id.openIv -> {
                    // The dialog is not dismissed here, so the caller decides whether to close it.
                    submitCallback.invoke()
                }
                R.id.closeIv -> {
                    dismiss()
                    cancelCallback.invoke()
                }
            }
        }
    }
}
