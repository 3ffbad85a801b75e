// Stand-in for the app's backend: a small HTTP server (JDK HttpServer + Gson) on 127.0.0.1 that keeps each user's state in memory.
package server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * The server. Each endpoint is a route: a path and a handler that gets the call (its user, from the
 * "uid"/"token" headers, and its JSON parameters) and returns the data to answer with, or throws
 * ApiError(code, message). The answer is {"code": 0 | error code, "msg": ..., "data": ...}.
 * Endpoints are added per area in Routes files (see UserRoutes.kt), registered in `routes` below.
 *
 * `start()` starts it once (port: system property "stub.port", else a free one) and returns the port.
 */
object StubServer {
    class ApiError(val code: Int, message: String) : RuntimeException(message)

    class Call(val uid: String, val token: String, val params: JsonObject) {
        /** The caller's user; refuses unknown (11003), deleted (11005), disabled (11006) users and a stale token (11007). */
        fun user(): User {
            val user = users[uid] ?: throw ApiError(11003, "用户不存在")
            if (user.deleted) throw ApiError(11005, "您已成功注销账号，感谢您的使用！")
            if (user.disabled) throw ApiError(11006, "账号已被封禁")
            if (user.token != token) throw ApiError(11007, "登录已失效，请重新登录")
            return user
        }
    }

    /** One user's state. */
    class User(val uid: String, var token: String) {
        /** True until the user's second config request. */
        var isNew = true
        var deleted = false
        var disabled = false

        // answer page (AnswerRoutes)
        var lives = AnswerRoutes.MAX_LIVES
        var nextLifeAt = 0L
        var lifeAddsToday = 0
        var moneyCents = 0
        var rightCount = 0
        var questionNo = 0
        var levelClaimed = 0
        var answerReds = IntArray(AnswerRoutes.ANSWER_REDS) { 1 }
        var randomRedsGiven = 0
        val pendingReds = HashMap<String, Int>()
        var guideDone = false
        var speakOpen = false
        // Answer home (AnswerHomeRoutes): level, the challenge and the day's counters (lives and money are the answer page's, shake, tree and rain the home page's).
        var level = 1
        var bmCgStatus = 1
        var cgSignups = 0
        var cgNum = 0
        var cgEnd = 0L
        var day = ""
        var freeLifeTakes = 0
        var videoLifeTakes = 0
        var eggNum = 3
        var eggNext = 0L
        var exitRetainDay = ""
        var rtaPaid = false
        /** The did of the new-user red pocket's double, until it is paid. */
        var newerRedDid = ""
        // Answer home's dialogs (DialogRoutes): claimed task rewards, the golden egg's offered keys (max, min).
        val answerTasksClaimed = HashSet<Int>()
        var eggKeys = emptyList<String>()
        // Answer home's daily withdrawals (AnswerWithdrawRoutes): days taken, the day of the last.
        var dailyWithdrawn = 0
        var dailyWithdrawDay = ""

        // sign-in and verification (LoginRoutes)
        var wxOpenid: String? = null
        var alipayAccount: String? = null
        var phone: String? = null
        var phoneVerified = false
        var smsCode: String? = null
        var smsPhone: String? = null
        var smsSentAt = 0L
        var smsWrong = 0
        var captchaPassed = false
        val upgradeWithdrawn = HashSet<Int>()

        // home page (HomePageRoutes); lives, money and level are the answer pages'
        var money: Double
            get() = moneyCents / 100.0
            set(value) { moneyCents = Math.round(value * 100).toInt() }
        var uname = "用户$uid"
        var answerGuideDone = false
        var newRedTaken = false
        /** The day the daily counters below belong to. */
        var counterDay = ""
        var rainUsed = 0
        var rainNextAt = 0L
        var shakeUsed = 0
        var shakeNextAt = 0L
        var treeUsed = 0
        var treeNextAt = 0L
        var signDays = 0
        var lastSignDay = ""
        /** Task ids whose reward was collected today. */
        val tasksClaimed = mutableSetOf<Int>()

        // lottery, wallet, rain, cash red envelope, challenge (MarketRoutes)
        var fastPass = 0
        var speedPacks = 0
        var partyUntil = 0L
        var marketDay = ""
        var lotteryUsed = 0
        var lastPrize: MarketRoutes.Prize? = null
        val withdrawals = mutableListOf<MarketRoutes.Withdrawal>()
        var rainPacks = 0
        var cashFirstTaken = false
        var cashVideos = 0
        var qyQuestion = 0
    }

    val users = ConcurrentHashMap<String, User>()

    /** Server-side settings (app config values); a `stub.<name>` system property or `STUB_<NAME>` environment variable overrides a default. */
    val settings = ConcurrentHashMap<String, Any>()

    private val routes = ConcurrentHashMap<String, (Call) -> Any?>()
    private val gson = Gson()
    private var server: HttpServer? = null
    private var nextUid = 10000

    init {
        reset()
        UserRoutes.register(::route)
        AnswerRoutes.register(::route)
        AnswerHomeRoutes.register(::route)
        HomePageRoutes.register(::route)
        LoginRoutes.register(::route)
        DialogRoutes.register(::route)
        MarketRoutes.register(::route)
        AnswerWithdrawRoutes.register(::route)
    }

    fun route(path: String, handler: (Call) -> Any?) {
        routes[path.trim('/')] = handler
    }

    /** Forgets all users and restores the default settings. */
    @JvmStatic
    @Synchronized
    fun reset() {
        users.clear()
        settings.clear()
        LoginRoutes.reset()
        (UserRoutes.defaults + LoginRoutes.defaults + AnswerRoutes.defaults + HomePageRoutes.defaults + MarketRoutes.defaults).forEach { (key, value) ->
            settings[key] = (System.getProperty("stub.$key") ?: System.getenv("STUB_" + key.uppercase()))?.let { s -> when (value) { is Number -> s.toInt(); is Boolean -> s.toBoolean(); else -> s } } ?: value
        }
    }

    @Synchronized
    fun newUser(): User {
        val uid = (++nextUid).toString()
        return User(uid, java.util.UUID.randomUUID().toString()).also { users[uid] = it }
    }

    @JvmStatic
    @Synchronized
    fun start(): Int {
        server?.let { return it.address.port }
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", Integer.getInteger("stub.port", 0)), 0)
        s.executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
        s.createContext("/") { exchange -> handle(exchange) }
        s.start()
        server = s
        return s.address.port
    }

    /** The server's own web pages (a path: its title and line), served as plain HTML. */
    private val pages = mapOf<String, () -> Pair<String, String>>(
        "h5/tili_rules.html" to { "体力规则" to "答错一题扣1点体力，体力每${(settings["life_refill_seconds"] as Number).toInt() / 60}分钟恢复1点，最多${AnswerRoutes.MAX_LIVES}点。" },
        "h5/waiter.html" to { "联系客服" to "客服在线时间：每天9:00-21:00，请留言您的问题。" },
        "h5/activity_rules.html" to { "活动规则" to "活动期间答题赚取现金，答对越多奖励越多。" },
    )

    /** The address of the server's own page that the setting [key] names. */
    fun page(key: String) = "http://127.0.0.1:${start()}/${settings[key]}"

    private fun handle(exchange: HttpExchange) {
        pages[exchange.requestURI.path.trim('/')]?.invoke()?.let { (title, line) ->
            return send(exchange, 200, "text/html", "<html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h3>$title</h3><p>$line</p></body></html>")
        }
        val answer = JsonObject()
        var status = 200
        try {
            val body = exchange.requestBody.bufferedReader().use { it.readText() }
            val params = if (body.isBlank()) JsonObject() else JsonParser.parseString(body).asJsonObject
            val handler = routes[exchange.requestURI.path.trim('/')]
            if (handler == null) {
                status = 404
                throw ApiError(404, "no such endpoint")
            }
            val call = Call(exchange.requestHeaders.getFirst("uid").orEmpty(), exchange.requestHeaders.getFirst("token").orEmpty(), params)
            val data = synchronized(this) { handler(call) }
            answer.addProperty("code", 0)
            answer.addProperty("msg", "ok")
            answer.add("data", gson.toJsonTree(data ?: JsonObject()))
        } catch (e: ApiError) {
            answer.addProperty("code", e.code)
            answer.addProperty("msg", e.message)
        } catch (e: Exception) {
            status = 500
            answer.addProperty("code", 500)
            answer.addProperty("msg", e.toString())
        }
        send(exchange, status, "application/json", gson.toJson(answer))
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, text: String) {
        val bytes = text.toByteArray()
        exchange.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
