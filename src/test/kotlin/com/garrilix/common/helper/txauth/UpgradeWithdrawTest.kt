package com.garrilix.common.helper.txauth

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.R
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.bean.UserWithdrawResultBean
import com.garrilix.common.event.AdEvent
import com.garrilix.common.event.UserVerityEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer
import testsupport.ServerTest

@RunWith(RobolectricTestRunner::class)
class UpgradeWithdrawTest : ServerTest() {
    private val codes = mutableListOf<Pair<Int, Any?>>()
    private val verified = mutableListOf<UserVerityEvent>()
    private lateinit var user: StubServer.User
    private val activity by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    @Subscribe
    fun onUserVerityEvent(event: UserVerityEvent) {
        verified += event
    }

    @Before
    fun signIn() {
        user = newUser().apply { level = 3 }
        EventBus.getDefault().register(this)
    }

    @After
    fun unregister() = EventBus.getDefault().unregister(this)

    private fun upgrade(level: Int) = UserUpgradeBean().apply { money = 0.3; user_level = level; up_type = "1" }

    @Test
    fun answerPageWithdrawBindsAlipayThenPassesThePhoneCheckThenPays() {
        val helper = TxDTUpgradeHelper(activity)
        helper.setCallback { code, value -> codes += code to value }
        helper.startUpgrade(upgrade(2))
        waitFor { codes.isNotEmpty() }
        assertEquals(4, codes.last().first)

        helper.submitWithdraw()
        waitFor { codes.size == 2 }
        assertEquals(2, codes.last().first)

        helper.startAuth()
        waitFor { verified.isNotEmpty() }
        assertEquals(AdEvent.POS_INTER_FULL, verified.single().position)
        helper.onUserVerified()
        waitFor { codes.size == 3 }
        val paid = codes.last()
        assertEquals(1, paid.first)
        assertEquals("0.3", (paid.second as UserWithdrawResultBean).money)
        assertEquals(2, (paid.second as UserWithdrawResultBean).txType)

        // a level pays once
        helper.startUpgrade(upgrade(2))
        waitFor { ShadowToast.getTextOfLatestToast() == "该等级奖励已提现" }
        assertEquals(3, codes.size)
    }

    @Test
    fun homeWithdrawNeedsTheSmsCheckAndRefusesAWrongCode() {
        user.alipayAccount = "2088000000000001"
        val helper = TxUpgradeHelper(activity)
        helper.setCallback { code, value -> codes += code to value }
        helper.startWithdraw(upgrade(3))
        waitFor { codes.isNotEmpty() }
        assertEquals(3, codes.single().first)

        val page = openSmsCheck(Intent(RuntimeEnvironment.getApplication(), MessageAuthActivity::class.java).putExtra("position", AdEvent.UPGRADE_WITHDRAW), user)
        val right = user.smsCode!!
        page.findViewById<EditText>(R.id.message_auth_code).setText(if (right == "111111") "222222" else "111111")
        page.findViewById<Button>(R.id.message_auth_submit).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(page.isFinishing)
        assertTrue(verified.isEmpty())

        page.findViewById<EditText>(R.id.message_auth_code).setText(right)
        page.findViewById<Button>(R.id.message_auth_submit).performClick()
        waitFor { verified.isNotEmpty() }
        assertTrue(page.isFinishing)
        assertEquals(AdEvent.UPGRADE_WITHDRAW, verified.single().position)

        helper.onVerified()
        waitFor { codes.size == 2 }
        assertEquals(1, codes.last().first)
    }
}
