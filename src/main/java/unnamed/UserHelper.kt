package unnamed

import com.garrilix.common.app.JlApp

/** The signed-in user's standing. */
object UserHelper {
    @JvmStatic
    fun isUserVip(): Boolean = JlApp.mApp?.isVip() == true
}
