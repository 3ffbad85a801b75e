package com.garrilix.answerqy.ui.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.StateTask

/**
 * Around-advice closure that runs the original click body of [ChangeSuccessDialog1].
 */
class ChangeSuccess1ClickWrapper(dependency: Array<Any?>) : StateTask(dependency) {

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        // state must hold, in order, the dialog, the clicked View and the JoinPoint, or these
        // casts fail.
        ChangeSuccessDialog1.handleClick(state[0] as ChangeSuccessDialog1, state[1] as View, state[2] as JoinPoint)

        return null
    }
}
