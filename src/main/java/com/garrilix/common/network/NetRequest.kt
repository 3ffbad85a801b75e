/*
 * Every endpoint method is a one-line wrapper: it names a path, packs its arguments into a map and
 * tells post which type to parse the reply's data into. post reads the user id and token on the
 * calling thread, runs the HTTP exchange on a shared pool of daemon threads and hands the outcome
 * back through a main-looper Handler. The only shared state is the companion's Gson and executor.
 * Each instance holds just its owner, so one instance can issue several requests.
 */
package com.garrilix.common.network

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.garrilix.common.bean.AnswerLotteryResultBean
import com.garrilix.common.bean.AnswerRollingBean
import com.garrilix.common.bean.AnswerPageBean
import com.garrilix.common.bean.AnswerQyBean
import com.garrilix.common.bean.AnswerResultBean
import com.garrilix.common.bean.CashRedFirstBean
import com.garrilix.common.bean.CashRedPageBean
import com.garrilix.common.bean.CashRedVideoSignBean
import com.garrilix.common.bean.GuideBean
import com.garrilix.common.bean.HomePageBean
import com.garrilix.common.bean.LiveBean
import com.garrilix.common.bean.LiveInfoBean
import com.garrilix.common.bean.LotteryPageBean
import com.garrilix.common.bean.RedListBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.bean.RoleUpBean
import com.garrilix.common.bean.UserSignPageBean
import com.garrilix.common.bean.UserSignResultBean
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.bean.UserWithdrawResultBean
import com.garrilix.common.bean.WalletBean
import com.garrilix.common.bean.WechatBean
import com.garrilix.common.bean.WinningProbabilityBean
import com.garrilix.common.bean.WithdrawBeanList
import com.garrilix.common.bean.YiDunVerifyBean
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

    // the classic answer page (com.quateto.shenguanji.model)
    fun answerPage(callback: RequestCallback<AnswerPageBean>) = post("answer/page", null, AnswerPageBean::class.java, callback)

    /**
     * Map values may be null. Gson leaves null entries out by default, so a null answer or start
     * time is not sent as a key at all.
     */
    fun submitAnswer(answer: String?, startTime: String?, callback: RequestCallback<AnswerResultBean>) =
        post("answer/submit", mapOf("answer" to answer, "start_time" to startTime), AnswerResultBean::class.java, callback)

    fun answerGuide(type: String?, scene: String?, callback: RequestCallback<GuideBean>) =
        post("answer/guide", mapOf("type" to type, "scene" to scene), GuideBean::class.java, callback)

    /**
     * The Boolean goes out as a JSON true or false, not as a string.
     */
    fun answerSpeak(open: Boolean, callback: RequestCallback<Any>) = post("answer/speak", mapOf("open" to open), Any::class.java, callback)

    fun answerRedList(callback: RequestCallback<RedListBean>) = post("answer/red_list", null, RedListBean::class.java, callback)

    fun openAnswerRed(id: String?, callback: RequestCallback<RedPackageBean>) = post("answer/open_red", mapOf("id" to id), RedPackageBean::class.java, callback)

    fun randomRedPackage(id: String?, callback: RequestCallback<RedPackageBean>) = post("answer/red_package", mapOf("id" to id), RedPackageBean::class.java, callback)

    fun passRed(id: String?, callback: RequestCallback<RedPackageBean>) = post("answer/pass_red", mapOf("id" to id), RedPackageBean::class.java, callback)

    fun liveInfo(callback: RequestCallback<LiveInfoBean>) = post("answer/live_info", null, LiveInfoBean::class.java, callback)

    fun addLive(callback: RequestCallback<LiveBean>) = post("answer/live", null, LiveBean::class.java, callback)

    fun winningProbability(callback: RequestCallback<WinningProbabilityBean>) =
        post("answer/winning_probability", null, WinningProbabilityBean::class.java, callback)

    fun userUpgrade(userId: String?, type: String?, callback: RequestCallback<UserUpgradeBean>) =
        post("user/upgrade", mapOf("user_id" to userId, "type" to type), UserUpgradeBean::class.java, callback)

    fun takeMoney(money: String?, account: String?, callback: RequestCallback<UserWithdrawResultBean>) =
        post("answer/take_money", mapOf("money" to money, "account" to account), UserWithdrawResultBean::class.java, callback)

    fun reportAd(type: String?, key: String?, callback: RequestCallback<Any>) = post("answer/ad", mapOf("type" to type, "key" to key), Any::class.java, callback)
    /** Signs in with / binds the WeChat account of an auth code. */
    fun bindWechat(code: String, callback: RequestCallback<WechatBean>) =
        post("user/bind_wechat", mapOf("code" to code), WechatBean::class.java, callback)

    /** Signs in with / binds the Alipay account of an auth code. */
    fun bindAlipay(authCode: String, callback: RequestCallback<Any>) =
        post("user/bind_alipay", mapOf("auth_code" to authCode), Any::class.java, callback)

    /** The one-click check of the device's phone number. */
    fun verifyPhone(token: String, accessToken: String, callback: RequestCallback<Any>) =
        post("phone/verify", mapOf("token" to token, "access_token" to accessToken), Any::class.java, callback)

    fun sendSmsCode(phone: String, callback: RequestCallback<Any>) = post("sms/send", mapOf("phone" to phone), Any::class.java, callback)

    fun verifySmsCode(phone: String, code: String, callback: RequestCallback<Any>) =
        post("sms/verify", mapOf("phone" to phone, "code" to code), Any::class.java, callback)

    fun verifyCaptcha(validate: String, captchaId: String, callback: RequestCallback<YiDunVerifyBean>) =
        post("captcha/verify", mapOf("validate" to validate, "captcha_id" to captchaId), YiDunVerifyBean::class.java, callback)

    /** Withdraws a level's upgrade money to the bound account of the channel ("zfb" or "wx"). */
    fun upgradeWithdraw(money: String, level: Int, channel: String, callback: RequestCallback<UserWithdrawResultBean>) =
        post("upgrade/withdraw", mapOf("money" to money, "level" to level, "channel" to channel), UserWithdrawResultBean::class.java, callback)

    /**
     * Parses into the nested Result type, so the server's data object must match that type rather
     * than the outer bean.
     */
    fun rollingList(callback: RequestCallback<AnswerRollingBean.Result>) =
        post("answer/rolling", null, AnswerRollingBean.Result::class.java, callback)

    // home page (HomePagePresenter and its dialogs)
    /** The home page data, from the page's path. */
    fun homePage(path: String, callback: RequestCallback<HomePageBean>) = post(path, null, HomePageBean::class.java, callback)

    fun upgrade(callback: RequestCallback<RoleUpBean>) = post("home/upgrade", null, RoleUpBean::class.java, callback)

    fun updateGuide(type: String, callback: RequestCallback<Any>) = post("home/guide", mapOf("type" to type), Any::class.java, callback)

    fun addLife(callback: RequestCallback<LiveBean>) = post("home/add_life", null, LiveBean::class.java, callback)

    fun shakeReward(callback: RequestCallback<RedPackageBean>) = post("home/shake_reward", null, RedPackageBean::class.java, callback)

    /**
     * The key is camelCase taskId, unlike the snake_case keys elsewhere, and the server receives
     * it exactly as written.
     */
    fun treeReward(taskId: String?, callback: RequestCallback<RedPackageBean>) =
        post("home/tree_reward", mapOf("taskId" to taskId), RedPackageBean::class.java, callback)

    fun signPage(callback: RequestCallback<UserSignPageBean>) = post("home/sign_page", null, UserSignPageBean::class.java, callback)

    fun sign(callback: RequestCallback<UserSignResultBean>) = post("home/sign", null, UserSignResultBean::class.java, callback)

    /**
     * Returned as a raw JsonObject, so the caller does its own field lookups.
     */
    fun gameTasks(callback: RequestCallback<JsonObject>) = post("home/tasks", null, JsonObject::class.java, callback)

    /**
     * id is an Int, so Gson writes it as a JSON number.
     */
    fun claimTask(id: Int, callback: RequestCallback<RedPackageBean>) = post("home/task_claim", mapOf("id" to id), RedPackageBean::class.java, callback)

    fun rank(callback: RequestCallback<JsonObject>) = post("home/rank", null, JsonObject::class.java, callback)

    fun newUserRed(callback: RequestCallback<RedPackageBean>) = post("home/new_red", null, RedPackageBean::class.java, callback)

    // lottery, wallet, rain and cash red envelope (MarketRoutes)
    fun lotteryPage(callback: RequestCallback<LotteryPageBean>) = post("lottery/page", null, LotteryPageBean::class.java, callback)

    fun lotteryDraw(callback: RequestCallback<AnswerLotteryResultBean>) = post("lottery/draw", null, AnswerLotteryResultBean::class.java, callback)

    fun lotteryDouble(callback: RequestCallback<AnswerLotteryResultBean>) = post("lottery/double", null, AnswerLotteryResultBean::class.java, callback)

    fun walletInfo(callback: RequestCallback<WalletBean>) = post("wallet/info", null, WalletBean::class.java, callback)

    /**
     * money is a String here, so it goes out as a JSON string, not a number.
     */
    fun withdraw(money: String, callback: RequestCallback<UserWithdrawResultBean>) =
        post("wallet/withdraw", mapOf("money" to money), UserWithdrawResultBean::class.java, callback)

    /**
     * page is an Int; page 1 is sent as the JSON number 1.
     */
    fun withdrawList(page: Int, callback: RequestCallback<WithdrawBeanList>) =
        post("wallet/withdraw_list", mapOf("page" to page), WithdrawBeanList::class.java, callback)

    fun rainRedPack(callback: RequestCallback<RedPackageBean>) = post("hby/redpack", null, RedPackageBean::class.java, callback)

    fun cashRedFirst(callback: RequestCallback<CashRedFirstBean>) = post("cashred/first", null, CashRedFirstBean::class.java, callback)

    fun cashRedPage(callback: RequestCallback<CashRedPageBean>) = post("cashred/page", null, CashRedPageBean::class.java, callback)

    fun cashRedVideoSign(callback: RequestCallback<CashRedVideoSignBean>) =
        post("cashred/video_sign", null, CashRedVideoSignBean::class.java, callback)

    // the thousand-question challenge's answer page (MarketRoutes)
    fun qyPage(callback: RequestCallback<AnswerQyBean>) = post("qy/page", null, AnswerQyBean::class.java, callback)

    fun qyAnswer(word: String, callback: RequestCallback<AnswerQyBean>) = post("qy/answer", mapOf("word" to word), AnswerQyBean::class.java, callback)

    fun qyFastPass(callback: RequestCallback<AnswerQyBean>) = post("qy/use_fast_pass", null, AnswerQyBean::class.java, callback)

    /**
     * type must describe T, since Gson builds the data object from it and the result reaches
     * callback.onSuccess as T.
     */
    fun <T> post(path: String, params: Map<String, Any?>?, type: Type, callback: RequestCallback<T>) {
        // Read before the hand-off to the pool, so the request carries the id and token current at
        // call time, even if they change while it waits.
        val uid = UserIdManager.getInstance().userId
        val token = UserIdManager.getInstance().accessToken
        executor.execute {
            // These defaults serve the failure path: if the exchange throws before the reply is
            // read, the callback gets -1 and the generic network message.
            var code = -1
            var message = "网络异常，请稍后重试"
            var data: T? = null
            try {
                val conn = URL(baseUrl() + path).openConnection() as HttpURLConnection
                // Each phase gives up after TIMEOUT_MS; a timeout throws and ends in the catch
                // with code -1.
                conn.connectTimeout = TIMEOUT_MS
                conn.readTimeout = TIMEOUT_MS
                conn.requestMethod = "POST"
                conn.doOutput = true
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                conn.setRequestProperty("uid", uid)
                conn.setRequestProperty("token", token)
                // A null map is sent as {}. toByteArray encodes in UTF-8, which matches the
                // charset in Content-Type.
                conn.outputStream.use { it.write(gson.toJson(params ?: emptyMap<String, Any?>()).toByteArray()) }
                // For status 400 and above, the body comes from errorStream, so a JSON error body
                // still yields its code and msg.
                val stream = if (conn.responseCode < 400) conn.inputStream else conn.errorStream
                val body = JsonParser.parseString(stream.bufferedReader().use { it.readText() }).asJsonObject
                // A body with no code, or with a code that is not a number, throws and is reported
                // as -1.
                code = body.get("code").asInt
                // A missing or JSON-null msg becomes an empty string, which replaces the default
                // message.
                message = body.get("msg")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
                // Data is parsed only when code is 0. A missing data field is parsed from an empty
                // object, so it yields an empty instance rather than null. An explicit "data":
                // null parses to null, and the callback then gets onError(0, msg).
                if (code == 0) data = gson.fromJson<T>(body.get("data") ?: JsonObject(), type)
            } catch (e: Exception) {
                // Every failure, from connecting to parsing, ends here. message keeps its last
                // value: if parsing data throws after msg was read, the callback gets -1 with the
                // server's msg.
                code = -1
            }
            // The val copy lets the null check below smart-cast the data to T for onSuccess.
            val result = data
            // The Handler posts to the main looper, so both callbacks run on the main thread.
            Handler(Looper.getMainLooper()).post {
                // Checked at delivery, not at send: a destroyed LifecycleOwner gets neither
                // callback. An owner that is null, or not a LifecycleOwner, always gets one.
                if ((owner as? LifecycleOwner)?.lifecycle?.currentState == Lifecycle.State.DESTROYED) return@post
                // Success needs both code 0 and non-null data; anything else goes to onError with
                // the code and message.
                if (code == 0 && result != null) callback.onSuccess(result) else callback.onError(code, message)
            }
        }
    }

    companion object {
        const val BASE_URL_PROPERTY = "app.base_url"
        private const val DEFAULT_BASE_URL = "http://127.0.0.1:8866/"
        /**
         * Milliseconds, used for both the connect timeout and the read timeout.
         */
        private const val TIMEOUT_MS = 15000

        @JvmField
        val gson = Gson()
        /**
         * A cached pool creates threads on demand and reuses idle ones. Daemon threads do not keep
         * the JVM alive.
         */
        private val executor = Executors.newCachedThreadPool { r -> Thread(r, "net-request").apply { isDaemon = true } }

        /**
         * Each call returns a new instance that holds only the owner used for the destroyed check.
         */
        @JvmStatic
        fun with(owner: Any?) = NetRequest(owner)

        /**
         * Falls back to the default only when the property is unset; an empty value is used as it
         * is.
         */
        @JvmStatic
        fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL
    }
}
