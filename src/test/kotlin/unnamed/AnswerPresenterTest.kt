package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.LevelBean
import com.garrilix.common.bean.LiveBean
import com.garrilix.common.bean.LiveInfoBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.bean.WinningProbabilityBean
import com.quateto.shenguanji.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.AnswerRoutes
import server.StubServer
import testsupport.ServerTest

/** The answer page as AnswerPresenter joins it (its two views), against the server's answer routes. */
@RunWith(RobolectricTestRunner::class)
class AnswerPresenterTest : ServerTest() {
    /** Stands in for AnswerIdiomFragment: records what the views ask, and asks for lives as it does. */
    private inner class Host : AnswerDialogListener {
        val calls = mutableListOf<String>()
        var liveInfo: LiveInfoBean? = null
        override fun showGuide(answer: String?) { calls += "showGuide" }
        override fun showRandomRedPack(answerCount: Int, isDoubleShow: Boolean) { calls += "randomRedPack $answerCount" }
        override fun showWinningProbability(data: WinningProbabilityBean?) {}
        override fun showCpAd() {}
        override fun showLevelDialog(data: LevelBean?) { calls += "level ${data?.level}" }
        override fun showAddLife(liveInfo: LiveInfoBean?) { this.liveInfo = liveInfo }
        override fun showRedPack(redPackageBean: RedPackageBean?) {}
        override fun showTxTask(showNext: Boolean, isLevelType: Int) {}
        override fun showIdiomGuide() { calls += "idiomGuide" }
        override fun onUpgradeResult(data: UserUpgradeBean?) {}
        override fun onLiveLoaded(data: LiveBean?) { calls += "addLife"; presenter.requestLiveInfo() }
        override fun setLevelBean(data: LevelBean?) {}
    }

    private val host = Host()
    private lateinit var presenter: AnswerPresenter
    private lateinit var page: View
    private lateinit var done: View
    private lateinit var user: StubServer.User

    @Before
    fun openPage() {
        user = signInThroughConfig()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        presenter = AnswerPresenter(activity, host)
        presenter.saveState(null)
        page = presenter.answerView
        done = presenter.resultView
        activity.setContentView(FrameLayout(activity).apply { addView(page); addView(done) })
        waitFor { options().isNotEmpty() }
    }

    private fun options() = page.findViewById<GridLayout>(R.id.answerOptionsLay).let { g -> (0 until g.childCount).map { g.getChildAt(it) as TextView } }

    private fun question() = AnswerRoutes.bank[user.questionNo % AnswerRoutes.bank.size]

    private fun choose(right: Boolean) {
        val answer = question().answer
        options().first { (it.text == answer) == right }.performClick()
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheUsersQuestionWithItsChoices() {
        val q = question()
        assertEquals(q.idiom.replaceRange(q.hidden, q.hidden + 1, "□"), text(page, R.id.answerIdiomTv))
        assertEquals(4, options().size)
        assertTrue(options().any { it.text == q.answer })
        assertEquals("第1题", text(page, R.id.answerNumTv))
    }

    @Test
    fun rightChoiceAddsProgressAndMoneyAndShowsTheResult() {
        choose(true)
        waitFor { done.visibility == View.VISIBLE }
        assertEquals(1, user.rightCount)
        assertEquals(2, user.moneyCents)
        assertEquals("第1题", text(done, R.id.levelTv))
        assertEquals(View.INVISIBLE, done.findViewById<View>(R.id.titleIv).visibility)
        assertEquals("再答对4题升级到LV.1", text(done, R.id.nextLevelTv))

        done.findViewById<View>(R.id.toNextIv).performClick()
        waitFor { text(page, R.id.answerNumTv) == "第2题" }
        assertEquals(View.GONE, done.visibility)
    }

    @Test
    fun wrongChoiceCostsALife() {
        choose(false)
        waitFor { done.visibility == View.VISIBLE }
        assertEquals(4, user.lives)
        assertEquals(0, user.rightCount)
        assertEquals(View.VISIBLE, done.findViewById<View>(R.id.titleIv).visibility)
        assertEquals("4", text(done, R.id.lifeSumTv))
    }

    @Test
    fun noLivesRefusesTheAnswerAndOpensAddLife() {
        user.lives = 0
        user.nextLifeAt = System.currentTimeMillis() + 600_000
        choose(true)
        waitFor { host.liveInfo != null }
        assertEquals(listOf("addLife"), host.calls.filter { it == "addLife" })
        assertEquals(0, user.rightCount)
        assertEquals(1, host.liveInfo!!.status)

        presenter.requestLive()
        waitFor { user.lives == 1 }
        assertEquals(1, user.lifeAddsToday)
    }

    @Test
    fun everyThirdRightAnswerBringsTheRandomRedPack() {
        repeat(3) {
            choose(true)
            if (it < 2) {
                waitFor { done.visibility == View.VISIBLE }
                presenter.showDoneView2(false, false)
                waitFor { text(page, R.id.answerNumTv) == "第${it + 2}题" }
            }
        }
        waitFor { "randomRedPack 3" in host.calls }
        presenter.requestRedPackage("3")
        waitFor { user.pendingReds.isNotEmpty() }
        presenter.requestPassRed(user.pendingReds.keys.single())
        waitFor { user.pendingReds.isEmpty() }
        assertTrue(user.moneyCents > 6)
    }

    @Test
    fun reachingALevelOffersItsDialogAndTheUpgradeClaimsIt() {
        user.rightCount = 4
        choose(true)
        waitFor { "level 5" in host.calls }
        assertEquals(0, user.levelClaimed)
        presenter.requestUserUpgrade("0", "2")
        waitFor { user.levelClaimed == 1 }
        assertEquals(2, user.moneyCents)
    }
}
