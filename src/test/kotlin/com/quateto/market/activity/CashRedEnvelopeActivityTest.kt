/*
 * Follows the cash red-envelope page against the stub server. A first red packet is credited on
 * opening for a new user, then comes the progress dialog, then video red packets limited by a
 * daily count. Dialogs are found by type in the activity's fragment list. The server user's
 * moneyCents and cashVideos show what was credited, and idleFor moves the looper past each video
 * before the test waits for the result dialog.
 */
package com.quateto.market.activity

import android.os.Looper
import android.widget.TextView
import com.quateto.market.fragment.NewFourDialogFragment
import com.quateto.market.fragment.NewOneDialogFragment
import com.quateto.market.fragment.NewThreeDialogFragment
import com.quliang.zsccy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer
import testsupport.ServerTest
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CashRedEnvelopeActivityTest : ServerTest() {
    /**
     * A new server user is made before each test, so no packet has been taken yet.
     */
    private lateinit var user: StubServer.User

    @Before
    fun signIn() {
        user = newUser()
    }

    /** The shown dialog of that type (the dialogs' show() loses the tag: it removes, then adds). */
    private inline fun <reified T> dialog(activity: CashRedEnvelopeActivity, @Suppress("UNUSED_PARAMETER") tag: String): T? =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

    @Test
    fun firstRedThenProgressThenVideoRedCountedByTheServer() {
        val activity = Robolectric.buildActivity(CashRedEnvelopeActivity::class.java).setup().get()
        // The first packet dialog appears unasked on opening.
        waitFor { dialog<NewFourDialogFragment>(activity, "cash_red_first")?.isShowing() == true }
        val four = dialog<NewFourDialogFragment>(activity, "cash_red_first")!!
        assertEquals("0.88", four.requireView().findViewById<TextView>(R.id.case_dialog_new_four_money).text.toString())
        // The amount shown, 0.88, matches the 88 cents already credited on the server.
        assertEquals(88, user.moneyCents)

        // tapping the "open" animation confirms and goes on to the progress dialog
        four.requireView().findViewById<android.view.View>(R.id.dialog_new_four_dialogLay).performClick()
        waitFor { dialog<NewThreeDialogFragment>(activity, "cash_red_page")?.isShowing() == true }
        // The page's balance text also reads 0.88 once the progress dialog is up.
        assertEquals("0.88", activity.findViewById<TextView>(R.id.cash_red_money).text.toString())
        assertEquals("继续赚钱X5", dialog<NewThreeDialogFragment>(activity, "cash_red_page")!!.requireView()
            .findViewById<TextView>(R.id.dialog_new_three_tip).text.toString())

        dialog<NewThreeDialogFragment>(activity, "cash_red_page")!!.requireView()
            .findViewById<android.view.View>(R.id.case_three_btn_bottom).performClick()
        // Moves 4 s of looper time so the video finishes before the test waits for its result
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        waitFor { dialog<NewOneDialogFragment>(activity, "cash_red_video")?.isShowing() == true }
        assertEquals(1, user.cashVideos)
        // One video is counted, and the balance rose above the first packet's 88 cents.
        assertTrue(user.moneyCents > 88)
        val one = dialog<NewOneDialogFragment>(activity, "cash_red_video")!!.requireView()
        // The dialog shows the server balance in yuan with two decimals; for example, 150 cents
        // reads "1.50".
        assertEquals(String.format("%.2f", user.moneyCents / 100.0), one.findViewById<TextView>(R.id.dialog_new_one_money).text.toString())
        // The remaining count shown drops to 4 after this video.
        waitFor { activity.findViewById<TextView>(R.id.cash_red_video_num).text.toString() == "今日还可看视频领红包4次" }
    }

    @Test
    fun firstRedIsGivenOnceAndVideosRunOut() {
        // With the first packet already taken, opening goes straight to the progress dialog.
        user.cashFirstTaken = true
        // One video per day, so the first video is also the last.
        StubServer.settings["cash_red_videos"] = 1
        val activity = Robolectric.buildActivity(CashRedEnvelopeActivity::class.java).setup().get()
        waitFor { dialog<NewThreeDialogFragment>(activity, "cash_red_page")?.isShowing() == true }
        assertEquals(null, dialog<NewFourDialogFragment>(activity, "cash_red_first"))
        // Nothing is credited when the first packet is skipped.
        assertEquals(0, user.moneyCents)

        // The page's own video button starts a video without the progress dialog.
        activity.findViewById<TextView>(R.id.cash_red_video_btn).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        waitFor { dialog<NewOneDialogFragment>(activity, "cash_red_video")?.isShowing() == true }
        // the last video of the day: the dialog offers no further video
        val one = dialog<NewOneDialogFragment>(activity, "cash_red_video")!!.requireView()
        waitFor { one.findViewById<android.view.View>(R.id.dialog_new_one_tip_b).visibility == android.view.View.GONE }
        waitFor { activity.findViewById<TextView>(R.id.cash_red_video_num).text.toString() == "今日还可看视频领红包0次" }

        activity.findViewById<TextView>(R.id.cash_red_video_btn).performClick()
        // Once the count is 0, the button only shows a toast. The server count stays at 1, so no
        // further video was granted.
        assertEquals("今日视频红包已领完", ShadowToast.getTextOfLatestToast())
        assertEquals(1, user.cashVideos)
    }
}
