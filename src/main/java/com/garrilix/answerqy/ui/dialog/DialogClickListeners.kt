package com.garrilix.answerqy.ui.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.ClickJoinPoints

// The click listeners of the dialogs' buttons as the weaving left them: a click runs through its
// wrapper (the around closure), which calls the listener's handleClick with the click body.

/** A button listener of [AliPayBindDialog]. */
class AliPayBindDialog1(private val body: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        AliPayBind1ClickWrapper(arrayOf(this, v, ClickJoinPoints.of(this, v))).run(arrayOf())
    }

    companion object {
        @JvmStatic
        fun handleClick(listener: AliPayBindDialog1, v: View, joinPoint: JoinPoint) = listener.body()
    }
}

/** A button listener of [AliPayBindDialog]. */
class AliPayBindDialog2(private val body: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        AliPayBind2ClickWrapper(arrayOf(this, v, ClickJoinPoints.of(this, v))).run(arrayOf())
    }

    companion object {
        @JvmStatic
        fun handleClick(listener: AliPayBindDialog2, v: View, joinPoint: JoinPoint) = listener.body()
    }
}

/** A button listener of [AliPayBindDialog]. */
class AliPayBindDialog3(private val body: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        AliPayBind3ClickWrapper(arrayOf(this, v, ClickJoinPoints.of(this, v))).run(arrayOf())
    }

    companion object {
        @JvmStatic
        fun handleClick(listener: AliPayBindDialog3, v: View, joinPoint: JoinPoint) = listener.body()
    }
}

/** A button listener of [ChangeSuccessDialog]. */
class ChangeSuccessDialog1(private val body: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        ChangeSuccess1ClickWrapper(arrayOf(this, v, ClickJoinPoints.of(this, v))).run(arrayOf())
    }

    companion object {
        @JvmStatic
        fun handleClick(listener: ChangeSuccessDialog1, v: View, joinPoint: JoinPoint) = listener.body()
    }
}
