/*
 * Checks the answer home's shake, money tree and red-rain rewards from end to end. Most steps
 * first put the stub user at a limit, refresh the home and expect a refusal toast, then lift the
 * limit, refresh again and expect a payout or a started page. Paid rewards end in a
 * ShowRedPackDialogFragment, and its message must match the money the stub user received. Daily
 * limits are read from StubServer.settings, so the expected counts follow the stub server's
 * settings.
 */
package com.garrilix.answerqy.ui.activity

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.dialog.RandomRedPackDialogFragment
import com.quateto.shenguanji.activity.HbyActivity
import com.quateto.shenguanji.dialog.ShowRedPackDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer
import testsupport.AnswerHomeTest

/** The answer home's shake, money tree and red rain, from their buttons. */
@RunWith(RobolectricTestRunner::class)
class AnswerHomeRewardsTest : AnswerHomeTest() {
    /**
     * The stub server's record of the signed-in user; tests set its counters and level to decide
     * what the home offers.
     */
    private lateinit var user: StubServer.User

    @Before
    fun signIn() {
        user = newUser()
        start(user)
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * Reads a per-day limit from the stub server's settings. The cast fails if the setting is
     * missing or is not an Int.
     */
    private fun perDay(setting: String) = StubServer.settings[setting] as Int

    /** The reward video plays, the server pays, and the received pack shows its money. */
    private fun paidPackText(): String {
        idle(4)
        // A fragment whose view is still null has not built its layout yet, so the wait also needs
        // a view. The single() call fails if more than one such dialog is open.
        waitFor { activity.supportFragmentManager.fragments.any { it is ShowRedPackDialogFragment && it.view != null } }
        val shown = activity.supportFragmentManager.fragments.filterIsInstance<ShowRedPackDialogFragment>().single()
        return shown.requireView().findViewById<TextView>(R.id.dialogMsgTv).text.toString()
    }

    @Test
    fun shakePaysARedPackThroughTheVideoAndThenCoolsDown() {
        // With every daily shake used, the bottom-bar label reads as all taken and a tap only
        // shows a toast.
        user.shakeUsed = perDay("shake_per_day")
        refresh()
        waitFor { b.includeHomeBottomBar.tvShake.text.toString() == "已领完" }
        b.includeHomeBottomBar.lavShake.performClick()
        assertEquals("今日摇一摇次数已用完，请明日再来~", toast())

        // With one shake left, the tap opens the random red-pack offer. Accepting it pays 5 cents,
        // brings shakeUsed up to the limit and shows ¥0.05 in the top bar.
        user.shakeUsed = perDay("shake_per_day") - 1
        refresh()
        waitFor { b.includeHomeBottomBar.tvShake.text.toString() == "剩余1次" }
        idle(1)
        b.includeHomeBottomBar.lavShake.performClick()
        idle(0)
        val offer = activity.supportFragmentManager.fragments.filterIsInstance<RandomRedPackDialogFragment>().single()
        offer.requireView().findViewById<TextView>(R.id.dialogOkTv).performClick()
        assertEquals("0.05元", paidPackText())
        assertEquals(5, user.moneyCents)
        assertEquals(perDay("shake_per_day"), user.shakeUsed)
        waitFor { b.includeHomeTopBar.txMoneyTv.text.toString() == "¥0.05" }

        // Right after a payout the shake is cooling down, so a new tap only shows a toast and the
        // money stays at 5.
        idle(1)
        b.includeHomeBottomBar.lavShake.performClick()
        assertEquals("还不能领取，稍等一下~", toast())
        assertEquals(5, user.moneyCents)
    }

    @Test
    fun moneyTreePaysOnceUnlockedAndThenCoolsDown() {
        // At the starting level the tree is locked. Level 2 unlocks it, shows the tip, and the
        // first tap pays 10 cents, shown as 0.10元.
        b.ivTakeMoney.performClick()
        assertEquals("答题升级解锁摇钱树可领取现金~", toast())

        user.level = 2
        refresh()
        waitFor { b.clTakeMoneyTip.visibility == View.VISIBLE }
        idle(1)
        b.ivTakeMoney.performClick()
        assertEquals("0.10元", paidPackText())
        assertEquals(10, user.moneyCents)
        assertEquals(1, user.treeUsed)
        waitFor { b.tvTreeCountDown.visibility == View.VISIBLE && b.includeHomeTopBar.txMoneyTv.text.toString() == "¥0.10" }

        idle(1)
        b.ivTakeMoney.performClick()
        assertEquals("还不能领取，稍等一下~", toast())
        assertEquals(10, user.moneyCents)
    }

    @Test
    fun redRainOpensTheRainPageWithItsAddressWhileSomeAreLeft() {
        // Started activities are read here from the application's shadow rather than the
        // activity's.
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        user.rainUsed = perDay("rain_per_day")
        refresh()
        waitFor { b.includeHomeBottomBar.tvRedRain.text.toString() == "已领完" }
        b.includeHomeBottomBar.lavRedRain.performClick()
        assertEquals("今日红包雨次数已用完，请明日再来~", toast())
        // A refused tap starts no page.
        assertNull(app.nextStartedActivity)

        user.rainUsed = 0
        refresh()
        // With none used, three remain, so this expects rain_per_day to be 3.
        waitFor { b.includeHomeBottomBar.tvRedRain.text.toString() == "剩余3次" }
        idle(1)
        b.includeHomeBottomBar.lavRedRain.performClick()
        val next = app.nextStartedActivity
        assertEquals(HbyActivity::class.java.name, next.component!!.className)
        // The rain page gets the server's hby_url setting in its hby_url extra.
        assertEquals(StubServer.settings["hby_url"], next.getStringExtra("hby_url"))
    }
}
