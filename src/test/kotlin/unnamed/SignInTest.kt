package unnamed

import android.app.Activity
import com.garrilix.common.bean.WechatBean
import com.garrilix.common.event.WechatEvent
import com.quateto.shenguanji.wxapi.WXEntryActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testsupport.ServerTest

@RunWith(RobolectricTestRunner::class)
class SignInTest : ServerTest() {
    private val events = mutableListOf<WechatEvent>()
    private val results = mutableListOf<String>()

    @Subscribe
    fun onWechatEvent(event: WechatEvent) {
        events += event
    }

    @After
    fun unregister() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    private fun signedInUser(): StubServer.User = newUser()

    private val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Test
    fun wechatCodeComesBackThroughTheAppsCallbackAndSignsIn() {
        val user = signedInUser()
        EventBus.getDefault().register(this)
        val presenter = WechatPresenter(activity, object : LoginListener {
            override fun onWechatLoginSuccess(bean: WechatBean?) { results += "ok" }
            override fun onWechatLoginFail(s: String?) { results += "fail $s" }
        })
        presenter.requestLogin("WECHAT")
        val answer = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        Robolectric.buildActivity(WXEntryActivity::class.java, answer).create()
        val event = events.single()
        assertEquals("WECHAT", event.type)

        presenter.onWechatCode(event.code)
        waitFor { results.isNotEmpty() }
        assertEquals(listOf("ok"), results)
        assertNotNull(user.wxOpenid)

        // an auth code works once
        presenter.onWechatCode(event.code)
        waitFor { results.size == 2 }
        assertEquals("fail 微信授权失败，请重试", results[1])
    }
}
