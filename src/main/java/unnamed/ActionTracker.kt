package unnamed

/**
 * Reports user actions (app launch and the like) through Analytics.
 */
object ActionTracker {
    @JvmStatic
    fun track() {
        Analytics.getInstance().onEvent(UserIdManager.getInstance().userId, "action")
    }
}
