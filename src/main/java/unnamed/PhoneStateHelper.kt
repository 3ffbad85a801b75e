package unnamed

import android.app.Activity

/** After the READ_PHONE_STATE request (code 1000) of the daily withdrawal: the phone check. */
class PhoneStateHelper private constructor() {

    fun onPhoneStateGranted(activity: Activity) {
        PhoneVerifyHelper.get().verify(activity, false)
    }

    companion object {
        private val instance = PhoneStateHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
