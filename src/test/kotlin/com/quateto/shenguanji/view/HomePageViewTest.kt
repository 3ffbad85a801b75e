package com.quateto.shenguanji.view

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.LiveBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.bean.UserSignPageBean
import com.garrilix.common.event.AdEvent
import com.garrilix.common.event.ContinueEvent
import com.quateto.shenguanji.R
import com.quateto.shenguanji.activity.InnerSplashActivity
import com.quateto.shenguanji.activity.LotteryActivity
import com.quateto.shenguanji.activity.UserWalletActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testsupport.ServerTest
import unnamed.AppConfig
import unnamed.HomeNavigator
import unnamed.HomePagePresenter
import unnamed.PrefStore

/** The home page as HomePagePresenter builds it, against the server, with a navigator that records. */
@RunWith(RobolectricTestRunner::class)
class HomePageViewTest : ServerTest() {
    private val calls = mutableListOf<String>()
    private val navigator = object : HomeNavigator {
        override fun showCashRedEnvelope() { calls += "cash" }
        override fun showRankDialog() { calls += "rank" }
        override fun showTxTaskDialog() { calls += "tx" }
        override fun showGameTaskDialog() { calls += "tasks" }
        override fun showAddLifeDialog(bean: LiveBean?) { calls += "life ${bean?.lives}" }
        override fun openHbyPage(url: String?) { calls += "rain $url" }
        override fun showBindWxDialog() { calls += "bindWx" }
        override fun showAppSetDialog(json: String?) { calls += "settings $json" }
        override fun showSignInDialog(bean: UserSignPageBean?) { calls += "sign ${bean?.sign_days}" }
        override fun showRandomRedPack() { calls += "shake" }
        override fun showRulesDialog(json: String?) { calls += "rules $json" }
        override fun showUserInfoDialog(json: String?, url: String?) { calls += "account $json $url" }
        override fun showRedPack(bean: RedPackageBean?) { calls += "red ${bean?.red}" }
        override fun showAd(taskId: String?) { calls += "ad $taskId" }
    }
    private lateinit var activity: FragmentActivity
    private lateinit var presenter: HomePagePresenter
    private lateinit var user: StubServer.User

    @Before
    fun openHomePage() {
        user = newUser()
        AppConfig.instance.user_data = AppConfigBean.UserDataBean()
        PrefStore.putBoolean("KEY_ANSWER_GUIDE_1", true)
        user.lives = 3
        user.level = 2
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        presenter = HomePagePresenter(activity, navigator)
        presenter.init(null)
        activity.setContentView(presenter.getView())
        waitFor { text(R.id.lifeSumTv) == "3" }
    }

    @After
    fun closeHomePage() {
        presenter.destroy()
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun click(id: Int): String? {
        calls.clear()
        activity.findViewById<View>(id).performClick()
        return calls.singleOrNull()
    }

    @Test
    fun showsTheServersData() {
        assertEquals("¥0.3", text(R.id.txMoneyTv))
        assertEquals("剩余3次", text(R.id.hby_num))
        assertEquals("剩余5次", text(R.id.yiy_num))
        assertEquals("¥0.10", text(R.id.tree_tips))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.upgrade).visibility)
        assertEquals(2, PrefStore.getInt("KEY_USER_LEVER", 0))
    }

    @Test
    fun walletWheelAndAnswerOpenTheirScreens() {
        click(R.id.toTxIv)
        assertEquals(UserWalletActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        click(R.id.zhuan)
        assertEquals(LotteryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        click(R.id.da_ti)
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(InnerSplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun noLivesLeftOpensTheLifeDialogInsteadOfAnswering() {
        user.lives = 0
        user.nextLifeAt = System.currentTimeMillis() + 60_000
        presenter.refresh()
        waitFor { text(R.id.lifeSumTv) == "0" }
        click(R.id.da_ti)
        waitFor { calls.isNotEmpty() }
        assertEquals("life 0", calls.single())
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun upgradeRaisesTheLevelOnceEnoughAnswersAreIn() {
        user.rightCount = 20
        presenter.refresh()
        waitFor { activity.findViewById<View>(R.id.upgrade).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.upgrade).performClick()
        waitFor { PrefStore.getInt("KEY_USER_LEVER", 0) == 3 }
        assertEquals(3, user.level)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.upgrade).visibility)
    }

    @Test
    fun aWatchedShakeVideoPaysTheRedPack() {
        EventBus.getDefault().post(ContinueEvent(HomePagePresenter.AD_TYPE, AdEvent.REWARD_RED_PACK))
        waitFor { calls.isNotEmpty() }
        assertEquals("red 0.05", calls.single())
        assertEquals(1, user.shakeUsed)
    }

    @Test
    fun theSignInPromptSkipsADayAlreadySigned() {
        presenter.showUserSign(true)
        waitFor { calls.isNotEmpty() }
        assertEquals("sign 0", calls.single())
        calls.clear()
        user.lastSignDay = java.time.LocalDate.now().toString()
        presenter.showUserSign(true)
        presenter.showUserSign(false)
        waitFor { calls.isNotEmpty() }
        assertEquals(listOf("sign 0"), calls)
    }
}
