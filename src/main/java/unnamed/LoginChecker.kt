package unnamed

import com.garrilix.common.app.JlApp

/** Whether a user is signed in (the stored user id and token) and the app is in use. */
object LoginChecker {
    @JvmStatic
    fun isLogin(): Boolean = UserIdManager.getInstance().userId.isNotEmpty() && UserIdManager.getInstance().accessToken.isNotEmpty()

    @JvmStatic
    fun isLoggedIn(): Boolean = isLogin()

    @JvmStatic
    fun isLoggedInAndReady(): Boolean = isLogin()

    @JvmStatic
    fun check(): Boolean = isLogin()

    /** The app has not been asked to exit. */
    @JvmStatic
    fun isAppActive(): Boolean = JlApp.mApp?.isExitRequested() != true

    /** The back key exits on a second press (BackPressHelper) rather than by the presenters. */
    @JvmStatic
    fun isDoubleBackEnabled(): Boolean = false
}
