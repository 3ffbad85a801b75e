// Stand-in for the app's backend: the config, user and account endpoints of stubs/server.
package server

import com.google.gson.JsonObject

/**
 * app/config: the app config and the user's info. Without a user id it signs in a new user (is_new 1);
 * with one it answers for that user (refusals: see StubServer.Call.user).
 * user/clear: deletes the user's account; later requests with its id answer 11005.
 * rta/check: whether the user is a target of the RTA campaign (new users are).
 * Refusals: StubServer.Call.user.
 */
object UserRoutes {
    /** Config values answered by app/config; to_main_activity 1 opens the tool page, 0 the answer flow. */
    val defaults: Map<String, Any> = mapOf(
        "to_main_activity" to 1,
        "storeKpSwitch" to true,
        "xxlKpSwitch" to true,
        "appOpenScreenSwitch" to true,
        "new_user_money" to "0.3",
        // the latest app version: the app offers an update when it is newer than its own (the manifest's 1.0)
        "app_version" to "1.0",
        // the answer home's start-up interstitial, whose end starts its popup chain
        "adCqpSwitch" to 1,
        // the Alipay red pack of RTA target users (the answer home asks rta/check when on)
        "zfb_rta_switch" to false,
        // the sign-in choices (Alipay, WeChat): with both on, the splash takes a new user to the login page
        "is_show_zfb_sign_in" to false,
        "is_show_wechat_sign_in" to false,
        // the account-deletion notice shown above the deletion button
        "destroy_account_link" to "file:///android_asset/h5/destroy_account.html",
    )

    fun register(route: (String, (StubServer.Call) -> Any?) -> Unit) {
        route("app/config") { call ->
            val user = if (call.uid.isEmpty()) StubServer.newUser() else call.user().also { it.isNew = false }
            JsonObject().apply {
                StubServer.settings.forEach { (key, value) -> add(key, com.google.gson.Gson().toJsonTree(value)) }
                addProperty("uid", user.uid)
                addProperty("token", user.token)
                add("user_data", JsonObject().apply {
                    addProperty("isNew", if (user.isNew) 1 else 0)
                    addProperty("money", if (user.isNew) StubServer.settings["new_user_money"].toString() else "")
                })
            }
        }
        route("user/clear") { call ->
            call.user().deleted = true
            null
        }
        route("rta/check") { call ->
            mapOf("is_rta_target" to call.user().isNew)
        }
    }
}
