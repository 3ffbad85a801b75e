package unnamed

/**
 * Reports user actions (app launch and the like) through Analytics.
 */
object ActionTracker {
    @JvmStatic
    fun track() {
        Analytics.getInstance().onEvent(UserIdManager.getInstance().userId, "action")
    }

    /** The answer page is shown. */
    @JvmStatic
    fun onShow() {
        Analytics.getInstance().onEvent(UserIdManager.getInstance().userId, "classic_show")
    }

    /** Volume of the app's sounds: lowered (0.6) while the answer page is shown, 1 after. */
    var volume = 1f
        private set

    @JvmStatic
    fun setAlpha(value: Float) {
        volume = value
    }

    /** A dialog is about to open: it is counted as shown. */
    @JvmStatic
    fun prepareDialog() {
        Analytics.getInstance().onEvent(UserIdManager.getInstance().userId, "dialog_show")
    }

    /** An ad was shown. */
    @JvmStatic
    fun trackShow() {
        Analytics.getInstance().onEvent(UserIdManager.getInstance().userId, "ad_show")
    }

    @JvmStatic
    fun trackClick() {
        Analytics.getInstance().onEvent(UserIdManager.getInstance().userId, "click")
    }

    @JvmStatic
    fun trackClickOnly() {
        Analytics.getInstance().onEvent(UserIdManager.getInstance().userId, "result_show")
    }

    /** A page was opened (home page shown, settings switch on). */
    @JvmStatic
    fun trackOpen() {
        Analytics.getInstance().onEvent(UserIdManager.getInstance().userId, "open")
    }

    @JvmStatic
    fun trackClose() {
        Analytics.getInstance().onEvent(UserIdManager.getInstance().userId, "close")
    }

    /** The home screen: the role-up animation plays, the home data was refreshed, the screen is back, it starts again. */
    @JvmStatic
    fun trackRoleUp() = Analytics.getInstance().onEvent(UserIdManager.getInstance().userId, "role_up")

    @JvmStatic
    fun onRefresh() = Analytics.getInstance().onEvent(UserIdManager.getInstance().userId, "home_refresh")

    @JvmStatic
    fun resume() = Analytics.getInstance().onEvent(UserIdManager.getInstance().userId, "home_resume")

    @JvmStatic
    fun reset() = Analytics.getInstance().onEvent(UserIdManager.getInstance().userId, "home_reset")

    @JvmStatic
    fun reportRoleUpAnimShown() {
        Analytics.getInstance().onEvent(UserIdManager.getInstance().userId, "role_up_anim")
    }

    /** Background music switched on / off in the settings. */
    @JvmStatic
    fun playMusic() = Analytics.getInstance().onEvent(UserIdManager.getInstance().userId, "music_on")

    @JvmStatic
    fun stopMusic() = Analytics.getInstance().onEvent(UserIdManager.getInstance().userId, "music_off")

    /** The golden egg: one tap on it, and the tap that fills its bar. */
    @JvmStatic
    fun trackTap() = Analytics.getInstance().onEvent(UserIdManager.getInstance().userId, "egg_tap")

    @JvmStatic
    fun trackFull() = Analytics.getInstance().onEvent(UserIdManager.getInstance().userId, "egg_full")
}
