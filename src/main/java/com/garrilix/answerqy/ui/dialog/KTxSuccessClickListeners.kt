package com.garrilix.answerqy.ui.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.ClickJoinPoints

// The button listeners of KTxSuccessDialog as the weaving left them: a click runs through its
// wrapper (the around closure), which calls the listener's handleClick with the click body.

/** The close button's listener of [KTxSuccessDialog]. */
class KTxSuccessCloseClick(private val body: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        KTxSuccessCloseClickWrapper(arrayOf(this, v, ClickJoinPoints.of(this, v))).run(arrayOf())
    }

    companion object {
        @JvmStatic
        fun handleClick(listener: KTxSuccessCloseClick, v: View, joinPoint: JoinPoint) = listener.body()
    }
}

/** The submit button's listener of [KTxSuccessDialog]. */
class KTxSuccessSubmitClick(private val body: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        KTxSuccessSubmitClickWrapper(arrayOf(this, v, ClickJoinPoints.of(this, v))).run(arrayOf())
    }

    companion object {
        @JvmStatic
        fun handleClick(listener: KTxSuccessSubmitClick, v: View, joinPoint: JoinPoint) = listener.body()
    }
}
