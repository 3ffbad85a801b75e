// Stand-in for the app's backend: the sign-in, binding and verification endpoints of stubs/server.
package server

import com.alipay.sdk.app.AuthTask
import com.netease.nis.captcha.Captcha
import com.netease.nis.quicklogin.QuickLogin
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The codes and tokens below are those the stand-ins in stubs/ issued (checked with their redeem), each once.
 * user/bind_wechat {code}: binds the WeChat account the auth code stands for;
 *   this is both the WeChat sign-in and the binding before a WeChat withdrawal.
 * user/bind_alipay {auth_code}: the same for Alipay; an Alipay account binds one user only.
 * phone/verify {token, access_token}: the one-click phone check.
 * sms/send {phone}: sends a 6-digit code (to the server's log: the SMS gateway is not rebuilt), one a minute.
 * sms/verify {phone, code}: checks it; a wrong code is refused, five wrong codes or 5 minutes void it.
 * captcha/verify {validate, captcha_id}: the captcha's validate token, for the captcha id answer/sign_in_withdraw hands out.
 * upgrade/withdraw {money, level, channel "zfb"|"wx"}: pays a level the user has reached its upgrade money once, to a
 *   bound account of that channel and after the phone check; answer/upgrade_withdraw {money}: the same
 *   for the current level, to Alipay (the answer home's withdraw choice).
 */
object LoginRoutes {
    /**
     * A withdrawal of the upgrade money pays at most upgrade_withdraw_max; answer/upgrade offers
     * upgrade_offer, under the 0.3 from which the app offers an unbound user no Alipay binding.
     */
    val defaults: Map<String, Any> = mapOf("upgrade_withdraw_max" to "0.3", "upgrade_offer" to "0.2")

    private val alipayOwners = HashMap<String, String>()

    fun reset() {
        alipayOwners.clear()
    }

    private fun StubServer.Call.string(name: String) = params.get(name)?.takeIf { !it.isJsonNull }?.asString.orEmpty()

    fun register(route: (String, (StubServer.Call) -> Any?) -> Unit) {
        route("user/bind_wechat") { call ->
            val user = call.user()
            user.wxOpenid = WXAPIFactory.redeem(call.string("code")) ?: throw StubServer.ApiError(12001, "微信授权失败，请重试")
            mapOf("openid" to user.wxOpenid, "nickname" to "微信用户", "headimgurl" to "")
        }
        route("user/bind_alipay") { call ->
            val user = call.user()
            val account = AuthTask.redeem(call.string("auth_code")) ?: throw StubServer.ApiError(12011, "支付宝授权失败，请重试")
            val owner = alipayOwners[account]
            if (owner != null && owner != user.uid) throw StubServer.ApiError(12012, "该支付宝已绑定其他账号")
            alipayOwners[account] = user.uid
            user.alipayAccount = account
            mapOf("bind_zfb" to true)
        }
        route("phone/verify") { call ->
            val user = call.user()
            if (!QuickLogin.redeem(call.string("token"), call.string("access_token"))) throw StubServer.ApiError(12021, "本机号码校验失败")
            user.phoneVerified = true
            mapOf("verified" to true)
        }
        route("sms/send") { call ->
            val user = call.user()
            val phone = call.string("phone")
            if (!Regex("1\\d{10}").matches(phone)) throw StubServer.ApiError(12031, "请输入正确的手机号")
            val now = System.currentTimeMillis()
            if (now - user.smsSentAt < 60_000) throw StubServer.ApiError(12032, "验证码发送太频繁，请稍后再试")
            user.smsCode = (100000 + java.util.Random().nextInt(900000)).toString()
            user.smsPhone = phone
            user.smsSentAt = now
            user.smsWrong = 0
            println("[stub sms] to $phone: ${user.smsCode}")
            null
        }
        route("sms/verify") { call ->
            val user = call.user()
            val phone = call.string("phone")
            if (user.smsCode == null || user.smsPhone != phone) throw StubServer.ApiError(12033, "请先获取验证码")
            if (System.currentTimeMillis() - user.smsSentAt > 300_000) {
                user.smsCode = null
                throw StubServer.ApiError(12034, "验证码已过期，请重新获取")
            }
            if (call.string("code") != user.smsCode) {
                if (++user.smsWrong >= 5) user.smsCode = null
                throw StubServer.ApiError(12035, "验证码错误")
            }
            user.smsCode = null
            user.phone = phone
            user.phoneVerified = true
            mapOf("verified" to true)
        }
        route("captcha/verify") { call ->
            val user = call.user()
            val id = call.string("captcha_id")
            if (id != AnswerWithdrawRoutes.CAPTCHA_ID || !Captcha.redeem(call.string("validate"), id)) throw StubServer.ApiError(12041, "验证失败，请重试")
            user.captchaPassed = true
            null
        }
        route("upgrade/withdraw") { call ->
            upgradeWithdraw(call.user(), call.string("money"), call.string("level").toIntOrNull() ?: 0, call.string("channel") != "wx")
        }
        // the answer home's withdraw choice: the current level's money, to Alipay
        route("answer/upgrade_withdraw") { call -> call.user().let { upgradeWithdraw(it, call.string("money"), it.level, true) } }
    }

    private fun upgradeWithdraw(user: StubServer.User, amount: String, level: Int, alipay: Boolean): Map<String, Any> {
        val money = amount.toBigDecimalOrNull()
        val max = StubServer.settings["upgrade_withdraw_max"].toString().toBigDecimal()
        if (money == null || money.signum() <= 0 || money > max) throw StubServer.ApiError(12051, "提现金额有误")
        if (level > maxOf(user.level, AnswerRoutes.reached(user))) throw StubServer.ApiError(12056, "该等级尚未达到")
        if (level in user.upgradeWithdrawn) throw StubServer.ApiError(12052, "该等级奖励已提现")
        if (alipay && user.alipayAccount == null) throw StubServer.ApiError(ERROR_BIND_ALIPAY, "请先绑定支付宝")
        if (!alipay && user.wxOpenid == null) throw StubServer.ApiError(ERROR_BIND_WECHAT, "请先绑定微信")
        if (!user.phoneVerified) throw StubServer.ApiError(ERROR_VERIFY_PHONE, "请先完成手机号验证")
        user.upgradeWithdrawn += level
        AnswerWithdrawRoutes.pay(user, money.toPlainString(), "预计1小时内到账")
        return mapOf("money" to money.toPlainString(), "txType" to if (alipay) 2 else 1, "withdraw_tips" to "预计1小时内到账")
    }

    const val ERROR_BIND_ALIPAY = 12053
    const val ERROR_BIND_WECHAT = 12054
    const val ERROR_VERIFY_PHONE = 12055
}
