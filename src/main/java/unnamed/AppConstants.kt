package unnamed

import com.garrilix.common.app.JlApp

/** App constants: the app id and the coins shown on the answer home's gold view. */
object AppConstants {
    @JvmField
    val appId: String = JlApp.appId

    /** The coins a user has, as last stored by the app. */
    @JvmStatic
    val goldAmount: Int get() = PrefStore.getInt("KEY_GOLD_AMOUNT", 0)
}
