// Stand-in for the Alipay SDK's sign-in (com.alipay.sdk.app.AuthTask): no Alipay app here, so an auth request is granted at once with a fresh auth code for this device's Alipay account, which the app's server exchanges (redeem).
package com.alipay.sdk.app

import android.app.Activity
import android.content.Context
import java.util.UUID

class AuthTask(private val activity: Activity) {
    /**
     * Blocking, as the real call is (run it off the main thread). Answers "resultStatus" ("9000" =
     * granted) and "result" ("…&auth_code=…&user_id=…"); the code names the account it was issued for.
     */
    fun authV2(authInfo: String, isShowLoading: Boolean): Map<String, String> {
        val prefs = activity.applicationContext.getSharedPreferences("alipay_stand_in", Context.MODE_PRIVATE)
        val account = prefs.getString("account", null)
            ?: ("2088" + (1..12).map { (0..9).random() }.joinToString("")).also { prefs.edit().putString("account", it).apply() }
        val code = account + "." + UUID.randomUUID().toString().replace("-", "")
        issued[code] = account
        return mapOf("resultStatus" to "9000", "result" to "success=true&result_code=200&auth_code=$code&user_id=$account", "memo" to "")
    }

    companion object {
        /** Auth codes issued and not yet exchanged, with the account each stands for. */
        private val issued = java.util.concurrent.ConcurrentHashMap<String, String>()

        /** Alipay's auth-code exchange, which the app's server makes: the account a code was issued for, once; null otherwise. */
        @JvmStatic
        fun redeem(code: String): String? = issued.remove(code)
    }
}
