// Stand-in for the app's backend: the classic idiom answer endpoints of stubs/server (questions from idioms.txt).
package server

import java.io.File

/**
 * answer/page: the page state (lives and their refill countdown, red packets left, withdrawal limit)
 * and the user's current question. answer/submit: checks the chosen character; right adds progress
 * and money and moves to the next question, wrong costs a life; no lives refuses (12001).
 * answer/live_info, answer/live: adding a life (refused when full or when today's adds are used).
 * answer/red_list, answer/open_red: today's answer red packets. answer/red_package, answer/pass_red:
 * the red pack given every RANDOM_RED_EVERY right answers (a code, then its money).
 * user/upgrade: the level reached by the right answers: its cash offered (type 1), the level claimed (2).
 * answer/take_money: a withdrawal from the balance. answer/guide, answer/speak, answer/ad,
 * answer/winning_probability: the guide flag, the speech switch, ad reports, the withdraw chance.
 */
object AnswerRoutes {
    const val MAX_LIVES = 5
    const val ANSWER_REDS = 6
    const val NO_LIVES = 12001
    const val LIVES_FULL = 12002
    const val NO_LIFE_ADDS = 12003
    const val NO_RED = 12004
    const val NOT_UPGRADABLE = 12010
    const val NO_MONEY = 12011
    private const val RANDOM_RED_EVERY = 3
    private const val LEVEL_CENTS = 30
    private val LEVELS = intArrayOf(5, 10, 20, 40, 80, 160)
    private val WITHDRAW_CENTS = intArrayOf(30, 100, 500, 2000)

    /** Settings (see StubServer.settings). */
    val defaults: Map<String, Any> = mapOf(
        "life_refill_seconds" to 600,
        "life_adds_per_day" to 5,
        "free_life_adds" to 2,
        "answer_reward_cents" to 2,
        "answer_reds_per_day" to 3,
        "next_ad_num" to 3,
        "withdrawal_upgrade" to 1,
        "normal_upgrade" to 1,
        // the answer home's entries that show (its images' <name>_switch)
        "answer_home_switches" to "qiandao,login,yqs,set,task,yyy,dzp,hby",
        // the thousand-question challenge's signups a user has
        "cg_signups" to 3,
    )

    class Question(val idiom: String, val hidden: Int, val wrong: String) {
        val answer get() = idiom[hidden].toString()
    }

    val bank: List<Question> by lazy {
        File(System.getProperty("stub.idioms", "stubs/server/idioms.txt")).readLines(Charsets.UTF_8)
            .filter { it.isNotBlank() && !it.startsWith("#") }
            .map { it.split('|').let { f -> Question(f[0], f[1].toInt(), f[2]) } }
    }

    private fun setting(name: String) = (StubServer.settings[name] as Number).toInt()

    /** The level the right answers have reached. */
    fun reached(user: StubServer.User) = LEVELS.count { it <= user.rightCount }

    fun yuan(cents: Int) = "%.2f".format(cents / 100.0)

    /** Lives come back one each life_refill_seconds while below the maximum. */
    fun refill(user: StubServer.User) {
        val now = System.currentTimeMillis()
        while (user.lives < MAX_LIVES && user.nextLifeAt in 1..now) {
            user.lives++
            user.nextLifeAt = if (user.lives < MAX_LIVES) user.nextLifeAt + setting("life_refill_seconds") * 1000L else 0
        }
        if (user.lives >= MAX_LIVES) user.nextLifeAt = 0
    }

    fun live(user: StubServer.User): Map<String, Any> {
        refill(user)
        val next = if (user.lives >= MAX_LIVES) -1 else ((user.nextLifeAt - System.currentTimeMillis() + 999) / 1000).toInt()
        return mapOf("lives" to user.lives, "next_live_time" to next, "remove_red_num" to redsLeft(user))
    }

    private fun redsLeft(user: StubServer.User) =
        (setting("answer_reds_per_day") - user.answerReds.count { it == 0 }).coerceAtLeast(0)

    private fun withdrawLimit(user: StubServer.User) = WITHDRAW_CENTS.firstOrNull { it > user.moneyCents } ?: WITHDRAW_CENTS.last()

    private fun question(user: StubServer.User): Map<String, Any> {
        val q = bank[user.questionNo % bank.size]
        val options = (q.wrong.map { it.toString() } + q.answer).shuffled(java.util.Random(user.questionNo.toLong()))
        return mapOf(
            "questions" to mapOf(
                "question_num" to user.rightCount + 1,
                "idiom" to q.idiom.replaceRange(q.hidden, q.hidden + 1, "□"),
                "options" to options,
            ),
            "user_profile" to mapOf("uid" to user.uid, "money" to yuan(user.moneyCents), "user_level" to user.levelClaimed),
            "live" to live(user),
            "next_ad_num" to setting("next_ad_num"),
            "withdrawal_limit" to yuan(withdrawLimit(user)),
            "remove_red_num" to redsLeft(user),
        )
    }

    private fun level(threshold: Int?) = threshold?.let { mapOf("level" to it, "level_title" to "LV." + (LEVELS.indexOf(it) + 1), "min_img_url" to "") }

    private fun submit(user: StubServer.User, answer: String): Map<String, Any?> {
        refill(user)
        if (user.lives <= 0) throw StubServer.ApiError(NO_LIVES, "体力不足，请先补充体力")
        val q = bank[user.questionNo % bank.size]
        val right = answer == q.answer
        if (right) {
            user.rightCount++
            user.questionNo++
            user.moneyCents += setting("answer_reward_cents")
        } else {
            if (user.lives == MAX_LIVES) user.nextLifeAt = System.currentTimeMillis() + setting("life_refill_seconds") * 1000L
            user.lives--
        }
        val n = user.rightCount
        val one = LEVELS.firstOrNull { it >= n }
        val two = LEVELS.firstOrNull { it > (one ?: Int.MAX_VALUE) }
        val limit = withdrawLimit(user)
        val toLevel = (one ?: n) - n
        return mapOf(
            "isRight" to right,
            "user_question_num" to n,
            "one" to level(one),
            "two" to level(two),
            "money_tree_rate_start" to (LEVELS.lastOrNull { it < (one ?: 0) } ?: 0),
            "money_tree_rate_end" to (two ?: one ?: n),
            "levelMsg" to if (one == null) null else if (toLevel == 0) "恭喜达到LV.${LEVELS.indexOf(one) + 1}" else "再答对<font color='#FF5722'>$toLevel</font>题升级到LV.${LEVELS.indexOf(one) + 1}",
            "withdraw_rule_msg" to if (user.moneyCents >= WITHDRAW_CENTS[0]) "余额${yuan(user.moneyCents)}元，已可提现" else "余额${yuan(user.moneyCents)}元，满${yuan(WITHDRAW_CENTS[0])}元可提现",
            "withdraw_rate_start" to minOf(user.moneyCents, limit),
            "withdraw_rate_end" to limit,
            "is_hige" to (user.moneyCents >= WITHDRAW_CENTS[0]),
            "winning_probability_ad" to 0,
            "user_live" to live(user),
            "withdrawal_upgrade" to setting("withdrawal_upgrade"),
            "normal_upgrade" to setting("normal_upgrade"),
        )
    }

    fun register(route: (String, (StubServer.Call) -> Any?) -> Unit) {
        route("answer/page") { call ->
            val user = call.user()
            mapOf("remove_red_num" to redsLeft(user), "withdrawalLimit" to yuan(withdrawLimit(user)), "live" to live(user), "question" to question(user))
        }
        route("answer/submit") { call -> submit(call.user(), call.params.get("answer")?.asString.orEmpty()) }
        route("answer/live_info") { call ->
            val user = call.user()
            refill(user)
            val left = setting("life_adds_per_day") - user.lifeAddsToday
            val free = (setting("free_life_adds") - user.lifeAddsToday).coerceAtLeast(0)
            mapOf("status" to if (left <= 0) 4 else if (free > 0) 1 else 2, "lives" to user.lives, "max_lives" to MAX_LIVES, "add_num" to left.coerceAtLeast(0), "free_num" to free)
        }
        route("answer/live") { call ->
            val user = call.user()
            refill(user)
            if (user.lives >= MAX_LIVES) throw StubServer.ApiError(LIVES_FULL, "体力已满")
            if (user.lifeAddsToday >= setting("life_adds_per_day")) throw StubServer.ApiError(NO_LIFE_ADDS, "今日补充体力次数已用完")
            user.lifeAddsToday++
            user.lives++
            if (user.lives >= MAX_LIVES) user.nextLifeAt = 0
            live(user)
        }
        route("answer/red_list") { call ->
            val user = call.user()
            mapOf("list" to user.answerReds.mapIndexed { i, s -> mapOf("index" to i, "status" to if (redsLeft(user) > 0) s else 0) })
        }
        route("answer/open_red") { call ->
            val user = call.user()
            val index = call.params.get("id")?.asString?.toIntOrNull() ?: -1
            if (redsLeft(user) <= 0) throw StubServer.ApiError(NO_RED, "今日红包已拆完，请明日再来")
            if (index !in user.answerReds.indices || user.answerReds[index] == 0) throw StubServer.ApiError(NO_RED, "红包已拆开")
            user.answerReds[index] = 0
            val cents = 5 + index * 2
            user.moneyCents += cents
            mapOf("red" to yuan(cents))
        }
        route("answer/red_package") { call ->
            val user = call.user()
            if (user.randomRedsGiven >= user.rightCount / RANDOM_RED_EVERY) throw StubServer.ApiError(NO_RED, "暂无可领取的红包")
            user.randomRedsGiven++
            val code = "R" + user.uid + "-" + user.randomRedsGiven
            val cents = 10 + user.randomRedsGiven % 5 * 3
            user.pendingReds[code] = cents
            mapOf("red" to yuan(cents), "code" to code)
        }
        route("answer/pass_red") { call ->
            val user = call.user()
            val cents = user.pendingReds.remove(call.params.get("id")?.asString) ?: throw StubServer.ApiError(NO_RED, "红包已领取")
            user.moneyCents += cents
            mapOf("red" to yuan(cents), "code" to call.params.get("id").asString)
        }
        route("answer/winning_probability") { call ->
            val user = call.user()
            mapOf("probability" to minOf(99, 10 + user.rightCount * 3), "money" to yuan(withdrawLimit(user)))
        }
        route("user/upgrade") { call ->
            val user = call.user()
            val reached = reached(user)
            if (reached <= user.levelClaimed) throw StubServer.ApiError(NOT_UPGRADABLE, "未到达升级条件")
            // Type 1 offers the level's cash (withdrawn through upgrade/withdraw); type 2 claims the level.
            val offer = call.params.get("type")?.asString == "1"
            if (!offer) user.levelClaimed++
            val cents = if (offer) LEVEL_CENTS else 0
            mapOf("money" to cents / 100.0, "bind_zfb" to (user.alipayAccount != null), "user_level" to user.levelClaimed + if (offer) 1 else 0)
        }
        route("answer/take_money") { call ->
            val user = call.user()
            val cents = Math.round((call.params.get("money")?.asString?.toDoubleOrNull() ?: 0.0) * 100).toInt()
            if (cents <= 0 || cents > user.moneyCents) throw StubServer.ApiError(NO_MONEY, "余额不足")
            user.moneyCents -= cents
            MarketRoutes.recordWithdrawal(user, yuan(cents), "审核中")
            mapOf("money" to yuan(cents), "txType" to if (user.alipayAccount != null) 2 else 1)
        }
        route("answer/guide") { call ->
            val user = call.user()
            if (call.params.get("type")?.asString == "update") user.guideDone = true
            mapOf("is_guide" to if (user.guideDone) 1 else 0)
        }
        route("answer/speak") { call ->
            call.user().speakOpen = call.params.get("open")?.asBoolean ?: false
            null
        }
        route("answer/ad") { call ->
            call.user()
            null
        }
    }
}
