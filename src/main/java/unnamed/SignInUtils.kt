package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Sign-in helpers: today's date, and whether the sign-in finger guide is off past an hour. */
object SignInUtils {
    @JvmStatic
    fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())

    /** True once the guide has been shown today and the clock is past [hour]. */
    @JvmStatic
    fun isSwitchOff(hour: Int): Boolean =
        PrefStore.getString("KEY_ALIPAY_SIGN_IN_FINGER", "") == getCurrentDate() &&
            java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY) >= hour
}
