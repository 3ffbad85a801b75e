package com.garrilix.answerqy.ui.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.ui.adapter.GameTaskAdapter
import com.garrilix.answerqy.ui.adapter.SetupAdapter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import server.StubServer
import testsupport.ServerTest
import unnamed.UserIdManager
import java.time.Duration

/** The answer home's golden egg, settings and task dialogs, opened from their buttons. */
@RunWith(RobolectricTestRunner::class)
class AnswerHomeDialogsTest : ServerTest() {
    private lateinit var user: StubServer.User
    private lateinit var activity: AnswerHomeActivity
    private val b get() = activity.mDatabind as ActivityAnswerHomeBinding

    @Before
    fun signIn() {
        user = StubServer.newUser()
        UserIdManager.getInstance().setUser(user.uid, user.token)
        activity = Robolectric.buildActivity(AnswerHomeActivity::class.java).setup().get()
        waitFor { b.includeHomeTopBar.lifeSumTv.text.toString() == user.lives.toString() }
    }

    private fun <T : View> views(view: View, type: Class<T>): List<T> =
        (if (type.isInstance(view)) listOf(type.cast(view)!!) else emptyList()) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it), type) } else emptyList()

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun smallEggRewardIsPaidAndTheEggThenCoolsDown() {
        b.lavCruchEgg.performClick()
        waitFor { views(activity.window.decorView, TextView::class.java).any { it.text == "只领0.05" } }
        views(activity.window.decorView, TextView::class.java).last { it.id == R.id.tv_take_money }.performClick()
        idle(4)
        waitFor { user.moneyCents == 5 }
        waitFor { b.lavCruchEgg.visibility == View.GONE }
        assertEquals(2, user.eggNum)

        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(b.refreshLayout, "mListener").onRefresh()
        waitFor { (activity.homeBean?.egg_count_down_time ?: 0L) > 0L }
        b.lavCruchEgg.performClick()
        assertEquals("冷却中，请稍后～～", ShadowToast.getTextOfLatestToast())
        assertEquals(5, user.moneyCents)
    }

    @Test
    fun settingsListsTheServersRowsAndFeedbackOpensItsPage() {
        b.ivSetup.performClick()
        fun list() = views(activity.window.decorView, RecyclerView::class.java).firstOrNull { it.adapter is SetupAdapter }
        waitFor { (list()?.childCount ?: 0) == 4 }
        list()!!.getChildAt(0).performClick()
        assertEquals(StubServer.settings["waiter_url"], shadowOf(activity).nextStartedActivity.getStringExtra("Url"))
    }

    @Test
    fun doneTaskPaysItsRewardOnce() {
        user.rightCount = 10
        b.includeHomeBottomBar.lavTask.performClick()
        fun list() = views(activity.window.decorView, RecyclerView::class.java).firstOrNull { it.adapter is GameTaskAdapter }
        waitFor { (list()?.adapter?.itemCount ?: 0) == 4 }
        idle(1)
        val claim = list()!!.getChildAt(0).findViewById<View>(R.id.stv_btn)
        claim.performClick()
        waitFor { user.moneyCents == 10 }
        // the row now shows the reward as taken: a second tap asks for nothing
        idle(1)
        list()!!.getChildAt(0).findViewById<View>(R.id.stv_btn).performClick()
        idle(1)
        assertEquals(10, user.moneyCents)
    }
}
