package com.garrilix.answerqy.ui.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.StateTask

/**
 * Around-advice closure that runs the original click body of [AliPayBindDialog3].
 */
class AliPayBind3ClickWrapper(dependency: Array<Any?>) : StateTask(dependency) {

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        // state must hold, in order, the dialog, the clicked View and the JoinPoint, or these
        // casts fail.
        AliPayBindDialog3.handleClick(state[0] as AliPayBindDialog3, state[1] as View, state[2] as JoinPoint)

        return null
    }
}
