package unnamed

import android.os.SystemClock

/**
 * Gates of the pages' actions: a user must be signed in (the server gave the app a user id and
 * token with the config), and the check(…) forms also drop a repeat tap within the interval.
 */
object LoginChecker {
    private const val DEFAULT_INTERVAL = 500
    private val lastTaps = HashMap<String, Long>()

    @JvmStatic
    fun isLogin(): Boolean = UserIdManager.getInstance().userId.isNotEmpty() && UserIdManager.getInstance().accessToken.isNotEmpty()

    @JvmStatic
    fun isLoggedIn() = isLogin()

    /** Signed in and the config (with the user's data) has loaded. */
    @JvmStatic
    fun isLoggedInAndReady() = isLogin() && AppConfig.instance.user_data != null

    @JvmStatic
    fun check() = check("", DEFAULT_INTERVAL)

    /** Signed in, and no tap of this [tag] went through within [interval] ms. */
    @JvmStatic
    fun check(tag: String, interval: Int): Boolean {
        if (!isLogin()) return false
        val now = SystemClock.elapsedRealtime()
        val last = lastTaps[tag]
        if (last != null && now - last < interval) return false
        lastTaps[tag] = now
        return true
    }

    /** The back key: signed in and not a repeat press. */
    @JvmStatic
    fun isAppActive() = check("back", DEFAULT_INTERVAL)

    @JvmStatic
    fun isDoubleBackEnabled() = false

    @JvmStatic
    fun canShowRandomRedPack() = isLogin()

    @JvmStatic
    fun canShowLevelDialog() = isLogin()

    @JvmStatic
    fun canShowAddLife() = isLogin()

    @JvmStatic
    fun canShowRedPackDialog() = isLogin()

    @JvmStatic
    fun canShowTxTask() = isLogin()

    @JvmStatic
    fun canShowIdiomGuide() = isLogin()

    @JvmStatic
    fun isAddLifeEnabled() = isLogin()
}
