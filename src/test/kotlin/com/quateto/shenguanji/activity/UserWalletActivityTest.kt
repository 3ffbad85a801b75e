/*
 * Checks a withdrawal from UserWalletActivity against the stub user's balance. Choosing an amount
 * and tapping withdraw lowers the balance on the server and records the withdrawal. A second
 * request larger than the balance is refused with a toast and changes nothing.
 */
package com.quateto.shenguanji.activity

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.quateto.shenguanji.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.StubServer
import testsupport.ServerTest

@RunWith(RobolectricTestRunner::class)
class UserWalletActivityTest : ServerTest() {
    private lateinit var user: StubServer.User

    @Before
    fun signIn() {
        user = newUser()
    }

    /**
     * Checks the radio button at that index in wallet_amounts; here index 1 is the 1.00 amount.
     */
    private fun choose(activity: UserWalletActivity, index: Int) {
        val group = activity.findViewById<RadioGroup>(R.id.wallet_amounts)
        (group.getChildAt(index) as RadioButton).isChecked = true
    }

    @Test
    fun withdrawalTakesTheAmountFromTheServerBalanceAndIsRecorded() {
        // 150 cents, which the page shows as "1.50".
        user.moneyCents = 150
        val activity = Robolectric.buildActivity(UserWalletActivity::class.java).setup().get()
        waitFor { activity.findViewById<TextView>(R.id.wallet_money).text.toString() == "1.50" }

        choose(activity, 1)
        activity.findViewById<View>(R.id.wallet_withdraw).performClick()
        // 150 cents minus the 1.00 withdrawal leaves 50, shown as "0.50".
        waitFor { activity.findViewById<TextView>(R.id.wallet_money).text.toString() == "0.50" }
        assertEquals(50, user.moneyCents)
        assertEquals("1.00", user.withdrawals.single().money)

        // more than the balance is refused and nothing changes
        activity.findViewById<View>(R.id.wallet_withdraw).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "余额不足" }
        assertEquals(50, user.moneyCents)
        assertEquals(1, user.withdrawals.size)
    }
}
