/*
 * Walks the answer home's three withdrawal paths against the stub server: the daily sign-in
 * withdrawal, the RTA Alipay red pack and the finished challenge's payout. Each test calls open,
 * with a fresh or prepared user, which records that user and starts the home. The tests then tap
 * through dialogs found with shown, and compare the success dialog's text with the stub user's
 * withdrawals, flags and bound accounts. The RTA switch in the shared AppConfig is turned off
 * after every test. The calendar test swaps the RxJava io scheduler for a trampoline and resets
 * the plugins afterwards.
 */
package com.garrilix.answerqy.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.provider.CalendarContract
import android.view.View
import android.widget.TextView
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.dialog.HomeRtaWithdrawDialog
import com.garrilix.answerqy.ui.dialog.NewerSignInDialog
import com.garrilix.answerqy.ui.dialog.SelectWithdrawWayDialog
import com.garrilix.answerqy.ui.dialog.WithdrawSuccessDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import server.StubServer
import testsupport.AnswerHomeTest
import testsupport.DeviceCalendar
import unnamed.AppConfig
import unnamed.CalendarReminderManager
import java.time.LocalDate

/** The answer home's withdrawals: the daily sign-in one, the RTA Alipay red pack and the finished challenge's. */
@RunWith(RobolectricTestRunner::class)
class AnswerHomeWithdrawTest : AnswerHomeTest() {
    private lateinit var user: StubServer.User

    /**
     * Every test must call this before reading user, since the lateinit field is set only here.
     */
    private fun open(user: StubServer.User = newUser()) {
        this.user = user
        start(user)
    }

    /** The RTA switch is config state that outlives the test. */
    @After
    fun rtaOff() = ReflectionHelpers.setField(AppConfig.mAppConfigBean, "zfb_rta_switch", false)

    /**
     * Takes the last matching view in the order views returns them, or null when none is shown.
     */
    private fun <T : View> shown(type: Class<T>) = views(type).lastOrNull()

    /**
     * Stays null until a success dialog and its tip exist, so waitFor keeps polling until both
     * appear.
     */
    private fun successText() = shown(WithdrawSuccessDialog::class.java)?.findViewById<TextView>(R.id.tv_money_tip)?.text?.toString()

    @Test
    fun dailyWithdrawBindsAlipayChecksThePhoneAndCaptchaAndIsPaid() {
        open()
        b.ivDailyWithdraw.performClick()
        waitFor { shown(NewerSignInDialog::class.java) != null }
        // The first sign-in day offers 0.3 yuan, and the stub user records that withdrawal as
        // 0.30.
        assertTrue(shown(NewerSignInDialog::class.java)!!.findViewById<TextView>(R.id.tv_msg).text.contains("第1天  0.3元  今天"))
        shown(NewerSignInDialog::class.java)!!.findViewById<View>(R.id.tv_ok).performClick()
        // Alipay is bound first, then the phone check asks for the phone-state permission
        waitFor { shadowOf(activity).lastRequestedPermission?.requestCode == 1000 }
        assertNotNull(user.alipayAccount)
        // The test answers request code 1000 itself, feeding a granted phone-state result straight
        // to the activity.
        activity.onRequestPermissionsResult(1000, arrayOf(Manifest.permission.READ_PHONE_STATE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitFor { successText() == "恭喜成功提现0.3元" }
        assertTrue(user.phoneVerified)
        assertTrue(user.captchaPassed)
        assertEquals(1, user.dailyWithdrawn)
        assertEquals("0.30", user.withdrawals.single().money)
        // After the day's withdrawal, the red dot on the daily button is gone.
        assertEquals(View.GONE, b.ivDailyWithdrawRedDot.visibility)
    }

    @Test
    fun dailyWithdrawTakenTodayOffersNothing() {
        open()
        // With today's withdrawal already on the stub user before the tap, the ok button is
        // disabled and no withdrawal is recorded.
        user.dailyWithdrawn = 1
        user.dailyWithdrawDay = LocalDate.now().toString()
        b.ivDailyWithdraw.performClick()
        waitFor { shown(NewerSignInDialog::class.java) != null }
        val ok = shown(NewerSignInDialog::class.java)!!.findViewById<View>(R.id.tv_ok)
        assertFalse(ok.isEnabled)
        assertEquals(View.GONE, b.ivDailyWithdrawRedDot.visibility)
        assertTrue(user.withdrawals.isEmpty())
    }

    /** An RTA target's home flow offers the Alipay red pack; taking it pays it once. */
    private fun startAsRtaTarget() {
        // The switch must be in the stub settings before signInThroughConfig, and the refresh then
        // brings up HomeRtaWithdrawDialog.
        StubServer.settings["zfb_rta_switch"] = true
        open(signInThroughConfig())
        refresh()
        waitFor { shown(HomeRtaWithdrawDialog::class.java) != null }
    }

    @Test
    fun rtaTargetTakesTheRedPackFromTheHomeFlow() {
        startAsRtaTarget()
        shown(HomeRtaWithdrawDialog::class.java)!!.findViewById<View>(R.id.tv_ok).performClick()
        waitFor { successText() == "恭喜成功提现0.3元" }
        assertTrue(user.rtaPaid)
        assertNotNull(user.alipayAccount)
        assertEquals("0.30", user.withdrawals.single().money)
        // an answer without its amount shows none
        WithdrawSuccessDialog.show(activity, null, 4, 0) {}
        assertEquals("", shown(WithdrawSuccessDialog::class.java)!!.findViewById<TextView>(R.id.tv_amount).text.toString())
    }

    @Test
    fun alipayEntryPaysTheClosedRedPackAndHides() {
        startAsRtaTarget()
        // Declining through tv_other leaves the pack unpaid and shows the Alipay entry on the
        // home. Tapping the entry brings the same dialog back.
        shown(HomeRtaWithdrawDialog::class.java)!!.findViewById<View>(R.id.tv_other).performClick()
        waitFor { b.gpAlipayMoneyEntry.visibility == View.VISIBLE }
        assertFalse(user.rtaPaid)
        b.ivAlipayMoneyEntry.performClick()
        waitFor { shown(HomeRtaWithdrawDialog::class.java) != null }
        shown(HomeRtaWithdrawDialog::class.java)!!.findViewById<View>(R.id.tv_ok).performClick()
        waitFor { successText() == "恭喜成功提现0.3元" }
        assertTrue(user.rtaPaid)
        // Tapping the first TextView of the success dialog must lead to the Alipay entry hiding.
        views(TextView::class.java, shown(WithdrawSuccessDialog::class.java)!!).first().performClick()
        waitFor { b.ivAlipayMoneyEntry.visibility == View.GONE }
    }

    @Test
    fun finishedChallengeAsksForThePhoneThenWithdraws() {
        // A user with bmCgStatus 4 and an Alipay account already bound sees the withdraw-now label
        // on the signup button.
        val finished = newUser().apply { bmCgStatus = 4; alipayAccount = "2088000000000001" }
        open(finished)
        waitFor { b.stvSignup.text == "立即提现" }
        b.stvSignup.performClick()
        // After passSmsCheck, the home data must report bind_phone as true before the withdrawal
        // way is chosen.
        passSmsCheck(user)
        waitFor { shown(SelectWithdrawWayDialog::class.java) != null }
        assertEquals(true, activity.homeBean?.bind_phone)
        shown(SelectWithdrawWayDialog::class.java)!!.findViewById<View>(R.id.tv_ok).performClick()
        // The withdrawal moves bmCgStatus from 4 to 1, hides the signed-up group and records one
        // withdrawal of 1000.00.
        waitFor { user.bmCgStatus == 1 }
        waitFor { b.gpSignuped.visibility == View.GONE }
        assertEquals("提现申请成功", ShadowToast.getTextOfLatestToast())
        assertEquals("1000.00", user.withdrawals.single().money)
    }

    @Test
    fun dailyWithdrawsReminderButtonAddsTheCalendarReminders() {
        // A calendar provider is registered under CalendarContract.AUTHORITY, so reminder inserts
        // land in DeviceCalendar. Both calendar permissions are granted, so no permission toast
        // should appear.
        Robolectric.buildContentProvider(DeviceCalendar::class.java).create(CalendarContract.AUTHORITY)
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() } // the calendar work runs within the tap
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
        // This user is already bound, phone-verified and past the captcha, so the ok tap leads
        // straight to the success dialog with no permission step.
        open(newUser().apply { alipayAccount = "alipay-user"; phoneVerified = true; captchaPassed = true })
        b.ivDailyWithdraw.performClick()
        waitFor { shown(NewerSignInDialog::class.java) != null }
        shown(NewerSignInDialog::class.java)!!.findViewById<View>(R.id.tv_ok).performClick()
        waitFor { successText() == "恭喜成功提现0.3元" }
        shown(WithdrawSuccessDialog::class.java)!!.findViewById<View>(R.id.btn_image).performClick()
        // two a day (9:30 and 20:30) for seven days
        waitFor { activity.contentResolver.query(CalendarContract.Events.CONTENT_URI, null, null, null, null)!!.use { it.count } == 14 }
        // The io handler stays replaced until the reminders are counted; resetting here gives
        // later tests the default schedulers.
        RxJavaPlugins.reset()
        assertTrue(CalendarReminderManager.hasReminders(activity))
        // The latest toast must not be the one that asks for permissions in settings.
        assertNotEquals("请在设置中开启权限", ShadowToast.getTextOfLatestToast())
    }
}
