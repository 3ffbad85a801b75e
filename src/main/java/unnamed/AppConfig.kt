package unnamed

import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.network.NetRequest
import com.garrilix.common.network.RequestCallback
import com.google.gson.GsonBuilder
import com.google.gson.InstanceCreator
import com.google.gson.JsonObject

/**
 * The app's config. `AppConfig(listener).init()` asks the server for the config and the user's
 * info (signing in as a new user when no user id is stored), fills the one shared config bean,
 * stores the user id, token and route flag (KEY_TO_MAIN_ACTIVITY), and answers the listener:
 * onUserInfoResult on success, onFail(code, message) otherwise.
 */
class AppConfig(private val listener: AppConfigListener) {

    fun init() {
        NetRequest.with(listener).post("app/config", null, JsonObject::class.java, RequestCallback<JsonObject>({ data ->
            update(data)
            listener.onUserInfoResult(0, "")
        }, { code, message -> listener.onFail(code, message) }))
    }

    companion object {
        /** The config bean; every name below is the same object, refilled by each config answer. */
        @JvmField
        val instance = AppConfigBean()
        @JvmField
        val mAppConfigBean = instance

        private val gson = GsonBuilder().registerTypeAdapter(AppConfigBean::class.java, InstanceCreator { instance }).create()

        fun update(data: JsonObject) {
            gson.fromJson(data, AppConfigBean::class.java)
            UserIdManager.getInstance().setUser(data.get("uid").asString, data.get("token").asString)
            PrefStore.putInt("KEY_TO_MAIN_ACTIVITY", data.get("to_main_activity")?.asInt ?: 1)
            PrefStore.putString("KEY_DESTROY_ACCOUNT_LINK", data.get("destroy_account_link")?.asString.orEmpty())
        }
    }
}
