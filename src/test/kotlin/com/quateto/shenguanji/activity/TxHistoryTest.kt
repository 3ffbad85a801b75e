/*
 * Opens the withdrawal history from UserWalletActivity and checks that TxHistoryFragment pages its
 * 25 stub withdrawals. The next page is loaded only when the list is scrolled, and back removes
 * the fragment. settle alternates looper time with real sleeps, so an unwanted extra page request
 * would have time to arrive before the counts are checked.
 */
package com.quateto.shenguanji.activity

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quateto.shenguanji.R
import com.quateto.shenguanji.fragment.TxHistoryFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.MarketRoutes
import server.StubServer
import testsupport.ServerTest
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class TxHistoryTest : ServerTest() {
    private lateinit var user: StubServer.User

    @Before
    fun signIn() {
        user = newUser()
        // 25 entries with seconds 00 to 24, enough for two full pages of 10 and a third, partial
        // page.
        repeat(25) { user.withdrawals.add(MarketRoutes.Withdrawal("1.00", "2026-01-01 10:00:%02d".format(it), "审核中")) }
    }

    /**
     * Twenty rounds of 50 ms of looper clock plus 20 ms of real sleep let network threads answer
     * and their main-thread callbacks run.
     */
    private fun settle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }

    @Test
    fun historyOpensFromTheWalletAndLoadsTheNextPageOnlyOnScroll() {
        val activity = Robolectric.buildActivity(UserWalletActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.wallet_history).performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is TxHistoryFragment } }
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        settle()
        // the first page and its footer, no more until the list is scrolled
        assertEquals(11, list.adapter!!.itemCount)

        // A 10,000 px scroll reaches the end of the list and asks for the second page.
        list.scrollBy(0, 10000)
        waitFor { list.adapter!!.itemCount == 21 }
        settle()
        // 21 is 20 rows plus the footer; the third page must not load without another scroll.
        assertEquals(21, list.adapter!!.itemCount)

        activity.findViewById<View>(R.id.back_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any>(), activity.supportFragmentManager.fragments.filterIsInstance<TxHistoryFragment>())
    }
}
