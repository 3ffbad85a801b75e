/*
 * Request models, each wrapping one NetRequest call. net() adapts the caller's
 * unnamed.RequestCallback to the network library's callback: a success is passed on with a code of
 * 0, and an error is passed as message then code, the reverse of the order the library gives them.
 * Each model holds its callback for its whole life, so every call on one instance reports to the
 * same receiver.
 */
package com.quateto.shenguanji.model

import com.garrilix.common.bean.AnswerPageBean
import com.garrilix.common.bean.AnswerResultBean
import com.garrilix.common.bean.GuideBean
import com.garrilix.common.bean.LiveBean
import com.garrilix.common.bean.LiveInfoBean
import com.garrilix.common.bean.RedListBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.bean.UserWithdrawResultBean
import com.garrilix.common.bean.WinningProbabilityBean
import com.garrilix.common.network.NetRequest
import unnamed.PrefStore
import unnamed.RequestCallback
import com.garrilix.common.network.RequestCallback as NetCallback

/*
 * The request models of the answer page (built by unnamed.AnswerPresenter): each sends one request
 * through NetRequest, which signs it with the user's id and token, and hands the answer to its
 * callback. The token argument the presenter passes is that same token.
 */

private fun <T> RequestCallback<T>.net() = NetCallback<T>({ onSuccess(it, 0) }, { code, message -> onError(message, code) })

class AnswerPageModel(private val callback: RequestCallback<AnswerPageBean>) {
    fun load(token: String?) = NetRequest.with(this).answerPage(callback.net())
}

class AnswerSubmitModel(private val callback: RequestCallback<AnswerResultBean>) {
    /**
     * The answer text and start time are passed through unchanged, and the result arrives with
     * code 0.
     */
    fun submit(token: String?, text: String?, startTime: String?) = NetRequest.with(this).submitAnswer(text, startTime, callback.net())
}

class GuideModel(private val callback: RequestCallback<GuideBean>) {
    fun load(token: String?, type: String?, scene: String?) = NetRequest.with(this).answerGuide(type, scene, callback.net())
}

/** Sends the speech switch (KEY_OPEN_ANSWER_SPEAK); only a failure reaches the callback. */
class SpeakModel(private val callback: RequestCallback<*>) {
    /**
     * The switch is read from PrefStore on every call, with false when nothing is stored, so it
     * sends the current stored value.
     */
    fun update(token: String?) = NetRequest.with(this).answerSpeak(PrefStore.getBoolean("KEY_OPEN_ANSWER_SPEAK", false),
        NetCallback({}, { code, message -> callback.onError(message, code) }))
}

class RedListModel(private val callback: RequestCallback<RedListBean>) {
    fun load(token: String?) = NetRequest.with(this).answerRedList(callback.net())
}

class LiveInfoModel(private val callback: RequestCallback<LiveInfoBean>) {
    /**
     * The only model here whose load takes no token.
     */
    fun load() = NetRequest.with(this).liveInfo(callback.net())
}

class LiveModel(private val callback: RequestCallback<LiveBean>) {
    fun load(token: String?) = NetRequest.with(this).addLive(callback.net())
}

class RedPackageModel(private val callback: RequestCallback<RedPackageBean>) {
    /**
     * Random pack request for the given id. PassRedModel and OpenRedModel below also return a
     * RedPackageBean, each through its own request with the id.
     */
    fun load(token: String?, id: String?) = NetRequest.with(this).randomRedPackage(id, callback.net())
}

class PassRedModel(private val callback: RequestCallback<RedPackageBean>) {
    fun load(token: String?, id: String?) = NetRequest.with(this).passRed(id, callback.net())
}

class OpenRedModel(private val callback: RequestCallback<RedPackageBean>) {
    fun load(token: String?, id: String?) = NetRequest.with(this).openAnswerRed(id, callback.net())
}

class WinningProbabilityModel(private val callback: RequestCallback<WinningProbabilityBean>) {
    fun load(token: String?) = NetRequest.with(this).winningProbability(callback.net())
}

class UserUpgradeModel(private val callback: RequestCallback<UserUpgradeBean>) {
    /**
     * Takes a user id and a type rather than a token; both are passed to the request.
     */
    fun load(userId: String?, type: String?) = NetRequest.with(this).userUpgrade(userId, type, callback.net())
}

class AdModel(private val callback: RequestCallback<Any>) {
    /**
     * Typed Any, so the success value is passed on without being read here.
     */
    fun load(type: String?, key: String?) = NetRequest.with(this).reportAd(type, key, callback.net())
}

class TakeMoneyModel(private val callback: RequestCallback<UserWithdrawResultBean>) {
    /**
     * The money and account strings are sent as given.
     */
    fun load(token: String?, money: String?, account: String?) = NetRequest.with(this).takeMoney(money, account, callback.net())
}
