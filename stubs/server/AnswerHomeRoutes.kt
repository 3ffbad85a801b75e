// Stand-in for the app's backend: the answer home endpoints of stubs/server (home data, lives, challenge signup, exit).
package server

import java.time.LocalDate

/**
 * answer/home: the user's home page (lives refilled by time, a wheel's time boost pack halving the
 * wait, money, level, entry switches (setting answer_home_switches), the egg / tree / shake / red-rain
 * counters and cooldowns, the challenge status, whether a task reward waits).
 * answer/take_energy: what the user can still do to get lives today (status 1 free claim, 2 reward
 * video, 3 the wheel's draws left, 4 nothing left); answer/get_life: claims lives that way (refused with 20003 when none left).
 * answer/signup: signs up for the thousand-question challenge, anew after a time-out (refused with
 * 20001 when signed up, 20002 once the cg_signups signups are used);
 * answer/cg_info: the challenge's result (status 5 once its time has run out) and the signups left.
 * answer/exit: the exit data: the retain dialog (is_show 1) once a day while the user can still play.
 * answer/cg_withdraw {way 1 Alipay, 2 WeChat}: pays out the finished challenge's CHALLENGE_MONEY yuan to the
 * bound account of that way (status 4; refused with 20005 otherwise), which starts again.
 * rta/withdraw: pays the RTA target's Alipay red pack once (refused with 20004) to the bound Alipay.
 * answer/upgrade {type, source}: the next level once level * 10 challenge answers are right (refused
 * with 12010). The withdraw upgrade (type 1, source 1) first offers the level's cash (0 once withdrawn
 * through upgrade/withdraw); any other call raises the level.
 * answer/newer_red: pays the new-user red pocket once (refused with 20031), with the did of its double;
 * answer/newer_double_red {did}: pays the double once for that did (refused with 20032).
 * answer/reward {type, msg}: pays a watched reward video's red pack, type 12000 the money tree (for its
 * task msg), 13000 the shake, by the home page's rules and counters (HomePageRoutes), which both homes show.
 */
object AnswerHomeRoutes {
    const val MAX_LIVES = AnswerRoutes.MAX_LIVES
    const val FREE_LIFE_TAKES = 1
    const val VIDEO_LIFE_TAKES = 3
    const val LIVES_PER_TAKE = 5
    const val CHALLENGE_DAYS = 7L
    const val CHALLENGE_QUESTIONS = 1000
    const val RTA_MONEY = "0.3"
    const val CHALLENGE_MONEY = "1000"

    fun register(route: (String, (StubServer.Call) -> Any?) -> Unit) {
        route("answer/home") { call -> home(call.user()) }
        route("answer/take_energy") { call -> energy(call.user()) }
        route("answer/get_life") { call ->
            val user = call.user()
            refill(user)
            when (energy(user)["status"]) {
                1 -> user.freeLifeTakes++
                2 -> user.videoLifeTakes++
                else -> throw StubServer.ApiError(20003, "今日体力已领完，请明日再来~")
            }
            user.lives += LIVES_PER_TAKE
            if (user.lives >= MAX_LIVES) user.nextLifeAt = 0
            mapOf("lives" to user.lives, "next_live_time" to nextLiveTime(user))
        }
        route("answer/signup") { call ->
            val user = call.user()
            challenge(user)
            if (user.bmCgStatus != 1 && user.bmCgStatus != 5) throw StubServer.ApiError(20001, "您已报名挑战")
            if (signupsLeft(user) <= 0) throw StubServer.ApiError(20002, "挑战次数已用完")
            user.cgSignups++
            user.bmCgStatus = 2
            user.cgNum = 0
            user.cgEnd = System.currentTimeMillis() + CHALLENGE_DAYS * 24 * 3600 * 1000
            null
        }
        route("answer/cg_info") { call ->
            val user = call.user()
            challenge(user)
            mapOf("bm_cg_status" to user.bmCgStatus, "cg_num" to user.cgNum, "bm_surplus_count" to signupsLeft(user))
        }
        route("answer/exit") { call ->
            val user = call.user()
            refill(user)
            val today = LocalDate.now().toString()
            val show = user.exitRetainDay != today && (user.lives > 0 || HomePageRoutes.shakesLeft(user) > 0 || HomePageRoutes.rainsLeft(user) > 0)
            if (show) user.exitRetainDay = today
            mapOf("outres" to mapOf("is_show" to if (show) 1 else 0))
        }
        route("answer/cg_withdraw") { call ->
            val user = call.user()
            challenge(user)
            if (user.bmCgStatus != 4) throw StubServer.ApiError(20005, "挑战完成后才能提现")
            val wechat = call.params.get("way")?.asString == "2"
            if (wechat && user.wxOpenid == null) throw StubServer.ApiError(LoginRoutes.ERROR_BIND_WECHAT, "请先绑定微信")
            if (!wechat && !zfbBound(user)) throw StubServer.ApiError(LoginRoutes.ERROR_BIND_ALIPAY, "请先绑定支付宝")
            user.bmCgStatus = 1
            AnswerWithdrawRoutes.pay(user, CHALLENGE_MONEY, "审核中")
            null
        }
        route("rta/withdraw") { call ->
            val user = call.user()
            if (!user.isNew || user.rtaPaid) throw StubServer.ApiError(20004, "红包已领取")
            if (!zfbBound(user)) throw StubServer.ApiError(LoginRoutes.ERROR_BIND_ALIPAY, "请先绑定支付宝")
            user.rtaPaid = true
            AnswerWithdrawRoutes.pay(user, RTA_MONEY, "已到账")
            mapOf("money" to RTA_MONEY)
        }
        route("answer/upgrade") { call ->
            val user = call.user()
            val missing = user.level * 10 - user.cgNum
            if (missing > 0) throw StubServer.ApiError(AnswerRoutes.NOT_UPGRADABLE, "再答${missing}题即可升级")
            if (call.params.get("type")?.asString == "1" && call.params.get("source")?.asString == "1") {
                val money = if (user.level in user.upgradeWithdrawn) 0.0 else StubServer.settings["upgrade_offer"].toString().toDouble()
                return@route mapOf("up_type" to "1", "money" to money, "bind_zfb" to (user.alipayAccount != null), "user_level" to user.level)
            }
            user.level++
            mapOf("up_type" to "0", "user_level" to user.level, "is_up_level" to if (user.cgNum >= user.level * 10) 1 else 0)
        }
        route("answer/newer_red") { call ->
            val user = call.user()
            if (user.newRedTaken) throw StubServer.ApiError(20031, "新人红包已领取")
            user.newRedTaken = true
            user.newerRedDid = java.util.UUID.randomUUID().toString()
            user.money += StubServer.settings["new_user_money"].toString().toDouble()
            mapOf("hongbao_money" to StubServer.settings["new_user_money"], "did" to user.newerRedDid)
        }
        route("answer/newer_double_red") { call ->
            val user = call.user()
            if (user.newerRedDid.isEmpty() || call.params.get("did")?.asString != user.newerRedDid) throw StubServer.ApiError(20032, "双倍红包已领取")
            user.newerRedDid = ""
            user.money += StubServer.settings["new_user_money"].toString().toDouble()
            mapOf("gold" to StubServer.settings["new_user_money"])
        }
        route("answer/reward") { call ->
            val user = call.user().also(::refill)
            when (call.params.get("type")?.asString) {
                "12000" -> HomePageRoutes.treeReward(user, call.params.get("msg")?.asString)
                "13000" -> HomePageRoutes.shakeReward(user)
                else -> throw StubServer.ApiError(20094, "未知的奖励")
            }
        }
    }

    /** The day's counters, and the lives earned since the last refill (the answer page's rule). */
    fun refill(user: StubServer.User) {
        daily(user)
        HomePageRoutes.refill(user)
    }

    /** Alipay is bound (user/bind_alipay). */
    fun zfbBound(user: StubServer.User) = user.alipayAccount != null

    /** Seconds until the next life, -1 when lives are full. */
    private fun nextLiveTime(user: StubServer.User): Int = AnswerRoutes.live(user)["next_live_time"] as Int

    private fun secondsUntil(time: Long) = maxOf(0L, (time - System.currentTimeMillis() + 999) / 1000).toInt()

    /** The day's counters start again each day. */
    private fun daily(user: StubServer.User) {
        val today = LocalDate.now().toString()
        if (user.day == today) return
        user.day = today
        user.freeLifeTakes = 0
        user.videoLifeTakes = 0
        user.eggNum = 3
    }

    /** The challenge's signups the user has left (setting cg_signups). */
    private fun signupsLeft(user: StubServer.User) = (StubServer.settings["cg_signups"] as Number).toInt() - user.cgSignups

    /** A challenge whose time has run out before its questions were answered has failed (5). */
    private fun challenge(user: StubServer.User) {
        if (user.bmCgStatus == 2 && user.cgNum >= CHALLENGE_QUESTIONS) user.bmCgStatus = 4
        else if (user.bmCgStatus == 2 && System.currentTimeMillis() > user.cgEnd) user.bmCgStatus = 5
    }

    private fun energy(user: StubServer.User): Map<String, Int> {
        refill(user)
        val status = when {
            user.freeLifeTakes < FREE_LIFE_TAKES -> 1
            user.videoLifeTakes < VIDEO_LIFE_TAKES -> 2
            MarketRoutes.drawsLeft(user) > 0 -> 3
            else -> 4
        }
        return mapOf("status" to status, "increas_nums" to LIVES_PER_TAKE, "sheng_ming_and" to MAX_LIVES, "sheng_ming_start" to user.lives,
            "next_live_time" to nextLiveTime(user), "ksp_lq_num" to VIDEO_LIFE_TAKES - user.videoLifeTakes, "draws_num" to MarketRoutes.drawsLeft(user))
    }

    private fun home(user: StubServer.User): Map<String, Any?> {
        refill(user)
        challenge(user)
        // a time boost pack from the wheel halves the wait for the next life (sjjsb_time: the seconds it took off)
        val boost = if (user.speedPacks > 0 && user.nextLifeAt > 0) ((user.nextLifeAt - System.currentTimeMillis()) / 2000).toInt() else 0
        if (boost > 0) {
            user.nextLifeAt -= boost * 1000L
            user.speedPacks--
        }
        val cgLeft = if (user.bmCgStatus == 2) secondsUntil(user.cgEnd) else 0
        return mapOf(
            "live" to mapOf("lives" to user.lives, "next_live_time" to nextLiveTime(user)),
            "withdrawalLimit" to AnswerRoutes.yuan(user.moneyCents),
            "userProfile" to mapOf("uname" to "用户${user.uid}", "user_level" to user.level, "is_up_level" to if (user.cgNum >= user.level * 10) 1 else 0),
            "images" to StubServer.settings["answer_home_switches"].toString().split(',').let { on ->
                listOf("qiandao", "login", "yqs", "set", "task", "yyy", "dzp", "hby", "picture_guess", "treasure").associate { "${it}_switch" to (it in on) }
            },
            "bmCgStatus" to (if (user.bmCgStatus == 5) 3 else user.bmCgStatus),
            "get_cg_info" to mapOf(
                "bm_count" to if (user.bmCgStatus == 1) 0 else 1,
                "cgadopt" to if (user.bmCgStatus == 4) CHALLENGE_DAYS * 24 * 3600 else 0,
                "cgingInfo" to mapOf("remainingTime" to cgLeft, "sjjsb_time" to boost, "cgNum" to user.cgNum)
            ),
            "egg_count_down_time" to secondsUntil(user.eggNext), "egg_sheng_yu_num" to user.eggNum,
            "moneyTree" to mapOf("money_tree_close" to false, "unlock" to if (HomePageRoutes.treeUnlocked(user)) 1 else 0,
                "next_live_time" to secondsUntil(user.treeNextAt), "red" to "%.2f".format(HomePageRoutes.treeMoney(user)),
                "num" to HomePageRoutes.treesLeft(user), "taskid" to HomePageRoutes.treeTask(user)),
            "shake_num" to HomePageRoutes.shakesLeft(user), "shake_num_next_live_time" to secondsUntil(user.shakeNextAt),
            "rain_red_num" to HomePageRoutes.rainsLeft(user), "rain_red_next_live_time" to secondsUntil(user.rainNextAt), "hby_url" to StubServer.settings["hby_url"],
            "bind_zfb" to zfbBound(user), "bind_phone" to user.phoneVerified, "bind_wx" to (user.wxOpenid != null),
            "renwu_status" to DialogRoutes.rewardWaiting(user),
            "all_progress" to "再答<font color='#FDE84A'>${maxOf(0, user.level * 10 - user.cgNum)}</font>题可升级",
            "zhu_xiao_url" to StubServer.settings["zhuxiao_url"],
            "kf_url" to StubServer.page("waiter_url"), "waiter_url" to StubServer.page("waiter_url"),
            "ctivity_rules_link" to StubServer.page("activity_rules_url"),
            "withdrawal_upgrade" to StubServer.settings["withdrawal_upgrade"], "normal_upgrade" to StubServer.settings["normal_upgrade"]
        )
    }
}
