package com.garrilix.answerqy.ui.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.StateTask

/**
 * Around-advice closure that runs the original click body of [KTxSuccessCloseClick].
 */
class KTxSuccessCloseClickWrapper(dependency: Array<Any?>) : StateTask(dependency) {

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        // state must hold, in order, the dialog, the clicked View and the JoinPoint, or these
        // casts fail.
        KTxSuccessCloseClick.handleClick(state[0] as KTxSuccessCloseClick, state[1] as View, state[2] as JoinPoint)

        return null
    }
}
