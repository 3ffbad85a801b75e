package unnamed

/**
 * Reports user actions (app launch and the like) through Analytics.
 */
object ActionTracker {
    @JvmStatic
    fun track() {
        Analytics.getInstance().onEvent(UserIdManager.getInstance().userId, "action")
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

    @JvmStatic
    fun reportRoleUpAnimShown() {
        Analytics.getInstance().onEvent(UserIdManager.getInstance().userId, "role_up_anim")
    }
}
