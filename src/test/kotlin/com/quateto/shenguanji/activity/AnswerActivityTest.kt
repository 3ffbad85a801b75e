/*
 * Plays AnswerActivity with its AnswerIdiomFragment against the stub server. AnswerRoutes.bank
 * supplies the questions, and the server user records lives, right answers, levels, money and red
 * packets. Helpers read the option grid and pick a right or wrong option by comparing it with the
 * bank answer for user.questionNo. They find dialogs in the fragment's child fragment manager.
 * Each tap is followed by waitFor on a view or server field, and idleFor moves the looper past
 * timed ads, videos and animations, so steps must keep this order.
 */
package com.quateto.shenguanji.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.GridLayout
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.airbnb.lottie.LottieAnimationView
import com.garrilix.answerqy.ui.dialog.AddLifeDialogFragment
import com.quateto.shenguanji.R
import com.quateto.shenguanji.dialog.OpenLevelDialogFragment
import com.quateto.shenguanji.dialog.RandomRedPackDialogFragment
import com.quateto.shenguanji.fragment.AnswerIdiomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.AnswerRoutes
import server.StubServer
import testsupport.ServerTest
import java.time.Duration

/** The classic answer page as the app opens it: AnswerActivity with AnswerIdiomFragment, against the server. */
@RunWith(RobolectricTestRunner::class)
class AnswerActivityTest : ServerTest() {
    /**
     * Signed in through the config flow before every test, giving a fresh server user.
     */
    private lateinit var user: StubServer.User

    @Before
    fun signIn() {
        user = signInThroughConfig()
    }

    private fun open(): AnswerActivity {
        val activity = Robolectric.buildActivity(AnswerActivity::class.java).setup().get()
        // A filled option grid shows the question arrived from the server.
        waitFor { options(activity).isNotEmpty() }
        return activity
    }

    private fun fragment(activity: AnswerActivity) = activity.supportFragmentManager.findFragmentById(R.id.content) as AnswerIdiomFragment

    private inline fun <reified T : DialogFragment> dialog(activity: AnswerActivity) =
        fragment(activity).childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.takeIf { it.isAdded }

    /**
     * Every child of the grid is cast to TextView, so any other kind of child fails here.
     */
    private fun options(activity: AnswerActivity) = activity.findViewById<GridLayout>(R.id.answerOptionsLay)
        .let { g -> (0 until g.childCount).map { g.getChildAt(it) as TextView } }

    private fun choose(activity: AnswerActivity, right: Boolean) {
        // Index is questionNo modulo the bank size; for example, with 10 questions, question 12
        // uses entry 2. right=true clicks the option equal to the answer, false clicks the first
        // that differs, and first throws if none fits.
        val answer = AnswerRoutes.bank[user.questionNo % AnswerRoutes.bank.size].answer
        options(activity).first { (it.text == answer) == right }.performClick()
    }

    private fun text(activity: AnswerActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * The next button is visible only while the result panel is up.
     */
    private fun resultShown(activity: AnswerActivity) = activity.findViewById<View>(R.id.toNextIv).isShown

    @Test
    fun showsTheQuestionAndEachChoiceGetsTheServersResult() {
        val activity = open()
        val q = AnswerRoutes.bank[user.questionNo % AnswerRoutes.bank.size]
        // The idiom is shown with the character at index hidden replaced by □; for example, hidden
        // 1 boxes the second character.
        assertEquals(q.idiom.replaceRange(q.hidden, q.hidden + 1, "□"), text(activity, R.id.answerIdiomTv))

        choose(activity, true)
        waitFor { resultShown(activity) }
        assertEquals(1, user.rightCount)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.titleIv).visibility)
        // One right answer leaves 4 more before LV.1, which is reached on the fifth.
        assertEquals("再答对4题升级到LV.1", text(activity, R.id.nextLevelTv))
        activity.findViewById<View>(R.id.toNextIv).performClick()
        // Next advances the number label to 第2题 and hides the result panel.
        waitFor { text(activity, R.id.answerNumTv) == "第2题" && !resultShown(activity) }

        choose(activity, false)
        waitFor { resultShown(activity) }
        // The wrong answer leaves 4 lives on the server, and the page shows the same count.
        assertEquals(4, user.lives)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.titleIv).visibility)
        assertEquals("4", text(activity, R.id.lifeSumTv))
    }

    @Test
    fun noLivesOpensAddLifeAndItsFreeLifeReachesTheServer() {
        user.lives = 0
        // The next life is 600,000 ms (10 minutes) away, so none is regained during the test.
        user.nextLifeAt = System.currentTimeMillis() + 600_000
        val activity = open()
        choose(activity, true)
        waitFor { dialog<AddLifeDialogFragment>(activity) != null }
        // With no lives, the right answer is not counted, and AddLife opens instead.
        assertEquals(0, user.rightCount)
        dialog<AddLifeDialogFragment>(activity)!!.requireView().findViewById<View>(R.id.dialogOkTv).performClick()
        waitFor { user.lives == 1 }
    }

    /** Four right answers done: the fifth reaches LV.1, whose dialog leads to the reward's TakeMoneySuccessDialog. */
    private fun reachLevelReward(): AnswerActivity {
        // Four right answers already counted, so the next right answer reaches LV.1.
        user.rightCount = 4
        val activity = open()
        choose(activity, true)
        waitFor { dialog<OpenLevelDialogFragment>(activity) != null }
        dialog<OpenLevelDialogFragment>(activity)!!.requireView().findViewById<View>(R.id.dialogOkTv).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // a full-screen ad closes after 3 s
        // The reward dialog comes from the answerqy module, hence that module's R.
        waitFor { activity.findViewById<TextView>(com.garrilix.answerqy.R.id.tv_money)?.isShown == true }
        assertEquals("恭喜获得0.3元", text(activity, com.garrilix.answerqy.R.id.tv_money))
        // The level stays unclaimed until the reward dialog is resolved.
        assertEquals(0, user.levelClaimed)
        return activity
    }

    @Test
    fun levelRewardWithdrawnThenTheLevelIsClaimed() {
        user.alipayAccount = "a@b.c"
        // A bound account and a verified phone let the reward be withdrawn directly.
        user.phoneVerified = true
        val activity = reachLevelReward()
        activity.findViewById<View>(com.garrilix.answerqy.R.id.tv_ok).performClick()
        waitFor { activity.findViewById<View>(com.garrilix.answerqy.R.id.btn_image)?.isShown == true }
        // The server records level 1 as withdrawn before the result button is pressed.
        assertTrue(1 in user.upgradeWithdrawn)
        activity.findViewById<View>(com.garrilix.answerqy.R.id.btn_image).performClick()
        waitFor { user.levelClaimed == 1 }
    }

    @Test
    fun levelRewardGivenUpStillClaimsTheLevel() {
        StubServer.settings["withdrawal_upgrade"] = 2 // the reward is offered after a full-screen ad
        // Baseline balance taken before answering, to measure what reachLevelReward adds.
        val money = user.moneyCents
        val activity = reachLevelReward()
        activity.findViewById<View>(com.garrilix.answerqy.R.id.tv_close).performClick()
        waitFor { user.levelClaimed == 1 }
        assertTrue(user.upgradeWithdrawn.isEmpty())
        // Only the 2 cents added while reaching the level remain; closing the reward withdraws
        // nothing.
        assertEquals(money + 2, user.moneyCents)
    }

    @Test
    fun innerSplashOpensTheAnswerPageAfterItsSplash() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), InnerSplashActivity::class.java)
            .putExtra(InnerSplashActivity.EXTRA_POSITION, 1)
        val splash = Robolectric.buildActivity(InnerSplashActivity::class.java, intent).setup().get()
        // Nothing is started before the splash time has passed.
        assertEquals(null, shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // the splash ad stand-in shows for 3 s
        // After 3 s the splash finishes and hands over to AnswerActivity.
        assertTrue(splash.isFinishing)
        assertEquals(AnswerActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun everyThirdRightAnswerBringsTheRandomRedPack() {
        val activity = open()
        repeat(3) {
            choose(activity, true)
            // Only the first two answers go on to the next question; after the third, the red pack
            // dialog is expected instead.
            if (it < 2) {
                waitFor { resultShown(activity) }
                activity.findViewById<View>(R.id.toNextIv).performClick()
                // The label goes 第2题 after the first answer (it=0) and 第3题 after the second
                // (it=1).
                waitFor { text(activity, R.id.answerNumTv) == "第${it + 2}题" && !resultShown(activity) }
            }
        }
        waitFor { dialog<RandomRedPackDialogFragment>(activity) != null }
        val ok = dialog<RandomRedPackDialogFragment>(activity)!!.requireView().findViewById<TextView>(R.id.dialogOkTv)
        ok.performClick()
        // The first tap on "开" opens the pack. The server then holds a pending red, and the same
        // button changes its label.
        waitFor { user.pendingReds.isNotEmpty() && ok.text != "开" }
        ok.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // the video
        // The second tap plays the video, after which the pending red is paid and cleared.
        waitFor { user.pendingReds.isEmpty() }
        assertTrue(user.moneyCents > 6)
    }

    @Test
    fun levelRewardWithoutAlipayIsWithdrawnFromTheBalance() {
        user.phoneVerified = true
        // A 100-cent balance covers the 30-cent withdrawal taken from it.
        user.moneyCents = 100
        val activity = reachLevelReward()
        activity.findViewById<View>(com.garrilix.answerqy.R.id.tv_ok).performClick()
        // no Alipay bound: AliPayBindDialog, whose 立即提现 takes the money from the balance
        waitFor { activity.findViewById<View>(com.garrilix.answerqy.R.id.button3)?.isShown == true }
        activity.findViewById<View>(com.garrilix.answerqy.R.id.button3).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "提现0.30元成功" }
        // 100 cents, plus 2 added while reaching the level, minus 30 withdrawn, leaves 72.
        assertEquals(100 + 2 - 30, user.moneyCents)
    }

    @Test
    fun speechOpensOnTheNextQuestionAndClosesWithAnAddedLife() {
        val activity = open()
        choose(activity, true)
        waitFor { resultShown(activity) }
        activity.findViewById<View>(R.id.toNextIv).performClick()
        // Moving to question 2 also turns the server's speakOpen flag on.
        waitFor { user.speakOpen && text(activity, R.id.answerNumTv) == "第2题" && !resultShown(activity) }
        user.lives = 0
        // Emptying the lives forces AddLife on the next answer.
        user.nextLifeAt = System.currentTimeMillis() + 600_000
        choose(activity, true)
        waitFor { dialog<AddLifeDialogFragment>(activity) != null }
        dialog<AddLifeDialogFragment>(activity)!!.requireView().findViewById<View>(R.id.dialogOkTv).performClick()
        // Taking the free life both adds one life and turns speakOpen off.
        waitFor { user.lives == 1 && !user.speakOpen }
    }

    @Test
    fun afterAWrongAnswerTheNextButtonBringsTheQuestionBackToAnswer() {
        val activity = open()
        choose(activity, false)
        waitFor { resultShown(activity) }
        activity.findViewById<View>(R.id.toNextIv).performClick()
        // All options enabled again means the same question is back for another answer.
        waitFor { !resultShown(activity) && options(activity).all { it.isEnabled } }
        choose(activity, true)
        waitFor { user.rightCount == 1 && resultShown(activity) }
        // After a right answer, the explain button shows in the result panel.
        assertTrue(activity.findViewById<View>(R.id.toExplainIv).isShown)
    }

    @Test
    fun aRedPacketOfTheResultPanelIsOpenedAndPaidWithThePageAlive() {
        val activity = open()
        // The host keeps the window hidden, where a device shows it: the reward animation plays once its drawable is visible.
        val rewardAnim = activity.findViewById<LottieAnimationView>(R.id.addMoneyLav)
        // Wait until the animation file has loaded, or there is no drawable composition to make
        // visible.
        waitFor { rewardAnim.composition != null }
        // Marks the drawable visible without restarting it.
        rewardAnim.drawable.setVisible(true, false)
        choose(activity, true)
        waitFor { resultShown(activity) }
        // The top red package opens the grid of packets.
        activity.findViewById<View>(R.id.topRedPackageIv).performClick()
        val packets = activity.findViewById<GridView>(R.id.openRedGv)
        waitFor { packets.isShown && packets.childCount > 0 }
        val money = user.moneyCents
        // Clicks the second packet, at position 1 with id 1.
        packets.performItemClick(packets.getChildAt(1), 1, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // the interstitial stand-in closes after 3 s
        waitFor { text(activity, R.id.addMoneyTv) == "+0.07" }
        // The "+0.07" shown matches 7 cents credited on the server.
        assertEquals(money + 7, user.moneyCents)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the 1 s reward animation ends
        // After the animation, the money overlay is hidden again.
        assertFalse(activity.findViewById<View>(R.id.moneyAnimLay).isShown)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aLifeThatFillsTheLivesStopsTheCountdownAndShowsOnTheQuestion() {
        val activity = open()
        choose(activity, false)
        // The wrong answer drops the lives to 4, so one free life fills them.
        waitFor { resultShown(activity) && text(activity, R.id.lifeSumTv) == "4" }
        activity.findViewById<View>(R.id.iv_add_life).performClick()
        waitFor { dialog<AddLifeDialogFragment>(activity) != null }
        dialog<AddLifeDialogFragment>(activity)!!.requireView().findViewById<View>(R.id.dialogOkTv).performClick()
        // Five lives is full, and the question's own label shows "体力 5".
        waitFor { user.lives == 5 && text(activity, R.id.answerLivesTv) == "体力 5" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // After 2 s the countdown label reads 已满 instead of a time.
        assertEquals("已满", text(activity, R.id.lifeTimeTv))
    }
}
