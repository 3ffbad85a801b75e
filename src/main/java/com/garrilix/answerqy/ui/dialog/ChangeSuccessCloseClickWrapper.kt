package com.garrilix.answerqy.ui.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.StateTask

/**
 * Around-advice closure that runs the original click body of [ChangeSuccessCloseClick].
 */
class ChangeSuccessCloseClickWrapper(dependency: Array<Any?>) : StateTask(dependency) {

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        // state must hold, in order, the dialog, the clicked View and the JoinPoint, or these
        // casts fail.
        ChangeSuccessCloseClick.handleClick(state[0] as ChangeSuccessCloseClick, state[1] as View, state[2] as JoinPoint)

        return null
    }
}
