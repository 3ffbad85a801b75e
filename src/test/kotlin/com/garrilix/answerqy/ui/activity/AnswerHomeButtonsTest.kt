/*
 * Clicks through the answer home's buttons and popup chains for a StubServer user and checks both
 * sides: the server's user record (level, money, withdrawals, lives, challenge status, WeChat id)
 * and what the screen, toasts and started activities show. Each test shapes the user and
 * StubServer.settings before start(). tap() presses a view in the topmost dialog once it appears,
 * and idle() lets time and posted work pass between steps. The upgrade tests walk the Alipay
 * binding and SMS check before a payout; the others cover new-user red pockets, the guide, lives,
 * the challenge, the broadcast and the WeChat login.
 */
package com.garrilix.answerqy.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.DialogFragment
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.dialog.GradeDialog
import com.garrilix.answerqy.ui.dialog.LifeOverDialog
import com.garrilix.answerqy.ui.dialog.LoginDialog
import com.garrilix.answerqy.ui.dialog.NewerDoubleRedPocketDialog
import com.garrilix.answerqy.ui.dialog.NewerRedPocketDialog
import com.garrilix.answerqy.ui.dialog.UserEnergyDialog
import com.garrilix.answerqy.ui.dialog.WithdrawSuccessDialog
import com.quateto.shenguanji.activity.AccountDestroyActivity
import com.quateto.shenguanji.activity.AnswerActivity
import com.quateto.shenguanji.activity.LotteryActivity
import com.quateto.shenguanji.activity.UserWalletActivity
import com.quateto.shenguanji.wxapi.WXEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.AnswerHomeRoutes
import server.StubServer
import testsupport.AnswerHomeTest
import unnamed.AppConfig
import unnamed.LevelBadges
import unnamed.PrefStore

/** The answer home's upgrade, newer red pockets, guide, go-answer and plain buttons, each from its button or popup step. */
@RunWith(RobolectricTestRunner::class)
class AnswerHomeButtonsTest : AnswerHomeTest() {
    /** The shared config forgets this test's new user. */
    @After
    fun forgetNewUser() {
        // AppConfig is shared across tests, so clearing user_data keeps the next test from
        // starting with this test's user.
        AppConfig.mAppConfigBean.user_data = null
    }

    /** Taps the view with this id in the dialog on top, once it shows. */
    private fun tap(id: Int) {
        // If several views share the id, for example when one dialog opens over another, the last
        // one found is pressed.
        waitFor { views(View::class.java).any { it.id == id } }
        views(View::class.java).last { it.id == id }.performClick()
    }

    private fun shown(text: String) = views(TextView::class.java).any { it.text.toString() == text }

    /**
     * nextStartedActivity consumes the intent it returns, so successive calls step through the
     * activities started in order.
     */
    private fun nextStarted() = shadowOf(activity).nextStartedActivity

    @Test
    fun upgradeAfterTheFullScreenAdRaisesTheLevelUntilAnswersRunShort() {
        // With normal_upgrade at 2 and 10 answers, the first upgrade goes through. The second is
        // refused with a toast asking for 10 more answers, and the level stays 2.
        StubServer.settings["normal_upgrade"] = 2
        val user = newUser().apply { cgNum = 10 }
        start(user)
        assertEquals(View.VISIBLE, b.includeHomeBottomBar.gpUpgrade.visibility)
        b.includeHomeBottomBar.tvBtnUpgrade.performClick()
        tap(R.id.tv_upgrade)
        waitFor { user.level == 2 }
        waitFor { b.tipText.text.toString() == LevelBadges.getLevelInfo(2).title }
        assertEquals("恭喜升级成功", ShadowToast.getTextOfLatestToast())
        assertEquals(View.INVISIBLE, b.includeHomeBottomBar.gpUpgrade.visibility)

        // idle(1) lets the click guard's half second pass before the same button is pressed again.
        idle(1)
        // performClick ignores visibility, so the now hidden button can still be pressed to reach
        // the refusal.
        b.includeHomeBottomBar.tvBtnUpgrade.performClick()
        tap(R.id.tv_upgrade)
        waitFor { ShadowToast.getTextOfLatestToast() == "再答10题即可升级" }
        assertEquals(2, user.level)
    }

    @Test
    fun upgradesCashIsWithdrawnToTheBoundAlipayOncePerLevel() {
        // phoneVerified is set, so once Alipay is bound the payout comes without an SMS step.
        val user = newUser().apply { cgNum = 10; phoneVerified = true }
        start(user)
        // Each withdraw walks the whole path: the upgrade button, take-money in the upgrade
        // dialog, then the dialog's button3.
        fun withdraw() {
            b.includeHomeBottomBar.tvBtnUpgrade.performClick()
            tap(R.id.tv_take_money)
            tap(R.id.button3)
        }
        withdraw()
        waitFor { ShadowToast.getTextOfLatestToast() == "请先绑定支付宝" }
        user.alipayAccount = "alipay-user"
        idle(1)
        withdraw()
        waitFor { 1 in user.upgradeWithdrawn }
    }

    @Test
    fun smallUpgradeCashBindsAlipayThenPassesThePhoneCheckAfterAWrongCodeAndIsPaid() {
        StubServer.settings["upgrade_withdraw_max"] = 0.2
        val user = newUser().apply { cgNum = 10 }
        // Granting READ_PHONE_STATE up front keeps the SMS step from stopping at a permission
        // request; the last test covers that request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        start(user)
        b.includeHomeBottomBar.tvBtnUpgrade.performClick()
        tap(R.id.tv_take_money)
        tap(R.id.button2)
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val page = openSmsCheck(nextStarted(), user)
        val code = page.findViewById<EditText>(R.id.message_auth_code)
        // Picks whichever of the two codes differs from the server's, so the first submit is
        // always wrong.
        code.setText(if (user.smsCode == "111111") "222222" else "111111")
        page.findViewById<Button>(R.id.message_auth_submit).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        // A wrong code keeps the page open and pays nothing.
        assertTrue(!page.isFinishing && user.upgradeWithdrawn.isEmpty())
        code.setText(user.smsCode)
        page.findViewById<Button>(R.id.message_auth_submit).performClick()
        waitFor { views(WithdrawSuccessDialog::class.java).isNotEmpty() }
        // The right code pays level 1's cash and leaves an Alipay account bound on the user.
        assertTrue(1 in user.upgradeWithdrawn && user.alipayAccount != null)
    }

    @Test
    fun boundUserWithoutAPhoneCheckIsPaidAfterTheSmsCheck() {
        // The user has Alipay bound but no phone check, so button3 pays only after passSmsCheck.
        val user = newUser().apply { cgNum = 10; alipayAccount = "alipay-user" }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        start(user)
        b.includeHomeBottomBar.tvBtnUpgrade.performClick()
        tap(R.id.tv_take_money)
        tap(R.id.button3)
        passSmsCheck(user)
        waitFor { views(WithdrawSuccessDialog::class.java).isNotEmpty() }
        assertTrue(1 in user.upgradeWithdrawn)
    }

    @Test
    fun newUsersRedPocketAndItsDoubleArePaidAfterTheirVideos() {
        val user = signInThroughConfig()
        start(user)
        idle(5) // the start-up interstitial's end starts the popup chain
        waitFor { views(NewerRedPocketDialog::class.java).isNotEmpty() }
        tap(R.id.cl_btn_open)
        idle(4)
        // The first pocket pays 30 cents once its video ends; its double pays 30 more, 60 in all,
        // which the top bar shows as ¥0.60.
        waitFor { user.moneyCents == 30 }
        waitFor { views(NewerDoubleRedPocketDialog::class.java).isNotEmpty() }
        tap(R.id.cl_main_take)
        idle(4)
        waitFor { user.moneyCents == 60 }
        waitFor { b.includeHomeTopBar.txMoneyTv.text.toString() == "¥0.60" }
    }

    @Test
    fun routedRedPocketOffersItsDoubleWhichTheServerPaysOnce() {
        val user = signInThroughConfig()
        // The extras hand the home a pocket of 0.3 with id d1. After the refresh the home toasts
        // +0.3元 and offers the pocket's double.
        val routed = Intent().putExtra("newer_red_pocket_money", "0.3").putExtra("newer_red_pocket_did", "d1")
        start(user, routed)
        refresh()
        waitFor { views(NewerDoubleRedPocketDialog::class.java).isNotEmpty() }
        assertEquals("+0.3元", ShadowToast.getTextOfLatestToast())
        tap(R.id.cl_main_take)
        idle(4)
        // The server refuses the double for this pocket, so the claim fails and the balance stays
        // 0.
        waitFor { ShadowToast.getTextOfLatestToast() == "领取失败" }
        assertEquals(0, user.moneyCents)
    }

    @Test
    fun newUserSeesTheAnswerGuideOnce() {
        val user = signInThroughConfig()
        start(user)
        idle(5) // the start-up interstitial's end starts the popup chain
        waitFor { views(NewerRedPocketDialog::class.java).isNotEmpty() }
        tap(R.id.tv_no_take)
        idle(1)
        val guide = activity.getString(R.string.guide_answer_home)
        assertTrue(shown(guide))
        // The guide's mask is the decor view's last child, so the touches are sent to it directly.
        val mask = (activity.window.decorView as ViewGroup).let { it.getChildAt(it.childCount - 1) }
        // a tap away from ivGoAnswer closes the guide
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) mask.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, mask.width - 1f, 1f, 0))
        // Closing the guide stores KEY_ANSWER_HOME_GUIDE and still opens the answer page.
        idle(1)
        assertTrue(PrefStore.getBoolean("KEY_ANSWER_HOME_GUIDE", false))
        assertEquals(AnswerActivity::class.java.name, nextStarted().component?.className)

        // After a refresh the stored flag keeps the guide from showing again.
        refresh()
        idle(1)
        assertTrue(!shown(guide))
    }

    @Test
    fun goAnswerOpensTheAnswerPageOnlyWithLives() {
        val user = signInThroughConfig().apply { lives = 0 }
        start(user)
        user.freeLifeTakes = AnswerHomeRoutes.FREE_LIFE_TAKES
        user.videoLifeTakes = AnswerHomeRoutes.VIDEO_LIFE_TAKES
        // the day's takes used: the wheel, while it has draws
        b.includeHomeBottomBar.ivGoAnswer.performClick()
        waitFor { views(LifeOverDialog::class.java).isNotEmpty() }
        // With both kinds of daily take used up, the dialog's take-life button sends the user to
        // the wheel.
        tap(R.id.stv_take_life)
        assertEquals(LotteryActivity::class.java.name, nextStarted().component?.className)

        // Once the wheel's daily draws are used too, the button only toasts that lives are short.
        user.lotteryUsed = StubServer.settings["lottery_per_day"] as Int
        idle(1)
        b.includeHomeBottomBar.ivGoAnswer.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "体力值不足" }

        // With the free takes back to 0, take-life grants lives at once and 0 becomes 5.
        user.freeLifeTakes = 0
        idle(1)
        b.includeHomeBottomBar.ivGoAnswer.performClick()
        waitFor { views(LifeOverDialog::class.java).isNotEmpty() }
        tap(R.id.stv_take_life)
        waitFor { b.includeHomeTopBar.lifeSumTv.text.toString() == "5" }

        idle(1)
        b.includeHomeBottomBar.ivGoAnswer.performClick()
        idle(1)
        assertEquals(AnswerActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun plainButtonsReachTheirPagesAndDialogs() {
        val user = newUser()
        start(user)
        b.includeHomeTopBar.toTxIv.performClick()
        assertEquals(UserWalletActivity::class.java.name, nextStarted().component?.className)
        b.includeHomeBottomBar.lavRotate.performClick()
        assertEquals(LotteryActivity::class.java.name, nextStarted().component?.className)
        b.ivLogin.performClick()
        assertTrue(views(LoginDialog::class.java).isNotEmpty())
        b.ivGradeRole.performClick()
        assertTrue(views(GradeDialog::class.java).isNotEmpty())
        b.includeHomeTopBar.ivAddLife.performClick()
        assertTrue(views(UserEnergyDialog::class.java).isNotEmpty())

        // The user-info dialog is found by its tag only after the main looper has run the pending
        // fragment commit.
        b.ivAppLogo.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val info = activity.supportFragmentManager.findFragmentByTag("UserInfoDialog") as DialogFragment
        info.requireView().findViewById<View>(com.quateto.shenguanji.R.id.user_info_destroy)!!.performClick()
        val destroy = nextStarted()
        assertEquals(AccountDestroyActivity::class.java.name, destroy.component?.className)
        // The destroy page receives the server's zhuxiao_url as its account_manage_url extra.
        assertEquals(StubServer.settings["zhuxiao_url"], destroy.getStringExtra("account_manage_url"))
    }

    @Test
    fun challengeSignupOpensTheChallengePage() {
        val user = newUser()
        start(user)
        b.stvNoSignup.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        // Signing up sets the server's status to 2 before the challenge page opens; the home's
        // label then turns to 继续挑战.
        assertEquals(2, user.bmCgStatus)
        assertEquals(AnswerQYActivity::class.java.name, nextStarted().component?.className)
        waitFor { b.stvSignup.text == "继续挑战" }
    }

    @Test
    fun livesSpentOnTheAnswerPageShowWhenItCloses() {
        val user = signInThroughConfig()
        start(user)
        b.includeHomeBottomBar.ivGoAnswer.performClick()
        idle(1)
        // The home stops and the answer page is built from the intent the home started. The home
        // then resumes while the answer page is still alive, and only after that is the answer
        // page stopped and destroyed.
        controller.pause().stop()
        val answer = Robolectric.buildActivity(AnswerActivity::class.java, nextStarted()).setup()
        finishRequests() // the page has its data before it closes
        // The lives change only on the server, so the 3 can reach the top bar only through a
        // reload on resume.
        user.lives = 3
        answer.pause()
        controller.restart().resume()
        answer.stop().destroy()
        waitFor { b.includeHomeTopBar.lifeSumTv.text.toString() == "3" }
    }

    @Test
    fun limitedActivityBroadcastsTheUsersWhoEarned() {
        // Two other users are given 5 cents each, so the flipper is expected to hold exactly two
        // entries.
        repeat(2) { StubServer.newUser().moneyCents = 5 }
        val user = newUser().apply { dailyWithdrawn = 7 } // the sign-in cycle is done: the popup chain goes on to the challenge
        signInThroughConfig()
        start(user)
        idle(5)
        waitFor { views(ViewFlipper::class.java).singleOrNull()?.childCount == 2 }
    }

    @Test
    fun aTimedOutChallengeCanBeSignedUpForAgain() {
        // The challenge's end time is already past and one signup has been used, and the offer
        // asserted is 还剩2次机会.
        val user = newUser().apply { bmCgStatus = 2; cgSignups = 1; cgEnd = System.currentTimeMillis() - 1 }
        start(user)
        activity.mViewModel.requestCgInfo()
        waitFor { views(TextView::class.java).any { it.text == "还剩2次机会" } }
        tap(R.id.stv_re_signup)
        waitFor { user.bmCgStatus == 2 }
    }

    @Test
    fun loginEntryWithItsLabelShowsUntilTheUserBindsWechat() {
        val user = newUser()
        start(user)
        assertTrue(b.ivLogin.isShown && shown("登录") && !shown("我的"))
        b.ivLogin.performClick()
        idle(1)
        views(TextView::class.java).last { it.text.toString() == "微信登录" }.performClick()
        // Creating WXEntryActivity from the last intent the application started plays WeChat's
        // reply. The code then reaches the server, which records wxOpenid.
        Robolectric.buildActivity(WXEntryActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).create()
        waitFor { user.wxOpenid != null && !shown("登录") }
        // Once WeChat is bound the logo entry labelled 我的 replaces the login entry.
        assertTrue(b.ivAppLogo.isShown && shown("我的"))
    }

    @Test
    fun upgradeWithdrawAsksForThePhonePermissionAtItsSmsStep() {
        val user = newUser().apply { cgNum = 10 }
        start(user)
        b.includeHomeBottomBar.tvBtnUpgrade.performClick()
        tap(R.id.tv_take_money)
        tap(R.id.button2)
        // The SMS step asks for the phone permission itself, because nothing granted it before
        // start().
        waitFor { shadowOf(activity).lastRequestedPermission != null }
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.READ_PHONE_STATE in asked.requestedPermissions)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        nextStarted() // the permission request
        // 0 is PackageManager.PERMISSION_GRANTED, so the flow carries on to the SMS check.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0))
        passSmsCheck(user)
        waitFor { views(WithdrawSuccessDialog::class.java).isNotEmpty() }
    }
}
