/*
 * Runs the login page through WeChat and Alipay sign-in against the stub server. Each success must
 * finish the page, start the answer home and store KEY_IS_JUMP_LOGIN_PAGE as true. Buttons are
 * found by walking the window's view tree for a TextView with the given label. Tests that start a
 * second page destroy the first controller before start replaces it, and close destroys the last
 * one after every test.
 */
package com.garrilix.answerqy.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quateto.shenguanji.wxapi.WXEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import server.StubServer
import testsupport.ServerTest
import unnamed.PrefStore

/** The splash's login route: a new user signs in through the login dialog and goes on to the answer home. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest : ServerTest() {
    /**
     * A getter, so each use takes the shadow of the current application.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())
    private lateinit var controller: ActivityController<LoginActivity>

    /**
     * Overwrites controller, so a page already open must be destroyed first or it is never
     * destroyed.
     */
    private fun start(): Pair<StubServer.User, LoginActivity> {
        val user = newUser()
        controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        return user to controller.get()
    }

    /** The login dialog listens for WeChat answers until its page is destroyed. */
    @After
    fun close() {
        controller.destroy()
    }

    /**
     * Searches depth-first and clicks the first TextView whose text equals the label. It returns
     * performClick's result, or false when nothing matches.
     */
    private fun tap(view: View, text: String): Boolean = when {
        view is TextView && view.text.toString() == text -> view.performClick()
        view is ViewGroup -> (0 until view.childCount).any { tap(view.getChildAt(it), text) }
        else -> false
    }

    private fun assertReachedAnswerHome(activity: LoginActivity) {
        waitFor { activity.isFinishing }
        assertEquals(AnswerHomeActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertTrue(PrefStore.getBoolean("KEY_IS_JUMP_LOGIN_PAGE", false))
    }

    @Test
    fun wechatSignInThroughTheAppsCallbackReachesTheAnswerHome() {
        val (user, activity) = start()
        assertTrue(tap(activity.window.decorView, "微信登录"))
        // the WeChat app answers through the app's own callback activity
        Robolectric.buildActivity(WXEntryActivity::class.java, app.nextStartedActivity).create()
        assertReachedAnswerHome(activity)
        assertNotNull(user.wxOpenid)
    }

    @Test
    fun alipaySignInReachesTheAnswerHomeForOneUserOnly() {
        val (user, activity) = start()
        assertTrue(tap(activity.window.decorView, "支付宝登录"))
        assertReachedAnswerHome(activity)
        assertNotNull(user.alipayAccount)

        // this device's Alipay account belongs to that user now: another user is refused
        controller.destroy()
        val (other, page) = start()
        tap(page.window.decorView, "支付宝登录")
        // The second user's page shows the Alipay failure toast, stays open, and that user gets no
        // Alipay account.
        waitFor { ShadowToast.getTextOfLatestToast() == "支付宝登录失败" }
        assertNull(other.alipayAccount)
        assertFalse(page.isFinishing)
    }

    @Test
    fun wechatSignInsOnThisDeviceAreOneAccount() {
        // Two sign-ins in a row, each with a new user and page; the second round destroys the
        // first page before it starts.
        val openids = List(2) {
            if (it > 0) controller.destroy()
            val (user, activity) = start()
            assertTrue(tap(activity.window.decorView, "微信登录"))
            Robolectric.buildActivity(WXEntryActivity::class.java, app.nextStartedActivity).create()
            assertReachedAnswerHome(activity)
            user.wxOpenid
        }
        assertNotNull(openids[0])
        // Both users end up with the same openid, so WeChat sign-ins on one device share one
        // account.
        assertEquals(openids[0], openids[1])
    }
}
