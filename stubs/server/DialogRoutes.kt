// Stand-in for the app's backend: the endpoints behind the answer home's dialogs, in stubs/server.
package server

/**
 * answer/rolling: the limited-time activity's broadcast, one entry per user holding money earned by
 * answering (the most recent MAX_ROLLING users), none while nobody has earned any.
 * answer/tasks: the task dialog's tab (type 1 newer, 2 growth): each task's status (0 to do, 1 done
 * and its reward waiting, 2 claimed) from the user's state; is_new_N 1 while tab N has a reward waiting.
 * answer/task_reward: claims a done task's reward once (refused with 20006 once claimed, 20007 before done).
 * answer/setup: the settings rows (1 feedback page, 2 privacy, 3 agreement, 4 check for updates).
 * answer/egg_info: the golden egg's offer with a key per reward (refused with 20008 when the day's
 * eggs are used up, 20009 while cooling down); answer/take_egg: claims one of them with its key
 * (refused with 20010 for a key not offered), then the next egg cools down for EGG_COOLDOWN_MS.
 */
object DialogRoutes {
    const val MAX_ROLLING = 10
    const val EGG_MAX_CENTS = 50
    const val EGG_MIN_CENTS = 5
    const val EGG_COOLDOWN_MS = 10 * 60 * 1000L

    /** id, tab, type, reward in cents, and whether the user has done it. */
    private class Task(val id: Int, val tab: Int, val type: Int, val cents: Int, val done: (StubServer.User) -> Boolean)

    private val tasks = listOf(
        Task(101, 1, 2, 10) { it.rightCount >= 10 },
        Task(102, 1, 4, 10) { it.shakeUsed > 0 },
        Task(103, 1, 8, 20) { true },
        Task(104, 1, 6, 20) { it.bmCgStatus != 1 },
        Task(201, 2, 2, 30) { it.rightCount >= 50 },
        Task(202, 2, 7, 50) { it.cgNum >= 100 },
    )

    private fun status(user: StubServer.User, task: Task) = when {
        task.id in user.answerTasksClaimed -> 2
        task.done(user) -> 1
        else -> 0
    }

    /** Whether a done task's reward waits to be claimed. */
    fun rewardWaiting(user: StubServer.User) = tasks.any { status(user, it) == 1 }

    fun register(route: (String, (StubServer.Call) -> Any?) -> Unit) {
        route("answer/rolling") { _ ->
            val earners = StubServer.users.values.filter { !it.deleted && it.moneyCents > 0 }
                .sortedByDescending { it.uid.toIntOrNull() ?: 0 }
                .take(MAX_ROLLING)
            mapOf("broadcastList" to earners.map { mapOf("uid" to it.uid) })
        }
        route("answer/tasks") { call ->
            val user = call.user()
            AnswerHomeRoutes.refill(user)
            val tab = call.params.get("type")?.asString?.toIntOrNull() ?: 1
            fun waiting(t: Int) = if (tasks.any { it.tab == t && status(user, it) == 1 }) 1 else 0
            mapOf("taskList" to tasks.filter { it.tab == tab }.map { mapOf("id" to it.id, "type" to it.type, "status" to status(user, it)) },
                "is_new_1" to waiting(1), "is_new_2" to waiting(2))
        }
        route("answer/task_reward") { call ->
            val user = call.user()
            AnswerHomeRoutes.refill(user)
            val task = tasks.find { it.id.toString() == call.params.get("id")?.asString } ?: throw StubServer.ApiError(20007, "任务不存在")
            when (status(user, task)) {
                2 -> throw StubServer.ApiError(20006, "奖励已领取")
                0 -> throw StubServer.ApiError(20007, "任务未完成")
            }
            user.answerTasksClaimed += task.id
            user.moneyCents += task.cents
            mapOf("red" to AnswerRoutes.yuan(task.cents))
        }
        route("answer/setup") { _ ->
            mapOf("lists" to listOf(mapOf("id" to 1, "name" to "客服反馈", "url" to StubServer.page("waiter_url")), mapOf("id" to 2, "name" to "隐私政策"),
                mapOf("id" to 3, "name" to "用户协议"), mapOf("id" to 4, "name" to "检查更新", "hasUpdate" to false)))
        }
        route("answer/egg_info") { call ->
            val user = eggUser(call)
            user.eggKeys = listOf(java.util.UUID.randomUUID().toString(), java.util.UUID.randomUUID().toString())
            mapOf("max_gold" to AnswerRoutes.yuan(EGG_MAX_CENTS), "min_gold" to AnswerRoutes.yuan(EGG_MIN_CENTS),
                "max_key" to user.eggKeys[0], "min_key" to user.eggKeys[1])
        }
        route("answer/take_egg") { call ->
            val user = eggUser(call)
            val max = call.params.get("type")?.asString == "1"
            val key = call.params.get("key")?.asString
            if (user.eggKeys.isEmpty() || key != user.eggKeys[if (max) 0 else 1]) throw StubServer.ApiError(20010, "金蛋已失效，请重新砸蛋")
            val cents = if (max) EGG_MAX_CENTS else EGG_MIN_CENTS
            user.eggKeys = emptyList()
            user.eggNum--
            user.eggNext = System.currentTimeMillis() + EGG_COOLDOWN_MS
            user.moneyCents += cents
            mapOf("red" to AnswerRoutes.yuan(cents))
        }
    }

    private fun eggUser(call: StubServer.Call): StubServer.User {
        val user = call.user()
        AnswerHomeRoutes.refill(user)
        if (user.eggNum <= 0) throw StubServer.ApiError(20008, "今日金蛋已砸完，请明日再来~")
        if (user.eggNext > System.currentTimeMillis()) throw StubServer.ApiError(20009, "冷却中，请稍后～～")
        return user
    }
}
