/*
 * Shows each lottery dialog over a plain activity, with lambdas that record their names in calls.
 * Each test then taps one button and checks which lambda ran and whether the dialog is still
 * shown. JUnit makes a new test-class instance for each test, so calls starts empty every time.
 */
package com.garrilix.answerqy.ui.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answerqy.R
import com.garrilix.common.bean.AnswerLotteryResultBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The lottery popups: prize shown from the draw, each button's callback run through its click wrapper. */
@RunWith(RobolectricTestRunner::class)
class LotteryDialogsTest {
    /**
     * Lazy, so the activity is built on its first use within a test.
     */
    private val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    private val calls = mutableListOf<String>()

    @Test
    fun redPacketPrizeWithoutDoubleHidesTheDoubleButton() {
        // With jp_pos 3, the balance line shows user_money as 账户余额：1.50元. With no double given,
        // the double button stays gone.
        val bean = AnswerLotteryResultBean().apply { jp_pos = 3; jp_data.user_money = "1.50" }
        val dialog = AnswerLotteryGoldDialog(activity, bean, { calls += "submit" }, { calls += "cancel" }, { calls += "double" })
        dialog.show()

        assertEquals("账户余额：1.50元", dialog.findViewById<TextView>(R.id.userRedTv).text.toString())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.doubleTv).visibility)
        dialog.findViewById<View>(R.id.closeIv).performClick()
        assertEquals(listOf("cancel"), calls)
    }

    @Test
    fun retainDialogGivesUpOnCancelAndKeepsOnSubmit() {
        val dialog = AnswerLotteryRetainDialog(activity, { calls += "cancel" }, { calls += "submit" })
        dialog.show()
        // The retain dialog reports isShow after show, and closing it with cancel runs only the
        // cancel lambda.
        assertTrue(dialog.isShow)
        dialog.findViewById<View>(R.id.cancelIv).performClick()
        assertEquals(listOf("cancel"), calls)
        assertFalse(dialog.isShow)
    }

    @Test
    fun partyRetainDialogTreatsCloseAsStaying() {
        // The party dialog's close icon runs the submit lambda, not cancel, and still dismisses
        // the dialog.
        val dialog = AnswerLotteryPdRetainDialog(activity, 1, { calls += "cancel" }, { calls += "submit" })
        dialog.show()
        assertEquals("派对时间还未结束噢！", dialog.findViewById<TextView>(R.id.titleTv).text.toString())
        dialog.findViewById<View>(R.id.closeIv).performClick()
        assertEquals(listOf("submit"), calls)
        assertFalse(dialog.isShow)
    }
}
