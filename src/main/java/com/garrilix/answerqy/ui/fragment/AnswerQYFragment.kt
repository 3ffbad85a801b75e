package com.garrilix.answerqy.ui.fragment

import androidx.fragment.app.Fragment
import com.garrilix.answerqy.R

/** The challenge answer page (issue 10 fills it in): its layout; back presses are left to the activity. */
class AnswerQYFragment : Fragment(R.layout.fragment_answer_qy) {
    fun canHandleBack() = false

    fun handleBack() {}
}
