package unnamed

/**
 * Reports user actions (app launch and the like) through Analytics.
 */
object ActionTracker {
    private fun event(name: String) = Analytics.getInstance().onEvent(UserIdManager.getInstance().userId, name)

    @JvmStatic
    fun track() {
        event("action")
    }

    /** The answer page is shown. */
    @JvmStatic
    fun onShow() {
        event("classic_show")
    }

    @JvmStatic
    fun setAlpha(value: Float) {
    }

    /** A dialog is about to open: it is counted as shown. */
    @JvmStatic
    fun prepareDialog() {
        event("dialog_show")
    }

    /** An ad was shown. */
    @JvmStatic
    fun trackShow() {
        event("ad_show")
    }

    @JvmStatic
    fun trackClick() {
        event("click")
    }

    @JvmStatic
    fun trackClickOnly() {
        event("result_show")
    }

    /** A page was opened (home page shown, settings switch on). */
    @JvmStatic
    fun trackOpen() {
        event("open")
    }

    @JvmStatic
    fun trackClose() {
        event("close")
    }

    /** The home screen: the role-up animation plays, the home data was refreshed, the screen is back, it starts again. */
    @JvmStatic
    fun trackRoleUp() = event("role_up")

    @JvmStatic
    fun onRefresh() = event("home_refresh")

    @JvmStatic
    fun resume() = event("home_resume")

    @JvmStatic
    fun reset() = event("home_reset")

    @JvmStatic
    fun reportRoleUpAnimShown() {
        event("role_up_anim")
    }

    /** Background music switched on / off in the settings. */
    @JvmStatic
    fun playMusic() = event("music_on")

    @JvmStatic
    fun stopMusic() = event("music_off")

    /** The golden egg: one tap on it, and the tap that fills its bar. */
    @JvmStatic
    fun trackTap() = event("egg_tap")

    @JvmStatic
    fun trackFull() = event("egg_full")
}
