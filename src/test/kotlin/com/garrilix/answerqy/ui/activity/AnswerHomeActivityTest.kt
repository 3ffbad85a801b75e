package com.garrilix.answerqy.ui.activity

import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import android.os.Looper
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import server.StubServer
import testsupport.ServerTest
import unnamed.LevelBadges
import unnamed.UserIdManager

@RunWith(RobolectricTestRunner::class)
class AnswerHomeActivityTest : ServerTest() {
    private lateinit var user: StubServer.User

    @Before
    fun signIn() {
        user = StubServer.newUser()
        UserIdManager.getInstance().setUser(user.uid, user.token)
        user.lives = 7
        user.moneyCents = 1250
        user.level = 3
    }

    private fun start() = Robolectric.buildActivity(AnswerHomeActivity::class.java).setup().get()

    private fun binding(activity: AnswerHomeActivity) = activity.mDatabind as ActivityAnswerHomeBinding

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The second press within two seconds (and past the half-second tap guard) asks to leave. */
    private fun backTwice(activity: AnswerHomeActivity) {
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        activity.onBackPressed()
    }

    @Test
    fun homeScreenShowsTheServersData() {
        val activity = start()
        val b = binding(activity)
        waitFor { b.includeHomeTopBar.lifeSumTv.text.toString() == "7" }
        assertEquals("¥12.50", b.includeHomeTopBar.txMoneyTv.text.toString())
        assertEquals(LevelBadges.getLevelInfo(3).title, b.tipText.text.toString())
        assertEquals(View.VISIBLE, b.ivDailyWithdraw.visibility)
        assertEquals(View.VISIBLE, b.includeHomeBottomBar.gpTask.visibility)
        assertEquals(View.INVISIBLE, b.ivLookPictureGuess.visibility)
    }

    @Test
    fun pullToRefreshReloadsTheHomeData() {
        val activity = start()
        val b = binding(activity)
        waitFor { b.includeHomeTopBar.lifeSumTv.text.toString() == "7" }
        user.lives = 2
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(b.refreshLayout, "mListener").onRefresh()
        waitFor { b.includeHomeTopBar.lifeSumTv.text.toString() == "2" }
    }

    @Test
    fun backAsksTheServerAndShowsTheExitDialogOnceADay() {
        val activity = start()
        waitFor { binding(activity).includeHomeTopBar.lifeSumTv.text.toString() == "7" }
        backTwice(activity)
        waitFor { texts(activity.window.decorView).contains("确定要离开吗？") }
        val leave = activity.window.decorView.findViewById<TextView>(com.garrilix.answerqy.R.id.tv_close)
        assertNotNull(leave)
        leave.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backWithoutTheRetainDialogOnlyHintsForNonVipUsers() {
        user.exitRetainDay = java.time.LocalDate.now().toString()
        val activity = start()
        waitFor { binding(activity).includeHomeTopBar.lifeSumTv.text.toString() == "7" }
        backTwice(activity)
        waitFor { activity.mViewModel.exitAppResult().value != null }
        assertEquals(0, activity.mViewModel.exitAppResult().value!!.outres.is_show())
        assertEquals("再按一次退出app", ShadowToast.getTextOfLatestToast())
        assertTrue(!activity.isFinishing)
    }
}
