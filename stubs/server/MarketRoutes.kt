// Stand-in for the app's backend: the lottery, wallet, withdrawal history, red-envelope rain, cash red envelope and challenge endpoints of stubs/server.
package server

import server.AnswerRoutes.yuan
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random

/**
 * lottery/page: the wheel's prizes, the draws left today, balance and energy (the user's lives). lottery/draw: the
 * server picks a prize by weight, grants it and counts the draw (none left refuses 13001).
 * lottery/double: doubles the last energy or red-packet prize once (13002 otherwise).
 * wallet/info, wallet/withdraw (below the minimum 13101, above the balance 13102),
 * wallet/withdraw_list: the withdrawals, newest first, a page of WITHDRAW_PAGE at a time.
 * hby/redpack: a rain red packet into the balance, RAIN_PACKS a day (13201); each is a rain off the homes' count, which then cools down (13202 until then).
 * cashred/first: the first cash red packet, once (13301); cashred/page: progress to CASH_TARGET yuan;
 * cashred/video_sign: a red packet per watched video, cash_red_videos a day (13302).
 * qy/page, qy/answer: the thousand-question challenge the user signed up for (else 13403), its
 * questions from the idiom bank; a right answer counts towards it, a wrong one costs a life outside
 * party time, none left refuses (13401); qy/use_fast_pass answers right with a fast pass (none 13402).
 */
object MarketRoutes {
    const val NO_DRAWS = 13001
    const val NOT_DOUBLABLE = 13002
    const val BELOW_MIN = 13101
    const val NO_BALANCE = 13102
    const val NO_RAIN_PACKS = 13201
    const val RAIN_COOLING = 13202
    const val FIRST_TAKEN = 13301
    const val NO_CASH_VIDEOS = 13302
    const val NO_ENERGY = 13401
    const val NO_FAST_PASS = 13402
    const val NOT_SIGNED_UP = 13403
    const val WITHDRAW_PAGE = 10
    const val CASH_TARGET = 100
    const val MAX_ENERGY = 10
    const val PARTY_MILLIS = 60_000L

    val defaults: Map<String, Any> = mapOf(
        "lottery_per_day" to 10,
        "rain_packs_per_day" to 3,
        "cash_red_videos" to 5,
        "min_withdraw_cents" to 30,
    )

    /** The wheel: jp_pos, name, weight. 1 fast pass ×10, 2 time boost, 3/5 red packet, 4/6/8 energy, 7 party time. */
    private val prizes = listOf(
        Triple(1, "快速过关X10", 10), Triple(2, "时间加速包", 10), Triple(3, "现金红包", 20), Triple(4, "能量+1", 20),
        Triple(5, "大额红包", 5), Triple(6, "能量+2", 15), Triple(7, "派对时间60S", 10), Triple(8, "能量+5", 10),
    )
    private val energyOf = mapOf(4 to 1, 6 to 2, 8 to 5)

    var random = Random()

    class Withdrawal(val money: String, val time: String, val status: String)

    /** Puts a payout in the user's withdrawal history (newest first). */
    fun recordWithdrawal(user: StubServer.User, money: String, status: String) {
        user.withdrawals.add(0, Withdrawal(money, SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date()), status))
    }

    class Prize(val jpPos: Int, val cents: Int, val energy: Int, var doubled: Boolean)

    private fun setting(name: String) = (StubServer.settings[name] as Number).toInt()

    private fun today() = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    /** Starts the day's counters afresh on a new day. */
    fun day(user: StubServer.User) {
        if (user.marketDay != today()) {
            user.marketDay = today()
            user.lotteryUsed = 0
            user.rainPacks = 0
            user.cashVideos = 0
        }
    }

    private fun partyLeft(user: StubServer.User) = ((user.partyUntil - System.currentTimeMillis()) / 1000).coerceAtLeast(0)

    fun drawsLeft(user: StubServer.User) = (setting("lottery_per_day") - user.lotteryUsed).coerceAtLeast(0)

    private fun prizeResult(user: StubServer.User, prize: Prize) = mapOf(
        "jp_pos" to prize.jpPos,
        "is_double" to if (!prize.doubled && (prize.cents > 0 || prize.energy > 0)) 1 else 0,
        "energy" to prize.energy,
        "jp_data" to mapOf(
            "jl_str" to if (prize.cents > 0) "恭喜获得<font color='#FF3B30'>${yuan(prize.cents)}</font>元" else null,
            "user_money" to yuan(user.moneyCents),
            "withdraw_tips" to if (user.moneyCents >= setting("min_withdraw_cents")) "已满${yuan(setting("min_withdraw_cents"))}元，可去提现" else null,
        ),
    )

    private fun cashPage(user: StubServer.User) = mapOf(
        "user_money" to yuan(user.moneyCents),
        "diff_money" to ((CASH_TARGET * 100 - user.moneyCents).coerceAtLeast(0) / 100.0),
        "video_red_num" to (setting("cash_red_videos") - user.cashVideos).coerceAtLeast(0),
    )

    private fun qyPage(user: StubServer.User): Map<String, Any?> {
        val bank = AnswerRoutes.bank
        val q = bank[user.qyQuestion % bank.size]
        val options = (q.wrong.map { it.toString() } + q.answer).shuffled(Random(user.qyQuestion.toLong()))
        return mapOf(
            "cg_num" to user.cgNum, "total" to AnswerHomeRoutes.CHALLENGE_QUESTIONS, "energy" to user.lives, "fast_pass" to user.fastPass,
            "party_seconds" to partyLeft(user), "idiom" to q.idiom.replaceRange(q.hidden, q.hidden + 1, "_"), "options" to options,
        )
    }

    /** Checks the chosen character against the current challenge question; a right one counts towards the challenge. */
    private fun qyAnswer(user: StubServer.User, word: String?): Map<String, Any?> {
        if (user.bmCgStatus != 2) throw StubServer.ApiError(NOT_SIGNED_UP, "请先报名挑战")
        val q = AnswerRoutes.bank[user.qyQuestion % AnswerRoutes.bank.size]
        val right = word == q.answer
        if (right) {
            user.cgNum++
            user.qyQuestion++
        } else if (partyLeft(user) == 0L) {
            if (user.lives <= 0) throw StubServer.ApiError(NO_ENERGY, "能量不足，休息一下吧")
            user.lives--
        }
        return qyPage(user) + mapOf("right" to right, "answer" to q.answer)
    }

    fun register(route: (String, (StubServer.Call) -> Any?) -> Unit) {
        route("lottery/page") { call ->
            val user = call.user().also(::day)
            mapOf(
                "prizes" to prizes.map { mapOf("jp_pos" to it.first, "name" to it.second) },
                "lottery_num" to drawsLeft(user), "user_money" to yuan(user.moneyCents), "energy" to user.lives,
            )
        }
        route("lottery/draw") { call ->
            val user = call.user().also(::day)
            if (drawsLeft(user) <= 0) throw StubServer.ApiError(NO_DRAWS, "今日抽奖次数已用完，明天再来吧")
            user.lotteryUsed++
            var roll = random.nextInt(prizes.sumOf { it.third })
            val pos = prizes.first { roll -= it.third; roll < 0 }.first
            val prize = Prize(pos, when (pos) { 3 -> 10 + random.nextInt(21); 5 -> 50; else -> 0 }, energyOf[pos] ?: 0, false)
            user.moneyCents += prize.cents
            user.lives += prize.energy
            when (pos) {
                1 -> user.fastPass += 10
                2 -> user.speedPacks++
                7 -> user.partyUntil = System.currentTimeMillis() + PARTY_MILLIS
            }
            user.lastPrize = prize
            prizeResult(user, prize)
        }
        route("lottery/double") { call ->
            val user = call.user()
            val prize = user.lastPrize
            if (prize == null || prize.doubled || (prize.cents == 0 && prize.energy == 0)) {
                throw StubServer.ApiError(NOT_DOUBLABLE, "该奖励不能翻倍")
            }
            user.moneyCents += prize.cents
            user.lives += prize.energy
            val doubled = Prize(prize.jpPos, prize.cents * 2, prize.energy * 2, true)
            user.lastPrize = doubled
            prizeResult(user, doubled)
        }
        route("wallet/info") { call ->
            val user = call.user()
            mapOf("money" to yuan(user.moneyCents), "min_money" to yuan(setting("min_withdraw_cents")))
        }
        route("wallet/withdraw") { call ->
            val user = call.user()
            val cents = Math.round(call.params.get("money").asString.toDouble() * 100).toInt()
            if (cents < setting("min_withdraw_cents")) throw StubServer.ApiError(BELOW_MIN, "最低提现${yuan(setting("min_withdraw_cents"))}元")
            if (cents > user.moneyCents) throw StubServer.ApiError(NO_BALANCE, "余额不足")
            user.moneyCents -= cents
            recordWithdrawal(user, yuan(cents), "审核中")
            mapOf("money" to yuan(cents), "txType" to 1, "withdraw_tips" to "提现申请已提交，余额${yuan(user.moneyCents)}元")
        }
        route("wallet/withdraw_list") { call ->
            val user = call.user()
            val page = call.params.get("page")?.asInt ?: 1
            val from = ((page - 1) * WITHDRAW_PAGE).coerceAtMost(user.withdrawals.size)
            val to = (from + WITHDRAW_PAGE).coerceAtMost(user.withdrawals.size)
            mapOf("list" to user.withdrawals.subList(from, to).toList(), "enableLoadMore" to (to < user.withdrawals.size))
        }
        route("hby/redpack") { call ->
            val user = call.user().also(HomePageRoutes::refill)
            if (user.rainPacks >= setting("rain_packs_per_day") || HomePageRoutes.rainsLeft(user) <= 0) throw StubServer.ApiError(NO_RAIN_PACKS, "今日红包雨已领完")
            if (user.rainNextAt > System.currentTimeMillis()) throw StubServer.ApiError(RAIN_COOLING, "红包雨还没开始，请稍后再来~")
            user.rainPacks++
            // a rain taken counts on the homes' red-rain entry, which then cools down
            user.rainUsed++
            user.rainNextAt = System.currentTimeMillis() + setting("rain_cooldown") * 1000L
            val cents = 5 + random.nextInt(26)
            user.moneyCents += cents
            mapOf("red" to yuan(cents))
        }
        route("cashred/first") { call ->
            val user = call.user()
            if (user.cashFirstTaken) throw StubServer.ApiError(FIRST_TAKEN, "已领取过首个现金红包")
            user.cashFirstTaken = true
            user.moneyCents += 88
            mapOf("money" to 0.88)
        }
        route("cashred/page") { call -> cashPage(call.user().also(::day)) }
        route("cashred/video_sign") { call ->
            val user = call.user().also(::day)
            if (user.cashVideos >= setting("cash_red_videos")) throw StubServer.ApiError(NO_CASH_VIDEOS, "今日视频红包已领完")
            user.cashVideos++
            val cents = 20 + random.nextInt(31)
            user.moneyCents += cents
            cashPage(user) + mapOf("user_money" to user.moneyCents / 100.0, "money" to cents / 100.0)
        }
        route("qy/page") { call -> qyPage(call.user()) }
        route("qy/answer") { call -> qyAnswer(call.user(), call.params.get("word")?.asString) }
        route("qy/use_fast_pass") { call ->
            val user = call.user()
            if (user.fastPass <= 0) throw StubServer.ApiError(NO_FAST_PASS, "没有快速过关卡了")
            val result = qyAnswer(user, AnswerRoutes.bank[user.qyQuestion % AnswerRoutes.bank.size].answer)
            user.fastPass--
            result + mapOf("fast_pass" to user.fastPass)
        }
    }
}
