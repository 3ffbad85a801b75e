package com.garrilix.answerqy.ui.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.ClickJoinPoints

// The click listeners of the dialogs' buttons as the weaving left them: a click runs through its
// wrapper (the around closure), which calls the listener's handleClick with the click body.

/** The listener of [AliPayBindDialog]'s close button (button1). */
class AliPayBindCloseClick(private val body: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        AliPayBindCloseClickWrapper(arrayOf(this, v, ClickJoinPoints.of(this, v))).run(arrayOf())
    }

    companion object {
        @JvmStatic
        fun handleClick(listener: AliPayBindCloseClick, v: View, joinPoint: JoinPoint) = listener.body()
    }
}

/** The listener of [AliPayBindDialog]'s upgrade button (button2). */
class AliPayBindUpgradeClick(private val body: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        AliPayBindUpgradeClickWrapper(arrayOf(this, v, ClickJoinPoints.of(this, v))).run(arrayOf())
    }

    companion object {
        @JvmStatic
        fun handleClick(listener: AliPayBindUpgradeClick, v: View, joinPoint: JoinPoint) = listener.body()
    }
}

/** The listener of [AliPayBindDialog]'s withdraw button (button3). */
class AliPayBindWithdrawClick(private val body: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        AliPayBindWithdrawClickWrapper(arrayOf(this, v, ClickJoinPoints.of(this, v))).run(arrayOf())
    }

    companion object {
        @JvmStatic
        fun handleClick(listener: AliPayBindWithdrawClick, v: View, joinPoint: JoinPoint) = listener.body()
    }
}

/** The close button's listener of [ChangeSuccessDialog]. */
class ChangeSuccessCloseClick(private val body: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        ChangeSuccessCloseClickWrapper(arrayOf(this, v, ClickJoinPoints.of(this, v))).run(arrayOf())
    }

    companion object {
        @JvmStatic
        fun handleClick(listener: ChangeSuccessCloseClick, v: View, joinPoint: JoinPoint) = listener.body()
    }
}
