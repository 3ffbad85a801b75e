/*
 * Shows four withdraw popups on a Robolectric activity and clicks their views by id. Each popup's
 * callbacks append a label to the shared calls list, so a test can check which buttons reported,
 * in what order, and whether the dialog's isShow flag dropped afterwards. The countdown test moves
 * the main looper forward by a fixed time before it reads the remaining-time label.
 */
package com.garrilix.answerqy.ui.dialog

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.garrilix.answerqy.R
import com.garrilix.common.bean.AnswerTxInfoBean
import com.garrilix.common.bean.UserWithdrawResultBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The withdraw-privilege popups: what each shows and what its buttons report, through their click wrappers. */
@RunWith(RobolectricTestRunner::class)
class WithdrawPrivilegeDialogsTest {
    /**
     * Lazy, so the activity is only built when a test first touches it. JUnit makes a new test
     * instance per method, so each test gets its own activity and an empty calls list.
     */
    private val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    /**
     * Callbacks append here in the order they fire, so the assertions check the sequence as well
     * as the content.
     */
    private val calls = mutableListOf<String>()

    @Test
    fun openReportsAndStaysWhileCloseDismissesThenCancels() {
        // The first lambda is the close callback and the second is the open callback, as the
        // recorded order ["open", "cancel"] shows.
        val dialog = AnswerTxTqDialog(activity, { calls += "cancel" }, { calls += "open" })
        dialog.show()
        dialog.findViewById<View>(R.id.openIv).performClick()
        // The open button reports but leaves the dialog up; only the close button dismisses it.
        assertTrue(dialog.isShow)
        dialog.findViewById<View>(R.id.closeIv).performClick()
        assertEquals(listOf("open", "cancel"), calls)
        assertFalse(dialog.isShow)
    }

    @Test
    fun passDialogClosesThroughItsClickWrapper() {
        val dialog = AnswerPassDialog(activity)
        dialog.show()
        dialog.findViewById<View>(R.id.tv_ok).performClick()
        assertFalse(dialog.isShow)
    }

    @Test
    fun wonPrivilegeCountsDownAndItsButtonReportsTake() {
        val bean = AnswerTxInfoBean().apply { money = 0.3; x_time = 30 }
        // Records "code:money" so one string checks both the result code and the bean handed back.
        val dialog = AnswerTxTqResultDialog(activity, bean) { code, b -> calls += "$code:${b?.money}" }
        dialog.show()
        // With x_time 30, advancing 1.5 s of looper time leaves the label at "00:28 后失效", which
        // the assertion below pins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertTrue(dialog.findViewById<TextView>(R.id.txTextTv).text.contains("0.3"))
        assertEquals("00:28 后失效", dialog.findViewById<TextView>(R.id.txTimeTv).text.toString())
        dialog.findViewById<View>(R.id.btnIv).performClick()
        // A won privilege reports code 1 together with the bean, and the click also closes the
        // dialog.
        assertEquals(listOf("1:0.3"), calls)
        assertFalse(dialog.isShow)
    }

    @Test
    fun lostPrivilegeHidesTheTimeAndItsButtonReportsNothingWon() {
        // A default bean has no money or time, so this is the lost case and it reports code 0.
        val dialog = AnswerTxTqResultDialog(activity, AnswerTxInfoBean()) { code, _ -> calls += "$code" }
        dialog.show()
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.txTimeTv).visibility)
        dialog.findViewById<View>(R.id.btnIv).performClick()
        assertEquals(listOf("0"), calls)
    }

    @Test
    fun wechatWithdrawShowsItsAmountAndNextTaskAndSubmitReportsOne() {
        // The amount gets a "+" prefix, txType 1 selects the description text checked below, and
        // withdraw_tips is shown unchanged in targetTv.
        val result = UserWithdrawResultBean().apply { money = "0.3"; txType = 1; withdraw_tips = "再答10题可提现1元" }
        val dialog = KTxSuccessDialog(activity, result) { calls += "$it" }
        dialog.show()
        assertEquals("+0.3", dialog.findViewById<TextView>(R.id.moneyTv).text.toString())
        assertEquals("请至微信余额查看，1小时到账", dialog.findViewById<TextView>(R.id.desTv).text.toString())
        assertEquals("再答10题可提现1元", dialog.findViewById<TextView>(R.id.targetTv).text.toString())
        dialog.findViewById<View>(R.id.submitIv).performClick()
        assertEquals(listOf("1"), calls)
        assertFalse(dialog.isShow)
    }
}
