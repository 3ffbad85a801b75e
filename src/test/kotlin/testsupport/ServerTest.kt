package testsupport

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import com.garrilix.common.R
import com.garrilix.common.helper.txauth.MessageAuthActivity
import com.garrilix.common.network.NetRequest
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import server.StubServer
import unnamed.AppConfigListener
import unnamed.AppConfig
import unnamed.LoginChecker
import unnamed.UserIdManager
import java.util.concurrent.ThreadPoolExecutor

/** Base of tests that talk to the server: starts it, points the app at it, and forgets its users. */
abstract class ServerTest {
    @Before
    fun startServer() {
        System.setProperty(NetRequest.BASE_URL_PROPERTY, "http://127.0.0.1:${StubServer.start()}/")
        StubServer.reset()
        // The tap guard's times belong to the previous test's clock.
        ReflectionHelpers.getStaticField<HashMap<String, Long>>(LoginChecker::class.java, "lastTaps").clear()
    }

    /** Lets this test's requests answer within it: a late answer would run in the next test, with its user. */
    @After
    fun finishRequests() {
        val requests = ReflectionHelpers.getStaticField<ThreadPoolExecutor>(NetRequest::class.java, "executor")
        waitFor { requests.activeCount == 0 }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until the condition holds (answers come from the network threads). */
    fun waitFor(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(5)
        }
        fail("condition not reached")
    }

    /** A new server user, signed in. */
    fun newUser(): StubServer.User = StubServer.newUser().also { UserIdManager.getInstance().setUser(it.uid, it.token) }

    /** Signs a new user in through the config request, as the splash does, and returns the server's user. */
    fun signInThroughConfig(): StubServer.User {
        var signedIn = false
        AppConfig(object : AppConfigListener {
            override fun onUserInfoResult(code: Int, msg: String) { signedIn = true }
            override fun onFail(code: Int, message: String) {}
        }).init()
        waitFor { signedIn }
        return StubServer.users[UserIdManager.getInstance().userId]!!
    }

    /** Opens the SMS check of [intent] and has the server send [user] a code to a phone; the code is not typed yet. */
    fun openSmsCheck(intent: Intent, user: StubServer.User): MessageAuthActivity {
        val page = Robolectric.buildActivity(MessageAuthActivity::class.java, intent).setup().get()
        page.findViewById<EditText>(R.id.message_auth_phone).setText("13800138000")
        page.findViewById<Button>(R.id.message_auth_send).performClick()
        waitFor { user.smsCode != null }
        return page
    }
}
