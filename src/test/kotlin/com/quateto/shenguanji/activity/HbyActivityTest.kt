/*
 * Drives HbyActivity's HbyFragment by calling onCallNative with the JSON messages its page sends.
 * SHOW_REDPACKET opens RandomRedPackDialogFragment, whose button leads through a timed video to
 * ShowRedPackDialogFragment with the server's credited amount. EXIT_GAME finishes the activity.
 * The server user's rainPacks, rainUsed, rainNextAt and moneyCents show what was paid. While
 * rainNextAt lies in the future, nothing is credited and no result dialog appears.
 */
package com.quateto.shenguanji.activity

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.quateto.shenguanji.R
import com.quateto.shenguanji.dialog.RandomRedPackDialogFragment
import com.quateto.shenguanji.dialog.ShowRedPackDialogFragment
import com.quateto.shenguanji.fragment.HbyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testsupport.ServerTest
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HbyActivityTest : ServerTest() {
    private lateinit var user: StubServer.User

    @Before
    fun signIn() {
        // A fresh server user before each test, with no rain used and no cooldown.
        user = newUser()
    }

    @Test
    fun rainRedPackComesThroughTheRewardVideoFromTheServer() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), HbyActivity::class.java)
            .putExtra("hby_url", "file:///android_asset/h5/hby.html")
        val activity = Robolectric.buildActivity(HbyActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<HbyFragment>().single()
        // The hby_url extra reaches the fragment as its "url" argument.
        assertEquals("file:///android_asset/h5/hby.html", fragment.requireArguments().getString("url"))

        // what the page's script sends through the bridge when a packet is tapped
        fragment.onCallNative("{\"msgType\":\"SHOW_REDPACKET\"}")
        // Idles so the dialog transaction commits before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val random = fragment.childFragmentManager.fragments.filterIsInstance<RandomRedPackDialogFragment>().single()
        random.requireView().findViewById<TextView>(R.id.dialogOkTv).performClick()
        // Moves 4 s of looper time past the reward video.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        waitFor { fragment.childFragmentManager.fragments.any { it is ShowRedPackDialogFragment } }
        // One rain pack paid, counted once on the server.
        assertEquals(1, user.rainPacks)
        assertEquals(1, user.rainUsed) // a rain off the homes' count
        val shown = fragment.childFragmentManager.fragments.filterIsInstance<ShowRedPackDialogFragment>().single()
        // The message is the server balance in yuan with two decimals plus 元; for example, 37
        // cents reads "0.37元".
        assertEquals(String.format("%.2f", user.moneyCents / 100.0) + "元",
            shown.requireView().findViewById<TextView>(R.id.dialogMsgTv).text.toString())

        shown.requireView().findViewById<TextView>(R.id.dialogOkTv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming the result closes the whole page.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun exitGameClosesThePage() {
        // Built without the hby_url extra; the exit command still works.
        val activity = Robolectric.buildActivity(HbyActivity::class.java).setup().get()
        activity.supportFragmentManager.fragments.filterIsInstance<HbyFragment>().single().onCallNative("{\"msgType\":\"EXIT_GAME\"}")
        // Exit finishes the activity at once, with no looper idle needed.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRainDuringTheCooldownIsNotPaid() {
        // A cooldown 10 minutes ahead blocks payment for this rain.
        user.rainNextAt = System.currentTimeMillis() + 600_000
        val activity = Robolectric.buildActivity(HbyActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<HbyFragment>().single()
        fragment.onCallNative("{\"msgType\":\"SHOW_REDPACKET\"}")
        shadowOf(Looper.getMainLooper()).idle()
        fragment.childFragmentManager.fragments.filterIsInstance<RandomRedPackDialogFragment>().single()
            .requireView().findViewById<TextView>(R.id.dialogOkTv).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        finishRequests()
        // The cooldown keeps the balance at 0.
        assertEquals(0, user.moneyCents)
        // No result dialog is shown when nothing was paid.
        assertTrue(fragment.childFragmentManager.fragments.none { it is ShowRedPackDialogFragment })
    }
}
