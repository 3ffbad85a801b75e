/*
 * Hosts HomePageFragment in BaseReplaceFragmentActivity against StubServer and taps its buttons.
 * Each button must open the right dialog in the fragment's child manager, or start the right page
 * with its extras. The tests then follow longer flows: no lives left, answers that unlock the
 * upgrade, the new user's red pack, sign-in and task pay, the wheel task and the money tree. open
 * waits until the lives label matches the server, so each test starts from loaded data. Stub user
 * fields are set before open, so the first load reads them. The controller is torn down after each
 * test.
 */
package com.quateto.shenguanji.fragment

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.TextView
import com.example.library_mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.answerqy.ui.dialog.AddLifeDialogFragment
import com.garrilix.common.bean.AppConfigBean
import com.quateto.market.activity.CashRedEnvelopeActivity
import com.quateto.shenguanji.R
import com.quateto.shenguanji.activity.AccountDestroyActivity
import com.quateto.shenguanji.activity.AnswerActivity
import com.quateto.shenguanji.activity.HbyActivity
import com.quateto.shenguanji.activity.LotteryActivity
import com.quateto.shenguanji.dialog.AppSetDialog
import com.quateto.shenguanji.dialog.BindWxDialog
import com.quateto.shenguanji.dialog.GameTaskDialog
import com.quateto.shenguanji.dialog.RandomRedPackDialogFragment
import com.quateto.shenguanji.dialog.RankDialog
import com.quateto.shenguanji.dialog.RulesH5DialogFragment
import com.quateto.shenguanji.dialog.TxTaskDialogFragment
import com.quateto.shenguanji.dialog.UserInfoDialog
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.AnswerRoutes
import org.robolectric.shadows.ShadowToast
import server.StubServer
import testsupport.ServerTest
import unnamed.AppConfig
import unnamed.PrefStore
import unnamed.UserIdManager

/** HomePageFragment hosted as the start command hosts it: each button reaches its dialog or page. */
@RunWith(RobolectricTestRunner::class)
class HomePageFragmentTest : ServerTest() {
    private lateinit var user: StubServer.User
    private lateinit var fragment: HomePageFragment
    private lateinit var activity: FragmentActivity
    /**
     * Nullable so that close does nothing in a test that never called open.
     */
    private var controller: ActivityController<BaseReplaceFragmentActivity>? = null

    @Before
    fun signIn() {
        user = newUser()
        // AppConfig.instance is shared across tests, so each test starts with an empty user_data
        // bean.
        AppConfig.instance.user_data = AppConfigBean.UserDataBean()
        PrefStore.putBoolean("KEY_ANSWER_GUIDE_1", true)
        // open waits for the lives label to show this value, 3 here.
        user.lives = 3
        user.level = 2
    }

    /** The page's presenter leaves the event bus, so no later test's reward event reaches it. */
    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
    }

    private fun open() {
        fragment = HomePageFragment.newInstance()
        // createIntent needs an activity, so a plain one is built just to supply it.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        controller = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java,
            BaseReplaceFragmentActivity.createIntent(fragment, host)).setup()
        activity = controller!!.get()
        // The label matches the server's lives only after the first data load, which makes this
        // the point where the page is ready.
        waitFor { activity.findViewById<TextView>(R.id.lifeSumTv)?.text?.toString() == user.lives.toString() }
    }

    /**
     * Returns the class of the newest fragment in the child manager, or null if there is none, so
     * each assertion sees the dialog that tap added.
     */
    private fun click(id: Int): Any? {
        activity.findViewById<View>(id).performClick()
        waitFor { true }
        return fragment.childFragmentManager.fragments.lastOrNull()?.javaClass
    }

    /**
     * Reading nextStartedActivity removes the intent from the shadow's queue, so each call returns
     * the next page started.
     */
    private fun nextPage() = shadowOf(activity).nextStartedActivity

    @Test
    fun eachButtonOpensItsDialog() {
        open()
        assertEquals(RankDialog::class.java, click(R.id.rank))
        assertEquals(GameTaskDialog::class.java, click(R.id.task))
        assertEquals(TxTaskDialogFragment::class.java, click(R.id.tx_right_now))
        assertEquals(RandomRedPackDialogFragment::class.java, click(R.id.yao))
        assertEquals(AppSetDialog::class.java, click(R.id.setting))
        assertEquals(RulesH5DialogFragment::class.java, click(R.id.lifeAddIv))
        // With no wxOpenid, login offers binding; the account test sets one and gets
        // UserInfoDialog from the same button.
        assertEquals(BindWxDialog::class.java, click(R.id.login))
    }

    @Test
    fun rainCashAndAccountPagesGetTheirExtras() {
        // A bound WeChat openid makes the login button open UserInfoDialog instead of
        // BindWxDialog.
        user.wxOpenid = "wx-openid"
        open()
        click(R.id.yu)
        nextPage().let {
            assertEquals(HbyActivity::class.java.name, it.component!!.className)
            assertEquals("file:///android_asset/h5/hby.html", it.getStringExtra("hby_url"))
        }
        click(R.id.floatingWidget)
        assertEquals(CashRedEnvelopeActivity::class.java.name, nextPage().component!!.className)
        assertEquals(UserInfoDialog::class.java, click(R.id.login))
        // The account dialog is the newest child fragment; its destroy button starts the account
        // page.
        fragment.childFragmentManager.fragments.last().requireView().findViewById<View>(R.id.user_info_destroy).performClick()
        nextPage().let {
            assertEquals(AccountDestroyActivity::class.java.name, it.component!!.className)
            assertEquals("file:///android_asset/h5/destroy_account.html", it.getStringExtra("account_manage_url"))
        }
    }

    @Test
    fun noLivesLeftOffersALifeOrTheWheel() {
        user.lives = 0
        // No lives left, with the next one a minute away, so da_ti offers a life instead of
        // starting to answer.
        user.nextLifeAt = System.currentTimeMillis() + 60_000
        open()
        activity.findViewById<View>(R.id.da_ti).performClick()
        // This dialog sits in the activity's own fragment manager, not the fragment's child
        // manager.
        waitFor { activity.supportFragmentManager.fragments.any { it is AddLifeDialogFragment } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<AddLifeDialogFragment>().single()
        dialog.requireView().findViewById<View>(R.id.dialogOtherTv).performClick()
        waitFor { true }
        // The wheel is started for a result, so it is read from nextStartedActivityForResult.
        assertEquals(LotteryActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun rightAnswersOnTheAnswerPageUnlockTheUpgrade() {
        user.level = 1
        // Nine right answers at level 1; one more makes 10, which the upgrade button needs.
        user.rightCount = 9
        val page = Robolectric.buildActivity(AnswerActivity::class.java).setup().get()
        val options = page.findViewById<GridLayout>(R.id.answerOptionsLay)
        waitFor { options.childCount > 0 }
        // The right option is entry questionNo modulo the bank size of AnswerRoutes.bank.
        val answer = AnswerRoutes.bank[user.questionNo % AnswerRoutes.bank.size].answer
        (0 until options.childCount).map { options.getChildAt(it) as TextView }.first { it.text == answer }.performClick()
        waitFor { user.rightCount == 10 }
        open()
        // The page opens only after the answer, so its first load already sees 10 right answers.
        waitFor { activity.findViewById<View>(R.id.upgrade).visibility == View.VISIBLE }
    }

    @Test
    fun newUsersRedPackIsTakenFromItsDialog() {
        // With no local user id, signInThroughConfig signs a new user in, and a new user is
        // offered the red pack.
        UserIdManager.getInstance().reset()
        user = signInThroughConfig().apply { lives = 3 }
        open()
        waitFor { fragment.childFragmentManager.findFragmentByTag("UserNewRedDialog") != null }
        val dialog = fragment.childFragmentManager.findFragmentByTag("UserNewRedDialog")!!.requireView()
        assertEquals("¥0.3", dialog.findViewById<TextView>(R.id.new_red_money).text.toString())
        dialog.findViewById<View>(R.id.new_red_take).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "新人红包 ¥0.3 已到账" }
        assertTrue(user.newRedTaken)
    }

    /** Taps the first view under [root] that shows [text]. */
    private fun tap(root: View, text: String): Boolean = when {
        // performClick returns true only when a click listener ran, so a matching view without one
        // counts as not tapped.
        root is TextView && root.text.toString() == text -> root.performClick()
        // any stops at the first child whose subtree was tapped, so only the first match in layout
        // order is clicked.
        root is ViewGroup -> (0 until root.childCount).any { tap(root.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun signInFromTheTaskListThenItsTaskIsPaid() {
        open()
        fun tasks() = fragment.childFragmentManager.findFragmentByTag("GameTaskDialog")!!.requireView()
        click(R.id.task)
        // tap stays false until the task rows are shown, so the wait keeps retrying; "去完成" on the
        // first row opens the sign-in dialog.
        waitFor { tap(tasks(), "去完成") } // the first task: 每日签到
        // The dialog's view is null until it is created, which keeps the wait going.
        waitFor { fragment.childFragmentManager.findFragmentByTag("SignInDialog")?.view?.let { tap(it, "立即签到") } == true }
        waitFor { ShadowToast.getTextOfLatestToast() == "签到成功 +¥0.1" }
        assertEquals(1, user.signDays)
        click(R.id.task)
        // After signing in, the task list opens again and its "领取" button pays the task, whose id
        // is 3.
        waitFor { tap(tasks(), "领取") }
        waitFor { ShadowToast.getTextOfLatestToast() == "领取成功 +¥0.10" }
        assertTrue(3 in user.tasksClaimed)
    }

    @Test
    fun aDrawOnTheWheelDoesTheWheelTask() {
        val wheel = Robolectric.buildActivity(LotteryActivity::class.java).setup().get()
        waitFor { wheel.findViewById<TextView>(R.id.lottery_num_tv).text.isNotEmpty() }
        wheel.findViewById<View>(R.id.draw_tv).performClick()
        // The draw is made on the wheel page before the home page opens, so the task list loads
        // with it already counted.
        waitFor { user.lotteryUsed == 1 }
        open()
        click(R.id.task)
        val rows = fragment.childFragmentManager.fragments.last().requireView().findViewById<ViewGroup>(R.id.task_list)
        waitFor { rows.childCount == 3 }
        // The third row's second child is the task's button, which reads "领取" once the draw
        // counts.
        assertEquals("领取", ((rows.getChildAt(2) as ViewGroup).getChildAt(1) as TextView).text)
    }

    @Test
    fun theUpgradeUnlocksTheMoneyTree() {
        user.level = 1
        user.rightCount = 10
        open()
        // At level 1 the money tree's tip stays hidden until the upgrade.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tree_tips).visibility)
        click(R.id.upgrade)
        waitFor { activity.findViewById<View>(R.id.tree_tips).isShown }
        // After the upgrade the tip shows ¥0.10, the value HomePageViewTest sees at level 2.
        assertEquals("¥0.10", activity.findViewById<TextView>(R.id.tree_tips).text.toString())
    }
}
