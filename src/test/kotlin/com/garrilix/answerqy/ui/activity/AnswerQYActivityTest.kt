/*
 * Plays the challenge answer page against the stub server's question bank. Right answers raise
 * cgNum and the level counter, and wrong ones take a life unless party time is on. Answering also
 * needs the stub user's signup status. Each test shapes the stub user before building
 * AnswerQYActivity, then taps an option chosen by comparing its text with the bank's answer for
 * the user's current question.
 */
package com.garrilix.answerqy.ui.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.garrilix.answerqy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.AnswerRoutes
import server.StubServer
import testsupport.ServerTest

@RunWith(RobolectricTestRunner::class)
class AnswerQYActivityTest : ServerTest() {
    private lateinit var user: StubServer.User

    @Before
    fun signIn() {
        user = newUser()
        // These tests answer with bmCgStatus 2; the signup test lowers it to 1, and then answers
        // are refused.
        user.bmCgStatus = 2
    }

    private fun text(activity: AnswerQYActivity, id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    private fun choose(activity: AnswerQYActivity, right: Boolean) {
        // The current question is qyQuestion modulo the bank size, so the lookup wraps around:
        // index 5 with a bank of 4 reads entry 1.
        val answer = AnswerRoutes.bank[user.qyQuestion % AnswerRoutes.bank.size].answer
        val options = activity.findViewById<LinearLayout>(R.id.options_layout)
        (0 until options.childCount).map { options.getChildAt(it) as TextView }
            .first { (it.text.toString() == answer) == right }.performClick()
    }

    @Test
    fun rightAnswersCountTowardsTheChallengeAndWrongOnesCostALife() {
        val activity = Robolectric.buildActivity(AnswerQYActivity::class.java).setup().get()
        waitFor { text(activity, R.id.level_tv) == "闯千关 0/1000" }
        // The idiom is shown with the one character at index hidden replaced by an underscore.
        assertEquals(AnswerRoutes.bank[0].idiom.replaceRange(AnswerRoutes.bank[0].hidden, AnswerRoutes.bank[0].hidden + 1, "_"), text(activity, R.id.idiom_tv))

        choose(activity, true)
        waitFor { text(activity, R.id.level_tv) == "闯千关 1/1000" }
        assertEquals(1, user.cgNum)

        choose(activity, false)
        // A wrong answer drops the energy to 4 and leaves cgNum at 1.
        waitFor { text(activity, R.id.energy_tv) == "能量：4" }
        assertEquals(4, user.lives)
        assertEquals(1, user.cgNum)

        // With no lives left, the answer is refused with a toast, and cgNum stays at 1.
        user.lives = 0
        choose(activity, false)
        waitFor { ShadowToast.getTextOfLatestToast() == "能量不足，休息一下吧" }
        assertEquals(1, user.cgNum)
    }

    @Test
    fun partyTimeCostsNoLifeAndLeavingAsksFirst() {
        // Party time runs for a minute from now, so a wrong answer keeps lives at MAX_LIVES, and
        // leaving asks for confirmation first.
        user.partyUntil = System.currentTimeMillis() + 60_000
        val activity = Robolectric.buildActivity(AnswerQYActivity::class.java).setup().get()
        waitFor { text(activity, R.id.level_tv) == "闯千关 0/1000" }
        choose(activity, false)
        waitFor { text(activity, R.id.result_tv)?.startsWith("回答错误") == true }
        assertEquals(AnswerRoutes.MAX_LIVES, user.lives)

        activity.onBackPressed()
        waitFor { text(activity, R.id.titleTv) == "派对时间还未结束噢！" }
        // Cancelling the confirmation finishes the page.
        activity.findViewById<View>(R.id.cancelIv).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun answeringNeedsTheSignup() {
        user.bmCgStatus = 1
        val activity = Robolectric.buildActivity(AnswerQYActivity::class.java).setup().get()
        waitFor { text(activity, R.id.level_tv) == "闯千关 0/1000" }
        choose(activity, true)
        waitFor { ShadowToast.getTextOfLatestToast() == "请先报名挑战" }
        assertEquals(0, user.cgNum)
    }
}
