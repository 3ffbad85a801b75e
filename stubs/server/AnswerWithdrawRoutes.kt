// Stand-in for the app's backend: the answer home's daily sign-in withdrawal endpoints of stubs/server.
package server

import java.time.LocalDate

/**
 * answer/sign_in_data: the week of daily withdrawals (one a day, day 1..7 in turn), which one is
 * today's and whether it is taken, whether Alipay is bound and the phone or a captcha (until the
 * user passes one, captcha/verify) still needs its check.
 * answer/sign_in_withdraw {withdraw_id}: pays today's withdrawal to the bound Alipay account.
 * Refused: taken today (20101), the week done (20102), not today's id (20103), Alipay not bound
 * or the phone not checked (LoginRoutes' codes). Before the captcha it pays nothing and answers an
 * empty result: the app then shows the captcha and asks again.
 */
object AnswerWithdrawRoutes {
    val SIGN_IN_MONEY = listOf("0.3", "0.3", "0.5", "0.5", "0.8", "1", "2")
    const val CAPTCHA_ID = "sign_in_withdraw"

    fun register(route: (String, (StubServer.Call) -> Any?) -> Unit) {
        route("answer/sign_in_data") { call ->
            val user = call.user()
            val today = todayIndex(user)
            mapOf("bind_zfb" to AnswerHomeRoutes.zfbBound(user), "signed_finish" to (user.dailyWithdrawn >= SIGN_IN_MONEY.size),
                "daily_gold" to SIGN_IN_MONEY.mapIndexed { i, money ->
                    mapOf("day" to i + 1, "money" to money, "type" to "zfb", "withdraw_id" to (i + 1).toString(),
                        "is_today" to (i == today), "is_signed" to if (i < user.dailyWithdrawn) 1 else 0, "is_verify_phone" to !user.phoneVerified,
                        "is_verify_captcha" to !user.captchaPassed, "captcha_id" to CAPTCHA_ID)
                })
        }
        route("answer/sign_in_withdraw") { call ->
            val user = call.user()
            if (user.dailyWithdrawDay == LocalDate.now().toString()) throw StubServer.ApiError(20101, "今日已提现，明天再来~")
            if (user.dailyWithdrawn >= SIGN_IN_MONEY.size) throw StubServer.ApiError(20102, "签到提现已全部完成")
            if (call.params.get("withdraw_id")?.asString != (user.dailyWithdrawn + 1).toString()) throw StubServer.ApiError(20103, "提现信息已失效，请刷新后再试")
            if (!AnswerHomeRoutes.zfbBound(user)) throw StubServer.ApiError(LoginRoutes.ERROR_BIND_ALIPAY, "请先绑定支付宝")
            if (!user.phoneVerified) throw StubServer.ApiError(LoginRoutes.ERROR_VERIFY_PHONE, "请先完成手机号验证")
            if (!user.captchaPassed) return@route emptyMap<String, Any>()
            val money = SIGN_IN_MONEY[user.dailyWithdrawn++]
            user.dailyWithdrawDay = LocalDate.now().toString()
            pay(user, money, "已到账")
            mapOf("money" to money)
        }
    }

    /** Today's day of the week: the next one, or the one taken today. */
    private fun todayIndex(user: StubServer.User) =
        if (user.dailyWithdrawDay == LocalDate.now().toString()) user.dailyWithdrawn - 1 else user.dailyWithdrawn

    /** Puts a payout of [money] yuan in the user's withdrawal history. */
    fun pay(user: StubServer.User, money: String, status: String) =
        MarketRoutes.recordWithdrawal(user, "%.2f".format(money.toDouble()), status)
}
