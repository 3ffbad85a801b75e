package testsupport

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.ui.activity.AnswerHomeActivity
import com.garrilix.common.R
import com.garrilix.common.helper.txauth.MessageAuthActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import server.StubServer
import java.time.Duration

/** Base of the answer home's tests: the home started for a server user, its views, and closed after each test. */
abstract class AnswerHomeTest : ServerTest() {
    lateinit var controller: ActivityController<AnswerHomeActivity>
    val activity: AnswerHomeActivity get() = controller.get()
    val b get() = activity.mDatabind as ActivityAnswerHomeBinding

    /** The page and its dialogs stop listening (e.g. the login dialog for WeChat answers). */
    @After
    fun closeHome() {
        if (::controller.isInitialized) controller.destroy()
    }

    /** Starts the home for [user] and waits until it shows the server's data (the user's lives). */
    fun start(user: StubServer.User, intent: Intent? = null) {
        controller = Robolectric.buildActivity(AnswerHomeActivity::class.java, intent).setup()
        waitFor { b.includeHomeTopBar.lifeSumTv.text.toString() == user.lives.toString() }
    }

    /** Pull to refresh: the home asks the server again. */
    fun refresh() = ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(b.refreshLayout, "mListener").onRefresh()

    /** The shown views of [type] under [root], in drawing order (the top dialog's last). */
    fun <T : View> views(type: Class<T>, root: View = activity.window.decorView): List<T> =
        (if (type.isInstance(root) && root.isShown) listOf(type.cast(root)!!) else emptyList()) +
            if (root is ViewGroup) (0 until root.childCount).flatMap { views(type, root.getChildAt(it)) } else emptyList()

    fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Passes the SMS check of the page the home opened last: a code is sent to a phone, then typed. */
    fun passSmsCheck(user: StubServer.User) {
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MessageAuthActivity::class.java.name, intent.component?.className)
        val page = openSmsCheck(intent, user)
        page.findViewById<EditText>(R.id.message_auth_code).setText(user.smsCode)
        page.findViewById<Button>(R.id.message_auth_submit).performClick()
        waitFor { page.isFinishing }
    }
}
