// Stand-in for the app's backend: the home page endpoints of stubs/server (page data, sign-in, tasks, rank, rewards).
package server

import java.time.LocalDate

/**
 * home/page: the home page (HomePageBean) from the user's state: lives and their refill time,
 * red-rain / shake / money-tree counts and cooldowns, level and upgrade, switches, links.
 * home/upgrade: next level once level_questions right answers a level are in (the answer page counts them). home/guide: the answer guide was seen.
 * home/add_life: one life, up to the maximum. home/shake_reward, home/tree_reward: a red pack,
 * within the daily count and cooldown (the tree from its unlock level on, for its current task id).
 * home/sign_page, home/sign: the 7-day sign-in, once a day. home/tasks, home/task_claim: the game
 * tasks and their rewards. home/rank: users by money. home/new_red: the new-user red pack, once.
 */
object HomePageRoutes {
    val defaults: Map<String, Any> = mapOf(
        "rain_per_day" to 3,
        "rain_cooldown" to 600,
        "shake_per_day" to 5,
        "shake_cooldown" to 300,
        "shake_money" to "0.05",
        "tree_per_day" to 3,
        "tree_cooldown" to 1800,
        "tree_unlock_level" to 2,
        "tree_money_per_level" to "0.05",
        "level_questions" to 10,
        "sign_rewards" to "0.1,0.2,0.3,0.5,0.8,1.0,2.0",
        "withdrawal_limit" to "0.3",
        "draw_rule" to "满<font color='#FF3B30'>0.3元</font>即可提现，每日可提现1次",
        "hby_url" to "file:///android_asset/h5/hby.html",
        // the server's own pages (StubServer.page)
        "tili_url" to "h5/tili_rules.html",
        "waiter_url" to "h5/waiter.html",
        "activity_rules_url" to "h5/activity_rules.html",
        "zhuxiao_url" to "file:///android_asset/h5/destroy_account.html",
        "pfhb_icon" to "android.resource://com.quateto.shenguanji/mipmap/home_icon_piao",
        "home_switches" to "login,phb,yqs,yiy,task,hby,dzp",
    )

    private const val LEVEL_TASK = 2
    private const val SIGN_TASK = 3
    private const val REWARD_TASK = 1
    private const val MAX_LEVEL = 9

    private fun int(key: String) = (StubServer.settings[key] as Number).toInt()
    private fun str(key: String) = StubServer.settings[key].toString()
    private fun money(value: Double) = String.format("%.2f", value)
    private fun today() = LocalDate.now().toString()

    /** The user with lives refilled and the daily counters of a new day cleared. */
    fun user(call: StubServer.Call): StubServer.User = call.user().also { refill(it) }

    /** Clears the daily counters of a new day and gives back the lives due by now (the answer page's rule). */
    fun refill(user: StubServer.User) {
        if (user.counterDay != today()) {
            user.counterDay = today()
            user.rainUsed = 0
            user.shakeUsed = 0
            user.treeUsed = 0
            user.tasksClaimed.clear()
        }
        MarketRoutes.day(user)
        AnswerRoutes.refill(user)
    }

    private fun secondsUntil(at: Long) = maxOf(0L, (at - System.currentTimeMillis() + 999) / 1000)

    fun live(user: StubServer.User) = mapOf(
        "lives" to user.lives,
        "next_live_time" to if (user.nextLifeAt == 0L) 0 else secondsUntil(user.nextLifeAt).toInt(),
    )

    fun rainsLeft(user: StubServer.User) = int("rain_per_day") - user.rainUsed
    fun shakesLeft(user: StubServer.User) = int("shake_per_day") - user.shakeUsed
    fun treesLeft(user: StubServer.User) = int("tree_per_day") - user.treeUsed
    fun treeUnlocked(user: StubServer.User) = user.level >= int("tree_unlock_level")
    fun treeMoney(user: StubServer.User) = str("tree_money_per_level").toDouble() * user.level
    /** The money tree's task of the day that is due next. */
    fun treeTask(user: StubServer.User) = "tree_${user.treeUsed + 1}"

    /** A shake's red pack, within the day's count and after the cooldown (both homes'). */
    fun shakeReward(user: StubServer.User): Map<String, Any> {
        if (shakesLeft(user) <= 0) throw StubServer.ApiError(20071, "今日摇一摇次数已用完，请明日再来~")
        if (secondsUntil(user.shakeNextAt) > 0) throw StubServer.ApiError(20072, "还不能领取，稍等一下~")
        user.shakeUsed++
        user.shakeNextAt = System.currentTimeMillis() + int("shake_cooldown") * 1000L
        user.money += str("shake_money").toDouble()
        return mapOf("red" to str("shake_money"))
    }

    /** The money tree's red pack, from its unlock level on, for its current task, within the day's count and after the cooldown (both homes'). */
    fun treeReward(user: StubServer.User, taskId: String?): Map<String, Any> {
        if (!treeUnlocked(user)) throw StubServer.ApiError(20081, "答题升级解锁摇钱树可领取现金~")
        if (treesLeft(user) <= 0) throw StubServer.ApiError(20082, "今日摇钱树次数已用完，请明日再来~")
        if (secondsUntil(user.treeNextAt) > 0) throw StubServer.ApiError(20083, "还不能领取，稍等一下~")
        if (taskId != treeTask(user)) throw StubServer.ApiError(20084, "任务已失效，请刷新后再试")
        val red = treeMoney(user)
        user.treeUsed++
        user.treeNextAt = System.currentTimeMillis() + int("tree_cooldown") * 1000L
        user.money += red
        return mapOf("red" to money(red))
    }

    /** Right answers (the answer page's count) still needed for the next level: level_questions a level. */
    private fun toNextLevel(user: StubServer.User) = user.level * int("level_questions") - user.rightCount

    private fun canUpgrade(user: StubServer.User) = user.level < MAX_LEVEL && toNextLevel(user) <= 0

    private fun signRewards() = str("sign_rewards").split(',')

    private fun tasks(user: StubServer.User): List<Map<String, Any>> {
        fun task(id: Int, title: String, reward: String, done: Boolean) =
            mapOf("id" to id, "kind" to id, "title" to title, "reward" to reward,
                "status" to if (id in user.tasksClaimed) 2 else if (done) 1 else 0)
        return listOf(
            task(SIGN_TASK, "每日签到", "0.10", user.lastSignDay == today()),
            task(LEVEL_TASK, "升到2级", "0.20", user.level >= 2),
            task(REWARD_TASK, "幸运大转盘", "0.10", user.lotteryUsed > 0),
        )
    }

    fun register(route: (String, (StubServer.Call) -> Any?) -> Unit) {
        route("home/page") { call ->
            val user = user(call)
            val switches = str("home_switches").split(',').map { it.trim() }.toSet()
            mapOf(
                "live" to live(user),
                "hbyUrl" to str("hby_url"),
                "tiLiUrl" to StubServer.page("tili_url"),
                "waiterUrl" to StubServer.page("waiter_url"),
                "zhuXiaoUrl" to str("zhuxiao_url"),
                "rainRedNum" to rainsLeft(user),
                "rainRedNextLiveTime" to secondsUntil(user.rainNextAt),
                "shakeNum" to shakesLeft(user),
                "shakeNumNextLiveTime" to secondsUntil(user.shakeNextAt),
                "pfhbIcon" to str("pfhb_icon"),
                "drawRule" to mapOf("msg" to str("draw_rule")),
                "withdrawalLimit" to str("withdrawal_limit"),
                "images" to mapOf(
                    "isLoginSwitch" to ("login" in switches), "isPhbSwitch" to ("phb" in switches),
                    "isYqsSwitch" to ("yqs" in switches), "isYiySwitch" to ("yiy" in switches),
                    "isTaskSwitch" to ("task" in switches), "isHbySwitch" to ("hby" in switches),
                    "isDzpSwitch" to ("dzp" in switches),
                ),
                "userProfile" to mapOf(
                    "isOpenid" to (user.wxOpenid != null), "pic" to "", "uname" to user.uname,
                    "userLevel" to user.level, "isUpLevel" to if (canUpgrade(user)) 1 else 0,
                ),
                "moneyTree" to mapOf(
                    "isMoneyTreeClose" to ("yqs" !in switches),
                    "unlock" to if (treeUnlocked(user)) 1 else 0,
                    "nextLiveTime" to secondsUntil(user.treeNextAt).toInt(),
                    "red" to money(treeMoney(user)),
                    "num" to treesLeft(user),
                    "taskId" to treeTask(user),
                ),
            )
        }
        route("home/upgrade") { call ->
            val user = user(call)
            if (user.level >= MAX_LEVEL) throw StubServer.ApiError(20062, "已是最高等级")
            val missing = toNextLevel(user)
            if (missing > 0) throw StubServer.ApiError(20061, "再答对${missing}题即可升级")
            user.level++
            mapOf("userLevel" to user.level, "isUpLevel" to if (canUpgrade(user)) 1 else 0)
        }
        route("home/guide") { call ->
            user(call).answerGuideDone = true
            null
        }
        route("home/add_life") { call ->
            val user = user(call)
            if (user.lives >= AnswerRoutes.MAX_LIVES) throw StubServer.ApiError(20021, "体力已满")
            user.lives++
            refill(user)
            live(user)
        }
        route("home/shake_reward") { call -> shakeReward(user(call)) }
        route("home/tree_reward") { call -> treeReward(user(call), call.params.get("taskId")?.asString) }
        route("home/sign_page") { call ->
            val user = user(call)
            mapOf("signed_finish" to (user.signDays >= signRewards().size), "sign_days" to user.signDays,
                "today_signed" to (user.lastSignDay == today()), "rewards" to signRewards())
        }
        route("home/sign") { call ->
            val user = user(call)
            if (user.lastSignDay == today()) throw StubServer.ApiError(20011, "今天已经签到过了")
            if (user.signDays >= signRewards().size) throw StubServer.ApiError(20012, "签到已全部完成")
            val reward = signRewards()[user.signDays]
            user.signDays++
            user.lastSignDay = today()
            user.money += reward.toDouble()
            mapOf("day" to user.signDays, "money" to reward)
        }
        route("home/tasks") { call -> mapOf("list" to tasks(user(call))) }
        route("home/task_claim") { call ->
            val user = user(call)
            val id = call.params.get("id")?.asInt ?: 0
            val task = tasks(user).firstOrNull { it["id"] == id } ?: throw StubServer.ApiError(20043, "任务不存在")
            if (task["status"] == 2) throw StubServer.ApiError(20042, "奖励已领取")
            if (task["status"] != 1) throw StubServer.ApiError(20041, "任务未完成")
            user.tasksClaimed += id
            user.money += task["reward"].toString().toDouble()
            mapOf("red" to task["reward"])
        }
        route("home/rank") { call ->
            val me = user(call)
            val ranked = StubServer.users.values.filter { !it.deleted }.sortedWith(compareByDescending<StubServer.User> { it.money }.thenBy { it.uid })
            fun row(u: StubServer.User) = mapOf("rank" to ranked.indexOf(u) + 1, "uname" to u.uname, "money" to money(u.money))
            mapOf("list" to ranked.take(10).map(::row), "mine" to row(me))
        }
        route("home/new_red") { call ->
            val user = user(call)
            if (user.newRedTaken) throw StubServer.ApiError(20031, "新人红包已领取")
            user.newRedTaken = true
            val red = str("new_user_money")
            user.money += red.toDouble()
            mapOf("red" to red)
        }
    }
}
