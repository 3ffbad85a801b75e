/*
 * Holds the answer home screen's server calls and their results. Every request method posts a path
 * and its parameters through the private request helper to NetRequest. The success or error lambda
 * of its RequestCallback then writes the answer into one LiveData. Private MutableLiveData fields
 * reach the screen read-only through the getter functions, while the public fields are written and
 * read by the dialogs directly. A successful life claim, withdrawal or task reward also calls
 * refreshHome, so the home data reloads after the change. Many public names are aliases that run
 * the very same request.
 */
package com.garrilix.answerqy.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.AnswerNewQYResultBean
import com.garrilix.common.bean.ExitAppBean
import com.garrilix.common.bean.LiveBean
import com.garrilix.common.bean.NewGameTaskBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.SetupBean
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.bean.SignInResultBean
import com.garrilix.common.bean.TakeDoubleRedBean
import com.garrilix.common.bean.TakeEnergyBean
import com.garrilix.common.bean.TakeRedPocketBean
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.helper.txauth.TxUpgradeHelper
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.NetRequest
import com.garrilix.common.network.RequestCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The answer home screen's data (AnswerHomeActivity and its dialogs): each request goes to the
 * server through NetRequest and its answer is posted to the LiveData the screen observes.
 */
class AnswerHomeViewModel : BaseViewModel() {

    /** The last home page answer. */
    val homeLiveData = MutableLiveData<ApiResponse<AnswerHomeBean?>>()
    /**
     * Public and mutable; the signInData property below and the signInData() function both hand
     * out this same object typed as LiveData.
     */
    val signInLiveData = MutableLiveData<SignInDataHomeBean?>()
    val signInData: LiveData<SignInDataHomeBean?> get() = signInLiveData
    private val signInResult = MutableLiveData<SignInResultBean?>()
    /**
     * Set to true after a successful withdrawMoney or withdrawChallenge, and to false on their
     * failure, after the toast or the phone-check callback.
     */
    private val withdraw = MutableLiveData<Boolean>()
    /**
     * Holds "1" when the sign-up request succeeds and "0" when it fails; the response body itself
     * is never read.
     */
    private val signup = MutableLiveData<String?>()
    val resultData = MutableLiveData<AnswerNewQYResultBean?>()
    private val exitData = MutableLiveData<ExitAppBean?>()
    private val takeEnergy = MutableLiveData<TakeEnergyBean?>()
    private val doubleRed = MutableLiveData<TakeDoubleRedBean?>()
    val redPocketLiveData = MutableLiveData<TakeRedPocketBean?>()
    private val treeRed = MutableLiveData<RedPackageBean?>()
    private val shakeRed = MutableLiveData<RedPackageBean?>()
    /**
     * Never set to null: a failed RTA check posts a freshly built default RtaIsTargetBean instead.
     */
    private val rta = MutableLiveData<RtaIsTargetBean>()
    private val firstLoad = MutableLiveData<Boolean>()
    private val upgrade = MutableLiveData<UserUpgradeBean>()
    private val phoneVerify = MutableLiveData<Boolean>()
    /**
     * Written only by onPhoneBound, always with true.
     */
    private val bindPhone = MutableLiveData<Boolean>()
    private val yiDunVerify = MutableLiveData<YiDunVerifyBean?>()
    /**
     * Filled either from verifyCaptcha's server message or from onVerifyFailed's fixed text, so
     * one observer covers both failures.
     */
    private val yiDunError = MutableLiveData<YiDunVerifyErrorBean?>()

    // The dialogs' data (UserEnergyDialog, LifeOverDialog, GameTaskDialog, NewSetupDialog).
    val takeEnergyResult = MutableLiveData<ApiResponse<TakeEnergyBean>>()
    val liveBean = MutableLiveData<LiveBean?>()
    val energyLiveData = MutableLiveData<LiveBean>()
    val taskListLiveData = MutableLiveData<ApiResponse<NewGameTaskBean>>()
    /**
     * refreshTasks empties this map before it loads type "1" again, so no list from before a
     * refresh survives it.
     */
    val taskCache = HashMap<Int?, List<NewGameTaskBean.TaskItemBean>?>()
    val newFlags = HashMap<Int, Int?>()
    val rewardLiveData = MutableLiveData<RedPackageBean?>()
    val setupData = MutableLiveData<ApiResponse<SetupBean>>()

    /**
     * These functions return the same objects as the fields, typed as LiveData so callers can
     * observe but not post.
     */
    fun homeResult(): LiveData<ApiResponse<AnswerHomeBean?>> = homeLiveData
    fun signInData(): LiveData<SignInDataHomeBean?> = signInLiveData
    fun signInResultLive(): LiveData<SignInResultBean?> = signInResult
    fun withdrawResult(): LiveData<Boolean> = withdraw
    fun signupResult(): LiveData<String?> = signup
    fun newerQyResult(): LiveData<AnswerNewQYResultBean?> = resultData
    fun exitAppResult(): LiveData<ExitAppBean?> = exitData
    fun takeEnergyResult(): LiveData<TakeEnergyBean?> = takeEnergy
    fun redPocketResult(): LiveData<TakeRedPocketBean?> = redPocketLiveData
    fun doubleRedResult(): LiveData<TakeDoubleRedBean?> = doubleRed
    fun redPacketTreeResult(): LiveData<RedPackageBean?> = treeRed
    fun redPacketShakeResult(): LiveData<RedPackageBean?> = shakeRed
    fun rtaResult(): LiveData<RtaIsTargetBean> = rta
    fun firstLoadResult(): LiveData<Boolean> = firstLoad
    fun userUpgradeResult(): LiveData<UserUpgradeBean> = upgrade
    fun phoneVerifyResult(): LiveData<Boolean> = phoneVerify
    fun bindPhoneResult(): LiveData<Boolean> = bindPhone
    fun yiDunVerifyResult(): LiveData<YiDunVerifyBean?> = yiDunVerify
    fun yiDunErrorResult(): LiveData<YiDunVerifyErrorBean?> = yiDunError

    /** Home page data: lives, money, level, entries and their counters. */
    fun refreshHome() = request("answer/home", null, AnswerHomeBean::class.java, { homeLiveData.value = ApiResponse.success(it) },
        { code, msg -> homeLiveData.value = ApiResponse.error(code, msg) })

    /**
     * loadHome and getAnswerHomePage only alias refreshHome: success posts ApiResponse.success
     * with the bean, and failure posts ApiResponse.error with the server code and message.
     */
    fun loadHome() = refreshHome()
    fun getAnswerHomePage() = refreshHome()

    /** The daily sign-in withdraw data. */
    fun requestDailyWithdraw() = request("answer/sign_in_data", null, SignInDataHomeBean::class.java, { signInLiveData.value = it }, { _, msg -> toast(msg) })
    /**
     * Despite its name, this loads the sign-in withdraw data, not the home page; a failure only
     * toasts and leaves signInLiveData at its last value.
     */
    fun requestHomeData() = requestDailyWithdraw()

    /**
     * The five arguments go out under the server's keys, withdrawId as withdraw_id and adFlag as
     * ad. On failure the toast is followed by null, so an observer hears of the failure too.
     */
    fun requestWithdraw(type: String, money: String, withdrawId: String, source: String, adFlag: String) =
        request("answer/sign_in_withdraw", mapOf("type" to type, "money" to money, "withdraw_id" to withdrawId, "source" to source, "ad" to adFlag),
            SignInResultBean::class.java, { signInResult.value = it }, { _, msg -> toast(msg); signInResult.value = null })

    /**
     * Success posts the bean to yiDunVerify. Failure wraps the server message in a new
     * YiDunVerifyErrorBean on yiDunError, the same LiveData that onVerifyFailed uses.
     */
    fun verifyCaptcha(validate: String, captchaId: String) = request("captcha/verify", mapOf("validate" to validate, "captcha_id" to captchaId),
        YiDunVerifyBean::class.java, { yiDunVerify.value = it }, { _, msg -> yiDunError.value = YiDunVerifyErrorBean().apply { captchaVerifyOutText = msg } })

    /** The phone passed the SMS check the challenge withdraw asked for. */
    fun onPhoneBound() {
        bindPhone.value = true
    }

    /**
     * Posts a fixed message locally, with no request, for a check that failed before reaching the
     * server.
     */
    fun onVerifyFailed() {
        yiDunError.value = YiDunVerifyErrorBean().apply { captchaVerifyOutText = "验证失败，请重试" }
    }

    /** Signs up for the thousand-question challenge. */
    fun requestSignup() = request("answer/signup", null, Any::class.java, { signup.value = "1" }, { _, msg -> toast(msg); signup.value = "0" })
    /**
     * enrollBmCg, requestActivityRules and retry all send the same answer/signup request; the body
     * is parsed as Any and ignored.
     */
    fun enrollBmCg() = requestSignup()
    fun requestActivityRules() = requestSignup()
    fun retry() = requestSignup()

    /** The challenge's result. */
    fun requestCgInfo() = request("answer/cg_info", null, AnswerNewQYResultBean::class.java, { resultData.value = it }, { _, msg -> toast(msg) })
    /**
     * Alias of requestCgInfo; a failure only toasts, and resultData keeps its last value.
     */
    fun onThirdAnswerResult() = requestCgInfo()

    /** Out of lives: what the server offers to get energy back. */
    fun requestLifeRefill() = request("answer/take_energy", null, TakeEnergyBean::class.java, { takeEnergy.value = it }, { _, msg -> toast(msg) })
    /**
     * Alias of requestLifeRefill; it posts the bare bean to the private takeEnergy, not to
     * takeEnergyResult.
     */
    fun requestEnergy() = requestLifeRefill()

    /**
     * Same answer/take_energy path as requestLifeRefill, but the result goes to the public
     * takeEnergyResult wrapped in ApiResponse, so the dialog also gets the error code. The two
     * LiveData are filled independently.
     */
    fun fetchEnergy() = request("answer/take_energy", null, TakeEnergyBean::class.java, { takeEnergyResult.value = ApiResponse.success(it) },
        { code, msg -> takeEnergyResult.value = ApiResponse.error(code, msg) })

    /** Claims lives (free or after a video); the new lives go to liveBean and energyLiveData. */
    fun manualGetLife() = request("answer/get_life", null, LiveBean::class.java, { liveBean.value = it; energyLiveData.value = it; refreshHome() }, { _, msg -> toast(msg) })
    /**
     * Alias of manualGetLife, so it claims lives rather than just reading them. On success the
     * same LiveBean goes to both liveBean and energyLiveData, and then the home page reloads.
     */
    fun refreshEnergy() = manualGetLife()

    /**
     * On failure the toast is followed by null on redPocketLiveData, so the observer can close
     * what waited for the packet.
     */
    fun loadNewerRedPacket() = request("answer/newer_red", null, TakeRedPocketBean::class.java, { redPocketLiveData.value = it }, { _, msg -> toast(msg); redPocketLiveData.value = null })
    /**
     * Sends did as the only parameter; failure toasts and then posts null to doubleRed.
     */
    fun takeRedPocket(did: String) = request("answer/newer_double_red", mapOf("did" to did), TakeDoubleRedBean::class.java, { doubleRed.value = it },
        { _, msg -> toast(msg); doubleRed.value = null })

    /** The back press: whether the server wants the retain dialog shown. */
    fun exitApp() = request("answer/exit", null, ExitAppBean::class.java, { exitData.value = it }, { _, _ -> exitData.value = null })

    /**
     * A failure shows no toast and posts a default RtaIsTargetBean, so the observer always
     * receives a non-null bean.
     */
    fun requestRtaStatus() = request("rta/check", null, RtaIsTargetBean::class.java, { rta.value = it }, { _, _ -> rta.value = RtaIsTargetBean() })
    /**
     * queryRtaStatus and refresh both run the RTA check; refresh does not reload the home page.
     */
    fun queryRtaStatus() = requestRtaStatus()
    fun refresh() = requestRtaStatus()

    /**
     * A failure only toasts, and upgrade keeps its previous value, so observers hear nothing new.
     */
    fun requestUpgrade(type: String, source: String) = request("answer/upgrade", mapOf("type" to type, "source" to source), UserUpgradeBean::class.java,
        { upgrade.value = it }, { _, msg -> toast(msg) })
    /**
     * These four aliases all send answer/upgrade with the same type and source, differing only in
     * name.
     */
    fun reportUpgradeChoice(type: String, source: String) = requestUpgrade(type, source)
    fun reportAdShow(type: String, source: String) = requestUpgrade(type, source)
    fun reportTaskContinue(type: String, source: String) = requestUpgrade(type, source)
    fun updateState(type: String, source: String) = requestUpgrade(type, source)

    /** [onPhoneCheck] runs, in place of the refusal's toast, when the server asks for the phone check first. */
    fun withdrawMoney(money: Float, code: String, onPhoneCheck: () -> Unit) = request("answer/upgrade_withdraw", mapOf("money" to money, "code" to code),
        Any::class.java, { withdraw.value = true; refreshHome() },
        { error, msg -> if (error == TxUpgradeHelper.ERROR_VERIFY_PHONE) onPhoneCheck() else toast(msg); withdraw.value = false })

    /** Pays out the finished challenge by the chosen way ("1" Alipay, "2" WeChat). */
    fun withdrawChallenge(way: String) = request("answer/cg_withdraw", mapOf("way" to way), Any::class.java,
        { withdraw.value = true; refreshHome() }, { _, msg -> toast(msg); withdraw.value = false })

    /**
     * The tab type goes as the type parameter, and the result or error is wrapped in ApiResponse
     * on taskListLiveData.
     */
    fun loadTasks(type: String) = request("answer/tasks", mapOf("type" to type), NewGameTaskBean::class.java, { taskListLiveData.value = ApiResponse.success(it) },
        { code, msg -> taskListLiveData.value = ApiResponse.error(code, msg) })
    /**
     * Clears the cache first, so lists from earlier loads cannot be shown next to the fresh type
     * "1" list.
     */
    fun refreshTasks() {
        taskCache.clear()
        loadTasks("1")
    }
    /**
     * On success the reward goes to rewardLiveData and the home page reloads its counters; failure
     * only toasts.
     */
    fun takeReward(id: String) = request("answer/task_reward", mapOf("id" to id), RedPackageBean::class.java, { rewardLiveData.value = it; refreshHome() }, { _, msg -> toast(msg) })
    /**
     * Alias of takeReward; the task id is sent as id.
     */
    fun completeTask(taskId: String) = takeReward(taskId)
    /**
     * A type of exactly "12000" routes the reward to treeRed, and every other type routes it to
     * shakeRed. The error lambda names its message m because msg is already this function's
     * parameter.
     */
    fun submitReward(type: String, msg: String) = request("answer/reward", mapOf("type" to type, "msg" to msg), RedPackageBean::class.java,
        { if (type == "12000") treeRed.value = it else shakeRed.value = it }, { _, m -> toast(m) })

    /**
     * Wraps the setup answer or its error code and message in ApiResponse on setupData.
     */
    fun loadSetup() = request("answer/setup", null, SetupBean::class.java, { setupData.value = ApiResponse.success(it) },
        { code, msg -> setupData.value = ApiResponse.error(code, msg) })

    /**
     * Every request in this class passes through here. The response is parsed as type and handed
     * to onSuccess, or its code and message go to onError, and both lambdas post to LiveData.
     */
    private fun <T> request(path: String, params: Map<String, Any?>?, type: Class<T>, onSuccess: (T) -> Unit, onError: (Int, String) -> Unit) =
        NetRequest.with(null).post(path, params, type, RequestCallback(onSuccess, onError))

    /**
     * An empty message is skipped, so failures without text stay silent.
     */
    private fun toast(msg: String) {
        if (msg.isNotEmpty()) ToastHelper.showToast(msg)
    }
}
