/*
 * Runs account deletion end to end against the stub server from ServerTest. signIn goes through
 * AppConfig, then LogOutFragment is opened inside BaseReplaceFragmentActivity. The test ticks the
 * agreement and confirms two dialogs, then checks the server's deleted flag, the cleared local
 * user id, the reset first-run flag and the restart intent. A second test reaches the same notice
 * from the answer home's user info dialog. find and tap locate visible views by exact text, and
 * tap polls with waitFor until the text appears.
 */
package com.garrilix.common.destroy

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.example.library_mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.answerqy.ui.activity.AnswerHomeActivity
import com.quateto.shenguanji.activity.AccountDestroyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import server.StubServer
import testsupport.ServerTest
import testsupport.ShadowPageWebView
import unnamed.AppConfigListener
import unnamed.AppConfig
import unnamed.PrefStore
import unnamed.UserIdManager

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPageWebView::class])
class AccountDeletionTest : ServerTest() {

    /**
     * AppConfig.init ends in either callback, and both set done, so waitFor returns on success or
     * failure alike. The user id is read only after that.
     */
    private fun signIn(): String {
        var done = false
        AppConfig(object : AppConfigListener {
            override fun onUserInfoResult(code: Int, msg: String) { done = true }
            override fun onFail(code: Int, message: String) { done = true }
        }).init()
        waitFor { done }
        // Set to false here so the later assertion that it is true proves the deletion reset it.
        PrefStore.putBoolean("KEY_SHOW_GUIDE", false)
        return UserIdManager.getInstance().userId
    }

    /**
     * Depth-first search that skips subtrees that are not shown and walks children from last to
     * first. Views added later draw on top, so a newer dialog's "确定" is found before an older
     * one's. It returns null when no match exists.
     */
    private fun find(view: View, text: String): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun tap(activity: Activity, text: String) {
        // tap searches twice: once inside waitFor to wait for the text, and once to click it. The
        // !! assumes the view is still shown between the two searches.
        waitFor { find(activity.window.decorView, text) != null }
        find(activity.window.decorView, text)!!.performClick()
    }

    @Test
    fun deletingTheAccountRemovesItOnTheServerAndStartsOverAtFirstRun() {
        val uid = signIn()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val fragment = LogOutFragment()
        // the page turned (recreated) still shows the notice
        val activity = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java,
            BaseReplaceFragmentActivity.createIntent(fragment, host)).setup().recreate().get()
        assertFalse(activity.isFinishing)
        // Safe calls are used because the view model and its LiveData may not exist until the
        // fragment has been created.
        waitFor { fragment.mViewModel?.pageFinished?.value == true }

        tap(activity, "我已阅读并同意注销须知")
        // Tapping the agreement text is enough to set agreementChecked.
        assertEquals(true, fragment.mViewModel.agreementChecked.value)
        tap(activity, "确认注销")
        tap(activity, "确定")                       // the warning: confirm
        // The server marks the user deleted before the success dialog is confirmed.
        waitFor { StubServer.users[uid]!!.deleted }
        tap(activity, "确定")                       // "注销成功": confirm

        // After deletion the user id reads as an empty string.
        assertEquals("", UserIdManager.getInstance().userId)
        assertTrue(PrefStore.getBoolean("KEY_SHOW_GUIDE", false))
        // The restart is taken from the application's shadow, so it is launched from the
        // application context rather than from the deletion page.
        val restart: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.quateto.shenguanji.activity.HomeSplashActivity", restart.component!!.className)
        // Clear-task makes the splash the only activity left in the task.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun theNoticeLoadsFromTheAnswerHome() {
        newUser()
        val home = Robolectric.buildActivity(AnswerHomeActivity::class.java).setup()
        // Wait for the home data to load before tapping the logo that opens the user info dialog.
        waitFor { home.get().homeBean != null }
        home.get().findViewById<View>(com.garrilix.answerqy.R.id.iv_app_logo).performClick()
        waitFor { home.get().supportFragmentManager.findFragmentByTag("UserInfoDialog") != null }
        (home.get().supportFragmentManager.findFragmentByTag("UserInfoDialog") as DialogFragment).requireView()
            .findViewById<View>(com.quateto.shenguanji.R.id.user_info_destroy).performClick()
        // Builds the deletion page from the exact intent the home activity started.
        val page = Robolectric.buildActivity(AccountDestroyActivity::class.java, shadowOf(home.get()).nextStartedActivity).setup().get()
        val web = page.supportFragmentManager.fragments.filterIsInstance<LogOutFragment>().single().mDatabind.webView
        // pageTitle is recorded by ShadowPageWebView, so this waits for the notice page itself to
        // finish loading.
        waitFor { Shadow.extract<ShadowPageWebView>(web).pageTitle == "注销须知" }
        home.destroy()
    }
}
