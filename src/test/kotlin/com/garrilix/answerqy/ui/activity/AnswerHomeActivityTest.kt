/*
 * Starts the answer home for a StubServer user through AnswerHomeTest's start, refresh and waitFor
 * helpers, and checks what reaches the screen. That covers money, level, entries and countdowns
 * from the server, pull-to-refresh, the two-press back flow with or without the retain dialog, the
 * customer-service page and the wheel's time boost.
 */
package com.garrilix.answerqy.ui.activity

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import com.garrilix.common.web.WebViewActivity
import testsupport.ShadowPageWebView
import org.robolectric.shadows.ShadowToast
import server.StubServer
import testsupport.AnswerHomeTest
import unnamed.LevelBadges

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPageWebView::class])
class AnswerHomeActivityTest : AnswerHomeTest() {
    private lateinit var user: StubServer.User

    /**
     * Every test begins from a new user with 7 lives, 1250 cents and level 3. A test that needs
     * other values changes the user before calling start().
     */
    @Before
    fun signIn() {
        user = newUser()
        user.lives = 7
        user.moneyCents = 1250
        user.level = 3
    }

    /** The second press within two seconds (and past the half-second tap guard) asks to leave. */
    private fun backTwice() {
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        activity.onBackPressed()
    }

    @Test
    fun homeScreenShowsTheServersData() {
        start(user)
        // 1250 cents are shown in yuan with two decimals: ¥12.50.
        assertEquals("¥12.50", b.includeHomeTopBar.txMoneyTv.text.toString())
        assertEquals(LevelBadges.getLevelInfo(3).title, b.tipText.text.toString())
        assertEquals(View.VISIBLE, b.ivDailyWithdraw.visibility)
        assertEquals(View.VISIBLE, b.includeHomeBottomBar.gpTask.visibility)
        assertEquals(View.INVISIBLE, b.ivLookPictureGuess.visibility)
    }

    @Test
    fun pullToRefreshReloadsTheHomeData() {
        start(user)
        user.lives = 2
        user.nextLifeAt = System.currentTimeMillis() - 1 // a life came due: the server gives it back
        refresh()
        // Two lives plus the one that came due make 3 once the refresh lands.
        waitFor { b.includeHomeTopBar.lifeSumTv.text.toString() == "3" }
    }

    @Test
    fun backAsksTheServerAndShowsTheExitDialogOnceADay() {
        start(user)
        backTwice()
        waitFor { views(TextView::class.java).any { it.text.toString() == "确定要离开吗？" } }
        val leave = activity.window.decorView.findViewById<TextView>(com.garrilix.answerqy.R.id.tv_close)
        assertNotNull(leave)
        leave.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backWithoutTheRetainDialogOnlyHintsForNonVipUsers() {
        // Marking today as the retain day makes the server answer is_show 0, so no dialog opens.
        user.exitRetainDay = java.time.LocalDate.now().toString()
        start(user)
        backTwice()
        waitFor { activity.mViewModel.exitAppResult().value != null }
        assertEquals(0, activity.mViewModel.exitAppResult().value!!.outres.is_show())
        assertEquals("再按一次退出app", ShadowToast.getTextOfLatestToast())
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun customerServiceOpensTheServersPage() {
        start(user)
        assertEquals(View.VISIBLE, b.ivFeedback.visibility)
        b.ivFeedback.performClick()
        // The started intent is fed to a real WebViewActivity, so the shadowed web view can report
        // the title its page sets.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        waitFor { Shadow.extract<ShadowPageWebView>(page.mDatabind.webView).pageTitle == "联系客服" }
    }

    @Test
    fun challengeWithFiftyHoursLeftCountsDownInDays() {
        user.bmCgStatus = 2
        user.cgEnd = System.currentTimeMillis() + 50 * 3600_000L
        start(user)
        // Just under 50 hours left is 2 days and 01:59 plus some seconds, so only the prefix is
        // checked.
        waitFor { b.tvActivityCountdown.text.startsWith("倒计时 2天01:59:") }
    }

    @Test
    fun theWheelsTimeBoostHalvesTheWaitForALife() {
        user.lives = 4
        user.nextLifeAt = System.currentTimeMillis() + 600_000
        user.speedPacks = 1
        start(user)
        // start() spends the one speed pack and cuts the 600 s wait to at most 301 s.
        assertEquals(0, user.speedPacks)
        assertTrue(user.nextLifeAt - System.currentTimeMillis() <= 301_000) // half of the wait, in whole seconds
    }

    @Test
    fun theServersSwitchesChooseTheEntries() {
        StubServer.settings["answer_home_switches"] = "login,treasure"
        start(user)
        // Only login and treasure are listed, so the wheel's entry hides while
        // ivGetMoneyIdentifyWords stays visible.
        assertEquals(View.INVISIBLE, b.includeHomeBottomBar.lavRotate.visibility)
        assertEquals(View.VISIBLE, b.ivGetMoneyIdentifyWords.visibility)
    }
}
