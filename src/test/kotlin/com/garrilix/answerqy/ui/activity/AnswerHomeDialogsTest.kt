/*
 * Drives the answer home's golden egg, settings and task dialogs through their on-screen buttons
 * and checks the app against the stub server's user record. Before each test, signIn creates a
 * user and passes it to start. The tests then tap views, poll with waitFor until the screen or the
 * stub user changes, and find dialogs through views. Two tests also check that a dialog, once
 * closed, is no longer an EventBus subscriber.
 */
package com.garrilix.answerqy.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.adapter.GameTaskAdapter
import com.garrilix.answerqy.ui.adapter.SetupAdapter
import com.garrilix.answerqy.ui.dialog.GetGoldEggDialog
import com.garrilix.answerqy.ui.dialog.NewSetupDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.greenrobot.eventbus.EventBus
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import server.StubServer
import testsupport.AnswerHomeTest
import unnamed.AppConfig

/** The answer home's golden egg, settings and task dialogs, opened from their buttons. */
@RunWith(RobolectricTestRunner::class)
class AnswerHomeDialogsTest : AnswerHomeTest() {
    /**
     * The stub server's record of the signed-in user. Tests set its fields to shape what the home
     * shows, and read them back to see what the app asked the server to do.
     */
    private lateinit var user: StubServer.User

    @Before
    fun signIn() {
        user = newUser()
        start(user)
    }

    @Test
    fun smallEggRewardIsPaidAndTheEggThenCoolsDown() {
        b.lavCruchEgg.performClick()
        // The wait for the button's text comes before the dialog lookup, so the egg dialog exists
        // when single() looks for it.
        waitFor { views(TextView::class.java).any { it.text == "只领0.05" } }
        val egg = views(GetGoldEggDialog::class.java).single()
        views(TextView::class.java).last { it.id == R.id.tv_take_money }.performClick()
        idle(4)
        // Taking the small reward pays 5 cents, which matches the 0.05 on the button.
        waitFor { user.moneyCents == 5 }
        waitFor { b.lavCruchEgg.visibility == View.GONE }
        assertEquals(2, user.eggNum)
        // the closed egg claims nothing when a later video ends
        assertFalse(EventBus.getDefault().isRegistered(egg))

        refresh()
        // Once the refreshed home data carries a positive egg countdown, a tap on the egg only
        // shows the cooldown toast, and the stub user's money stays at 5.
        waitFor { (activity.homeBean?.egg_count_down_time ?: 0L) > 0L }
        b.lavCruchEgg.performClick()
        assertEquals("冷却中，请稍后～～", ShadowToast.getTextOfLatestToast())
        assertEquals(5, user.moneyCents)
    }

    @Test
    fun settingsListsTheServersRowsAndFeedbackOpensItsPage() {
        b.ivSetup.performClick()
        fun list() = views(RecyclerView::class.java).firstOrNull { it.adapter is SetupAdapter }
        // The settings list must show four rows. The first is the feedback row, and its click
        // starts a page whose Url extra is the stub server's waiter_url page.
        waitFor { (list()?.childCount ?: 0) == 4 }
        list()!!.getChildAt(0).performClick()
        assertEquals(StubServer.page("waiter_url"), shadowOf(activity).nextStartedActivity.getStringExtra("Url"))
    }

    @Test
    fun doneTaskPaysItsRewardOnce() {
        // With ten right answers, the first task's claim button pays 10 cents. A second tap on
        // that row pays nothing more.
        user.rightCount = 10
        b.includeHomeBottomBar.lavTask.performClick()
        fun list() = views(RecyclerView::class.java).firstOrNull { it.adapter is GameTaskAdapter }
        // Four tasks must be listed before the first row's claim button is looked up.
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

    @Test
    fun theTaskIconMarksAWaitingReward() {
        waitFor { b.includeHomeBottomBar.lavTaskTakeAward.visibility == View.VISIBLE }
        // Once 103 is recorded in answerTasksClaimed, the refreshed home shows no waiting reward,
        // so the marker goes from visible to gone.
        user.answerTasksClaimed += 103
        refresh()
        waitFor { b.includeHomeBottomBar.lavTaskTakeAward.visibility == View.GONE }
    }

    /**
     * Finds a settings row by its label: the row is the label's parent view. Returns null when no
     * label has that text.
     */
    private fun row(name: String) = views(TextView::class.java).firstOrNull { it.text.toString() == name }?.parent as View?

    @Test
    fun settingsRowsShowTheirNames() {
        b.ivSetup.performClick()
        waitFor { listOf("客服反馈", "隐私政策", "用户协议", "检查更新").all { row(it) != null } }
        // closed, it no longer answers update checks
        val settings = views(NewSetupDialog::class.java).single()
        // The close button is looked up only inside the settings dialog, so a view with the same
        // text elsewhere is not tapped.
        views(TextView::class.java, settings).first { it.text.toString() == "关闭" }.performClick()
        assertFalse(EventBus.getDefault().isRegistered(settings))
    }

    @Test
    fun checkUpdateOffersTheServersNewerVersion() {
        // The stub server offers version 1.1, and signInThroughConfig puts it into the shared
        // AppConfig. The cleanup at the end clears that version again.
        StubServer.settings["app_version"] = "1.1"
        signInThroughConfig()
        b.ivSetup.performClick()
        waitFor { row("检查更新") != null }
        row("检查更新")!!.performClick()
        assertEquals("发现新版本 1.1", ShadowToast.getTextOfLatestToast())
        // After the check, the row's second child must be shown.
        waitFor { (row("检查更新") as ViewGroup).getChildAt(1).isShown }
        // the shared config forgets this test's version and new user
        ReflectionHelpers.setField(AppConfig.mAppConfigBean, "app_version", null)
        AppConfig.mAppConfigBean.user_data = null
    }
}
