package com.garrilix.common.network

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.garrilix.common.bean.AnswerLotteryResultBean
import com.garrilix.common.bean.CashRedFirstBean
import com.garrilix.common.bean.CashRedPageBean
import com.garrilix.common.bean.CashRedVideoSignBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.bean.UserWithdrawResultBean
import com.garrilix.common.bean.WalletBean
import com.garrilix.common.bean.WinningProbabilityBean
import com.garrilix.common.bean.WithdrawBeanList
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import unnamed.UserIdManager
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * The app's requests to its server. Each call POSTs its parameters as JSON to base URL + path,
 * with the user's id and token as headers, on a background thread; the server answers
 * {"code": 0 | error code, "msg": ..., "data": ...}. The answer reaches the callback on the main
 * thread, unless the owner (a LifecycleOwner) has been destroyed meanwhile.
 *
 * The base URL is the system property "app.base_url" (default http://127.0.0.1:8866/).
 */
class NetRequest private constructor(private val owner: Any?) {

    /** Deletes the signed-in user's account. */
    fun clearUser(callback: RequestCallback<Any>) = post("user/clear", null, Any::class.java, callback)

    // lottery, wallet, rain and cash red envelope (MarketRoutes)
    fun lotteryPage(callback: RequestCallback<WinningProbabilityBean>) = post("lottery/page", null, WinningProbabilityBean::class.java, callback)

    fun lotteryDraw(callback: RequestCallback<AnswerLotteryResultBean>) = post("lottery/draw", null, AnswerLotteryResultBean::class.java, callback)

    fun lotteryDouble(callback: RequestCallback<AnswerLotteryResultBean>) = post("lottery/double", null, AnswerLotteryResultBean::class.java, callback)

    fun walletInfo(callback: RequestCallback<WalletBean>) = post("wallet/info", null, WalletBean::class.java, callback)

    fun withdraw(money: String, callback: RequestCallback<UserWithdrawResultBean>) =
        post("wallet/withdraw", mapOf("money" to money), UserWithdrawResultBean::class.java, callback)

    fun withdrawList(page: Int, callback: RequestCallback<WithdrawBeanList>) =
        post("wallet/withdraw_list", mapOf("page" to page), WithdrawBeanList::class.java, callback)

    fun rainRedPack(callback: RequestCallback<RedPackageBean>) = post("hby/redpack", null, RedPackageBean::class.java, callback)

    fun cashRedFirst(callback: RequestCallback<CashRedFirstBean>) = post("cashred/first", null, CashRedFirstBean::class.java, callback)

    fun cashRedPage(callback: RequestCallback<CashRedPageBean>) = post("cashred/page", null, CashRedPageBean::class.java, callback)

    fun cashRedVideoSign(callback: RequestCallback<CashRedVideoSignBean>) =
        post("cashred/video_sign", null, CashRedVideoSignBean::class.java, callback)

    fun <T> post(path: String, params: Map<String, Any?>?, type: Type, callback: RequestCallback<T>) {
        val uid = UserIdManager.getInstance().userId
        val token = UserIdManager.getInstance().accessToken
        executor.execute {
            var code = -1
            var message = "网络异常，请稍后重试"
            var data: T? = null
            try {
                val conn = URL(baseUrl() + path).openConnection() as HttpURLConnection
                conn.connectTimeout = TIMEOUT_MS
                conn.readTimeout = TIMEOUT_MS
                conn.requestMethod = "POST"
                conn.doOutput = true
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                conn.setRequestProperty("uid", uid)
                conn.setRequestProperty("token", token)
                conn.outputStream.use { it.write(gson.toJson(params ?: emptyMap<String, Any?>()).toByteArray()) }
                val stream = if (conn.responseCode < 400) conn.inputStream else conn.errorStream
                val body = JsonParser.parseString(stream.bufferedReader().use { it.readText() }).asJsonObject
                code = body.get("code").asInt
                message = body.get("msg")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
                if (code == 0) data = gson.fromJson<T>(body.get("data") ?: JsonObject(), type)
            } catch (e: Exception) {
                code = -1
            }
            val result = data
            Handler(Looper.getMainLooper()).post {
                if ((owner as? LifecycleOwner)?.lifecycle?.currentState == Lifecycle.State.DESTROYED) return@post
                if (code == 0 && result != null) callback.onSuccess(result) else callback.onError(code, message)
            }
        }
    }

    companion object {
        const val BASE_URL_PROPERTY = "app.base_url"
        private const val DEFAULT_BASE_URL = "http://127.0.0.1:8866/"
        private const val TIMEOUT_MS = 15000

        @JvmField
        val gson = Gson()
        private val executor = Executors.newCachedThreadPool { r -> Thread(r, "net-request").apply { isDaemon = true } }

        @JvmStatic
        fun with(owner: Any?) = NetRequest(owner)

        @JvmStatic
        fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL
    }
}
