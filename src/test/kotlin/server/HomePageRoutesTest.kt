package server

import com.garrilix.common.bean.HomePageBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.bean.RoleUpBean
import com.garrilix.common.network.NetRequest
import com.garrilix.common.network.RequestCallback
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ServerTest

/** The home page's server rules, through the app's own requests. */
@RunWith(RobolectricTestRunner::class)
class HomePageRoutesTest : ServerTest() {
    private lateinit var user: StubServer.User
    private val net = NetRequest.with(null)

    @Before
    fun signIn() {
        user = newUser()
    }

    /** Runs one request and returns its data, or its error code. */
    private fun <T> call(request: (RequestCallback<T>) -> Unit): Any {
        var answer: Any? = null
        request(RequestCallback({ answer = it as Any }, { code, _ -> answer = code }))
        waitFor { answer != null }
        return answer!!
    }

    @Test
    fun pageShowsTheUsersState() {
        user.lives = 3
        user.nextLifeAt = System.currentTimeMillis() + 600_000
        user.rightAnswers = 10
        val page = call<HomePageBean> { net.homePage("home/page", it) } as HomePageBean
        assertEquals(3, page.live!!.lives)
        assertEquals(600, page.live!!.next_live_time)
        assertEquals(1, page.userProfile!!.isUpLevel)
        assertEquals(0, page.moneyTree!!.unlock)
        assertEquals(5, page.shakeNum)
    }

    @Test
    fun upgradeNeedsEnoughRightAnswers() {
        user.rightAnswers = 7
        assertEquals(20061, call(net::upgrade))
        user.rightAnswers = 12
        val up = call(net::upgrade) as RoleUpBean
        assertEquals(2, up.userLevel)
        assertEquals(0, up.isUpLevel)
        assertEquals(2, user.rightAnswers)
    }

    @Test
    fun livesRefillOverTimeAndAddLifeStopsAtTheMaximum() {
        assertEquals(20021, call(net::addLife))
        user.lives = 3
        user.nextLifeAt = System.currentTimeMillis() - 1
        HomePageRoutes.refill(user)
        assertEquals(4, user.lives)
        call(net::addLife)
        assertEquals(5, user.lives)
        assertEquals(0L, user.nextLifeAt)
    }

    @Test
    fun shakeHasACooldownAndADailyCount() {
        call(net::shakeReward)
        assertEquals(0.05, user.money, 1e-9)
        assertEquals(20072, call(net::shakeReward))
        user.shakeNextAt = 0
        user.shakeUsed = 5
        assertEquals(20071, call(net::shakeReward))
    }

    @Test
    fun moneyTreeOpensAtItsLevelForItsCurrentTask() {
        assertEquals(20081, call<RedPackageBean> { net.treeReward("tree_1", it) })
        user.level = 2
        assertEquals(20084, call<RedPackageBean> { net.treeReward("tree_2", it) })
        call<RedPackageBean> { net.treeReward("tree_1", it) }
        assertEquals(0.10, user.money, 1e-9)
        assertEquals(1, user.treeUsed)
    }

    @Test
    fun signInOncePerDayAndTheTaskPaysOnce() {
        call(net::sign)
        assertEquals(20011, call(net::sign))
        assertEquals(1, user.signDays)
        call<RedPackageBean> { net.claimTask(3, it) }
        assertEquals(20042, call<RedPackageBean> { net.claimTask(3, it) })
        assertEquals(20041, call<RedPackageBean> { net.claimTask(2, it) })
        assertEquals(0.2, user.money, 1e-9)
    }
}
