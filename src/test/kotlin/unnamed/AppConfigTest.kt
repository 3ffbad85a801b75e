package unnamed

import com.garrilix.common.destroy.LogOutViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServer
import testsupport.ServerTest

@RunWith(RobolectricTestRunner::class)
class AppConfigTest : ServerTest() {
    private val answers = mutableListOf<Pair<Int, String>>()
    private val listener = object : AdListener2 {
        override fun onUserInfoResult(code: Int, msg: String) { answers += code to "ok" }
        override fun onFail(code: Int, message: String) { answers += code to message }
    }

    private fun loadConfig(): Int {
        answers.clear()
        AppConfig(listener).init()
        waitFor { answers.isNotEmpty() }
        return answers.single().first
    }

    @Test
    fun firstConfigSignsInANewUserAndStoresTheRoute() {
        StubServer.settings["to_main_activity"] = 0
        assertEquals(0, loadConfig())
        val uid = UserIdManager.getInstance().userId
        assertNotEquals("", uid)
        assertEquals(1, AppConfig.instance.user_data.isNew)
        assertEquals("0.3", AppConfig.instance.userData.money)
        assertEquals(0, PrefStore.getInt("KEY_TO_MAIN_ACTIVITY", 1))

        assertEquals(0, loadConfig())
        assertEquals(uid, UserIdManager.getInstance().userId)
        assertEquals(0, AppConfig.instance.user_data.isNew)
    }

    @Test
    fun deletedAccountIsRefusedWith11005() {
        loadConfig()
        val vm = LogOutViewModel()
        vm.requestClearUser()
        waitFor { vm.clearUserResult.value != null }
        assertEquals(11005, loadConfig())
        assertEquals("您已成功注销账号，感谢您的使用！", answers.single().second)
    }
}
