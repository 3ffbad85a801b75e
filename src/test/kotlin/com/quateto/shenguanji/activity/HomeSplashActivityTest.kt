/*
 * Drives HomeSplashActivity under Robolectric against StubServer and checks where the splash
 * leads. Without KEY_SHOW_GUIDE it opens the agreement page, and agreeing restarts the splash. If
 * the config request gets no answer, the progress still runs out and ToolWebActivity starts.
 * Account error codes log the user out and navigate nowhere. With both sign-in switches on, a new
 * user goes to LoginActivity. The main looper's clock moves only when a test idles it, so the
 * splash's timed steps run inside idle and waitFor.
 */
package com.quateto.shenguanji.activity

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.garrilix.answerqy.ui.activity.LoginActivity
import com.garrilix.common.app.JlApp
import com.garrilix.common.network.NetRequest
import com.garrilix.tool_zsccy.activity.ToolWebActivity
import com.quateto.shenguanji.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer
import testsupport.ServerTest
import unnamed.PrefStore
import unnamed.UserIdManager
import java.net.ServerSocket
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeSplashActivityTest : ServerTest() {
    /**
     * Typed as JlApp; it is read in the agreement test, where the restarted splash shows up on the
     * application's shadow rather than on an activity's.
     */
    private val app = ApplicationProvider.getApplicationContext<JlApp>()

    /**
     * setup takes the activity through create, start and resume and returns it; anything it posts
     * with a delay waits for idle.
     */
    private fun launch() = Robolectric.buildActivity(HomeSplashActivity::class.java).setup().get()

    /**
     * Runs the main-looper tasks that fall due within ms of simulated clock; no real time passes,
     * so a network reply may still be pending afterwards.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun progressRunsTo100ThenNavigatesWhenConfigNeverAnswers() {
        // Setting KEY_SHOW_GUIDE false skips the agreement page that the first-run test reaches
        // without it.
        PrefStore.putBoolean("KEY_SHOW_GUIDE", false)
        // The socket listens on a free port but never reads or answers, so the config request gets
        // no reply; use closes it when the test ends.
        ServerSocket(0).use { silent ->
            System.setProperty(NetRequest.BASE_URL_PROPERTY, "http://127.0.0.1:${silent.localPort}/")
            val splash = launch()
            // After one simulated second the regex needs exactly two digits, which rules out both
            // a percentage under 10 and the finished 100.
            idle(1000)
            assertTrue(splash.findViewById<TextView>(R.id.desTv).text.matches(Regex("正在加载中…\\d{2}%")))
            assertNull(shadowOf(splash).nextStartedActivity)
            // 120 simulated seconds are enough for the progress to finish without any config
            // answer, after which the splash starts ToolWebActivity and finishes.
            idle(120_000)
            assertEquals(ToolWebActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
            assertTrue(splash.isFinishing)
        }
    }

    @Test
    fun firstRunOpensTheAgreementAndAgreeingRestartsTheSplash() {
        // No KEY_SHOW_GUIDE has been stored, so this launch counts as a first run.
        val splash = launch()
        assertEquals(AgreementActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)

        // Robolectric does not launch started intents by itself, so the agreement page is built by
        // hand.
        val agreement = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        agreement.findViewById<android.view.View>(R.id.agree).performClick()
        // The getter's default is true, so this passes only if the agree tap stored false.
        assertFalse(PrefStore.getBoolean("KEY_SHOW_GUIDE", true))
        // The restart is taken from the application's shadow, not from the agreement activity's.
        val next: Intent = shadowOf(app).nextStartedActivity
        assertEquals(HomeSplashActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun configForANewUserResetsThePerUserFlagsAndStoresTheRoute() {
        // to_main_activity 0 is expected back in KEY_TO_MAIN_ACTIVITY, whose getter defaults to 1,
        // so the default alone cannot pass.
        StubServer.settings["to_main_activity"] = 0
        PrefStore.putBoolean("KEY_SHOW_GUIDE", false)
        // The previous user's id and per-user flag, which a different signed-in user must replace
        // and clear.
        PrefStore.putString("KEY_LAST_UID", "old")
        PrefStore.putBoolean("KEY_ANSWER_HOME_GUIDE", true)
        UserIdManager.getInstance().setUser("old", "unknown") // the server answers 11003: a new user signs in
        launch()
        // The condition needs a non-empty id that differs from "old", so it does not pass while
        // the old user is still set.
        waitFor { UserIdManager.getInstance().userId.let { it.isNotEmpty() && it != "old" } }
        assertEquals(UserIdManager.getInstance().userId, PrefStore.getString("KEY_LAST_UID", ""))
        assertFalse(PrefStore.getBoolean("KEY_ANSWER_HOME_GUIDE", true))
        assertEquals(0, PrefStore.getInt("KEY_TO_MAIN_ACTIVITY", 1))
    }

    @Test
    fun deletedDisabledOrReplacedAccountLogsOutWithoutNavigating() {
        PrefStore.putBoolean("KEY_SHOW_GUIDE", false)
        // Each pair is an error code, used only in the assertion message, and a change to the stub
        // user: 11005 deletes it, 11006 disables it, and 11007 replaces its token so the token
        // held locally no longer matches.
        for ((code, mark) in listOf<Pair<Int, (StubServer.User) -> Unit>>(11005 to { it.deleted = true }, 11006 to { it.disabled = true },
                11007 to { it.token = "signed-in-elsewhere" })) {
            // Each round signs in a fresh user before marking it, so no round depends on the one
            // before it.
            val user = StubServer.newUser()
            UserIdManager.getInstance().setUser(user.uid, user.token)
            mark(user)
            // Clearing the toasts lets the wait see only this round's toast.
            ShadowToast.reset()
            val splash = launch()
            waitFor { ShadowToast.getLatestToast() != null }
            // An extra 1.5 s of clock gives any delayed navigation a chance to run before the
            // checks.
            idle(1500)
            // An empty user id means the splash signed the user out.
            assertEquals("code $code", "", UserIdManager.getInstance().userId)
            assertNull(shadowOf(splash).nextStartedActivity)
            assertFalse(splash.isFinishing)
        }
    }

    @Test
    fun bothSignInSwitchesTakeANewUserToTheLoginPage() {
        PrefStore.putBoolean("KEY_SHOW_GUIDE", false)
        // These stub.* system properties are set only around StubServer.reset and cleared right
        // after it, so they do not leak into later tests.
        val switches = listOf("stub.to_main_activity" to "0", "stub.is_show_zfb_sign_in" to "true", "stub.is_show_wechat_sign_in" to "true")
        switches.forEach { (key, value) -> System.setProperty(key, value) }
        StubServer.reset()
        switches.forEach { System.clearProperty(it.first) }
        val splash = launch()
        // Each poll advances 100 ms of clock, because the splash's progress moves only when the
        // looper runs.
        waitFor { idle(100); splash.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
