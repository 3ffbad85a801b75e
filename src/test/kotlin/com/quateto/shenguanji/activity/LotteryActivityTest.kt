/*
 * Exercises LotteryActivity against StubServer's market routes, fixing the wheel's roll so each
 * draw lands on a known prize. The tests cover three things. The server counts draws and refuses
 * one once none are left. An energy prize can be doubled once by the video offer. The fast-pass
 * prize signs the user up, and its challenge page accepts the right answer. The assertions read
 * both the screen and the stub user's counters, so they show the server changed, not just the
 * labels.
 */
package com.quateto.shenguanji.activity

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.garrilix.answerqy.ui.activity.AnswerQYActivity
import com.quateto.shenguanji.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.AnswerRoutes
import server.MarketRoutes
import server.StubServer
import testsupport.ServerTest
import java.time.Duration
import java.util.Random

@RunWith(RobolectricTestRunner::class)
class LotteryActivityTest : ServerTest() {
    private lateinit var user: StubServer.User

    @Before
    fun signIn() {
        // A fresh stub user for each test; assertions read its lotteryUsed, lives, bmCgStatus and
        // cgNum.
        user = newUser()
    }

    @After
    fun restoreRandom() {
        // MarketRoutes.random is shared, so a fixed roll would otherwise carry into later tests.
        MarketRoutes.random = Random()
    }

    /** The wheel stops where the roll (0..99 over the prizes' weights) falls: 45 is the energy +1 prize. */
    private fun rollAt(roll: Int) {
        // nextInt returns the roll capped at bound - 1. For example, a bound of 100 gives 45 for
        // rollAt(45), while a bound of 10 gives 9.
        MarketRoutes.random = object : Random() {
            override fun nextInt(bound: Int) = roll.coerceAtMost(bound - 1)
        }
    }

    /**
     * Returns null while the view is absent, so a wait can poll before the layout or prize dialog
     * exists.
     */
    private fun text(activity: LotteryActivity, id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    @Test
    fun drawIsCountedByTheServerAndRefusedWhenNoneLeft() {
        // One draw a day, so the first draw leaves 0 and the second must be refused.
        StubServer.settings["lottery_per_day"] = 1
        rollAt(45)
        val activity = Robolectric.buildActivity(LotteryActivity::class.java).setup().get()
        waitFor { text(activity, R.id.lottery_num_tv) == "今日剩余抽奖次数：1" }
        // The stub user starts with 5 energy; the +1 prize raises it to 6.
        assertEquals("能量：5", text(activity, R.id.energy_tv))

        activity.findViewById<View>(R.id.draw_tv).performClick()
        waitFor { text(activity, R.id.lottery_num_tv) == "今日剩余抽奖次数：0" }
        assertEquals(1, user.lotteryUsed)
        assertEquals("+1", text(activity, R.id.awardNumIv))
        assertEquals("能量：6", text(activity, R.id.energy_tv))
        assertFalse(activity.findViewById<View>(R.id.draw_tv).isEnabled)

        // The prize is dismissed through submitTv before the second draw attempt.
        activity.findViewById<View>(R.id.submitTv).performClick()
        activity.findViewById<View>(R.id.draw_tv).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "今日抽奖次数已用完，明天再来吧" }
        // Neither counter moves on the refused draw: still one draw used and 6 lives.
        assertEquals(1, user.lotteryUsed)
        assertEquals(6, user.lives)
    }

    @Test
    fun closingAnEnergyPrizeOffersTheDoubleAgainAndTheVideoDoublesIt() {
        // Without lottery_per_day set, the page shows 10 draws left.
        rollAt(45)
        val activity = Robolectric.buildActivity(LotteryActivity::class.java).setup().get()
        waitFor { text(activity, R.id.lottery_num_tv) == "今日剩余抽奖次数：10" }
        activity.findViewById<View>(R.id.draw_tv).performClick()
        waitFor { activity.findViewById<View>(R.id.doubleTv)?.visibility == View.VISIBLE }

        // Closing the prize with closeIv brings up the double offer again, as submitIv.
        activity.findViewById<View>(R.id.closeIv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        waitFor { activity.findViewById<View>(R.id.submitIv) != null }
        activity.findViewById<View>(R.id.submitIv).performClick()
        // Four seconds of clock let the reward video finish before the doubled prize is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        waitFor { text(activity, R.id.awardNumIv) == "+2" }
        // The 5 starting lives plus the doubled prize of 2 give 7.
        assertEquals(7, user.lives)
        // a doubled prize cannot be doubled again
        assertEquals(View.GONE, activity.findViewById<View>(R.id.doubleTv).visibility)
        assertNull(activity.findViewById<View>(R.id.submitIv))
        waitFor { text(activity, R.id.energy_tv) == "能量：7" }
    }

    @Test
    fun aFastPassSignsTheUserUpAndItsChallengeTakesAnAnswer() {
        // A roll of 0 lands on the first prize, the fast pass, whose button reads "立即使用".
        rollAt(0)
        val activity = Robolectric.buildActivity(LotteryActivity::class.java).setup().get()
        waitFor { text(activity, R.id.lottery_num_tv) == "今日剩余抽奖次数：10" }
        activity.findViewById<View>(R.id.draw_tv).performClick()
        waitFor { text(activity, R.id.submitTv) == "立即使用" }
        activity.findViewById<View>(R.id.submitTv).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(2, user.bmCgStatus)
        // The challenge is built from the intent the lottery page started, so it gets that
        // intent's extras.
        val challenge = Robolectric.buildActivity(AnswerQYActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val options = challenge.findViewById<LinearLayout>(com.garrilix.answerqy.R.id.options_layout)
        waitFor { options.childCount > 0 }
        // The right option is looked up in AnswerRoutes.bank at qyQuestion modulo the bank size;
        // for example, question 12 with 10 entries gives entry 2.
        val answer = AnswerRoutes.bank[user.qyQuestion % AnswerRoutes.bank.size].answer
        (0 until options.childCount).map { options.getChildAt(it) as TextView }.first { it.text.toString() == answer }.performClick()
        waitFor { user.cgNum == 1 }
    }
}
