package com.garrilix.answerqy.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answerqy.anim.AnimManager
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.event.AdEvent
import com.garrilix.common.event.RefreshAnswerHomeEvent
import com.garrilix.common.event.ReminderEvent
import com.garrilix.common.event.TaskContinueEvent
import com.garrilix.common.event.TaskDoneEvent
import com.garrilix.common.event.UserVerityEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.helper.txauth.TxUpgradeHelper
import com.garrilix.common.app.JlApp
import com.garrilix.common.network.NetworkCallback
import com.lxj.xpopup.core.BasePopupView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityCallback
import unnamed.Analytics
import unnamed.ActionTracker
import unnamed.AdCallback
import unnamed.AppConfig
import unnamed.CalendarReminderManager
import unnamed.CalendarUtils
import unnamed.LevelBadges
import unnamed.LogUtil
import unnamed.PermissionGuide
import unnamed.PrefStore
import unnamed.ToastUtil
import unnamed.PhoneStateHelper
import unnamed.AppManager
import unnamed.AppInitializer
import java.util.ArrayList

@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(),
    NetworkCallback, AdCallback, ActivityCallback {

    private var isShowAd = false
    private var homeBean: AnswerHomeBean? = null
    private var popupView: BasePopupView? = null
    private var alertIsShow = false
    private var isShowEgg = false
    private var isRoleUped = false
    private var isShowNewerRedPock = false
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var isFirstCome = false
    private var isBindUpdated = false
    private var homeState = 0
    private var isExitShow = false
    private var dailyGold: SignInDataHomeBean.DailyGold? = null
    private var cqpShow = false
    private var interFullPresenter: InterFullSinglePresenter? = null
    private var txUpgradeHelper: TxUpgradeHelper? = null
    private var animManager: AnimManager? = null

    @Autowired(name = "newer_red_pocket_money")
    @JvmField
    var newerRedPocketMoney: String = ""

    @Autowired(name = "newer_red_pocket_did")
    @JvmField
    var newerRedPocketDid: String = ""

    private var needForceRequestUserInfo = false
    private var counter = 0

    companion object {
        val TAG: String = "Tag:AnswerHomeActivity"
    }

    enum class MoneySource {
        UNKNOWN,
        NEWER_RED,
        NEWER_DOUBLE_RED,
        CRUSH_EGG
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        try {
            // A registration failure is only logged, so creation still continues.
            AppManager.getInstance().register(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        needForceRequestUserInfo = true

        alertIsShow = false
        isExitShow = false
        isShowAd = false
        isBindUpdated = false
        isShowNewerRedPock = false
        isFirstCome = false
        initShareHelper()

        // AndroidX requires this launcher to be registered before the activity reaches STARTED, so
        // it stays in onCreate. The callback ignores the grant map and only refreshes
        // txUpgradeHelper.
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result: Map<String, Boolean> ->
                txUpgradeHelper?.refresh()
            }
        AppInitializer.init()
    }

    override fun onDestroy() {
        cancelRedPocketTimer()
        // The isRegistered guard keeps destroy working when this activity never registered with
        // EventBus.
        if (EventBus.getDefault().isRegistered(this))EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyRefreshAnswerHomeEvent(event: RefreshAnswerHomeEvent?) {
        if (!isDestroyed) {
            // Comparing with true treats a null value the same as false.
            if (event != null && event.value == true) {
                // The bind flags are cleared before the refresh so the stale bound state does not
                // linger until the server replies.
                homeBean?.bind_zfb = false
                homeBean?.bind_wx = false
                updateUserAvatar()
                refreshHomeData()
            }
        }
    }


    override fun onPause() {
        cqpShow = false
        super.onPause()
    }

    @SuppressLint("CheckResult")
    override fun onRequestPermissionsResult(i: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(i, permissions, grantResults)
        // 39321 is also the request code passed to requestCalendarPermission below, so a repeated
        // calendar request comes back through this same branch.
        if (i == 39321) {
            // 0 is PackageManager.PERMISSION_GRANTED, and only the first result is checked.
            if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                // The permission check runs on the io scheduler. It emits true after issuing a new
                // calendar request and false when the permission is already held. The subscriber
                // shows PermissionGuide only for false.
                Observable.create<Boolean> {
                    if (!CalendarUtils.hasPermission(this@AnswerHomeActivity)) {
                        CalendarReminderManager().requestCalendarPermission(
                            39321, this@AnswerHomeActivity, true
                        )
                        it.onNext(true)
                    } else {
                        it.onNext(false)
                    }
                }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (!it) {
                            PermissionGuide.show(this)
                        }
                    }
            } else {
                // On denial the stored reminder preference is switched off before the guide is
                // shown.
                PrefStore.putBoolean("添加提醒", false)
                PermissionGuide.show(this)
            }
        } else if (i == 1000) {
            PhoneStateHelper.getInstance().onPhoneStateGranted(this)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Tracking resumes only after home data has been loaded at least once.
        if (homeBean != null) {
            ActionTracker.resume()
        }
    }

    override fun onResume() {
        // This flag is true between onResume and onPause.
        cqpShow = true
        super.onResume()
        // The role-up refresh runs once per return to the screen, because the flag is cleared
        // afterwards.
        if (isRoleUped) {
            refreshHomeData()
            // The RTA status is queried only when the tx RTA flag is off and the Alipay RTA switch
            // is on. counter is set to 2 before the query starts.
            if (!AppConfig.mAppConfigBean.isRta_is_tx() && AppConfig.mAppConfigBean.isZfb_rta_switch()) {
                counter = 2
                getMViewModel().queryRtaStatus()
            }
            isRoleUped = false
        }
        Analytics.getInstance().track(JlApp.appId, "home_view");


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCalendarRemindEvent(event: ReminderEvent?) {
        if (isDestroyed) {
            return
        }
        // isShowEgg is cleared first, so a repeated success event cannot run handleHomeFlow twice.
        if (event != null && event.isSuccess && isShowEgg) {
            isShowEgg = false
            ToastHelper.show("已成功添加至日历")
            handleHomeFlow()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskContinueEvent(event: TaskContinueEvent?) {
        if (isFinishingOrDestroyed()) {
            return
        }
        // Only type 5000 events that come from a reward video are reported.
        if (event != null && event.type == 5000 && event.taskType == AdEvent.REWARD_VIDEO) {
            LogUtil.d("Test-", "onTaskContinueEvent=激励视频回调")
            getMViewModel().reportTaskContinue("1", "1")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskDoneEvent(event: TaskDoneEvent?) {
        if (isFinishingOrDestroyed()) {
            return
        }
        if (event != null) {
            if (event.taskType == AdEvent.TASK_COMPLETE) {
                getMViewModel().completeTask(event.taskId)
            } else if (event.taskType == AdEvent.TASK_REFRESH) {
                getMViewModel().refreshTasks()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(ud: UserVerityEvent?) {
        if (isDestroyed) {
            return
        }
        if (ud != null) {
            if (ud.type == AdEvent.REWARD_VIDEO) {
                txUpgradeHelper?.onVerified()
            } else {
                // Every non-reward verify event marks the phone as unverified. dailyGold may still
                // be null here.
                dailyGold?.is_verify_phone = false
                updateDailyGold(dailyGold)
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun requestPhoneStatePermission() {
        val permissionsToRequest = ArrayList<String>()
        if (androidx.core.content.ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionsToRequest.add(Manifest.permission.READ_PHONE_STATE)
        }
        // An empty list means the permission is already held, so no system dialog is shown.
        if (permissionsToRequest.isEmpty()) {
            PhoneStateHelper.getInstance().onPhoneStateGranted(this)
        } else {
            requestPermissions(
                permissionsToRequest.toTypedArray(), 1000
            )
        }
    }

    override fun onNetworkStart() {
        refreshHomeData()
    }

    override fun onAlipayBindFailed(msg: String?) {
        if (isDestroyed) {
            return
        }
        handleHomeFlow()
        ToastHelper.show("绑定支付宝失败")
    }

    override fun onAdShow(adsId: String?, type: String?) {
        if (isDestroyed) {
            return
        }
        goMessageAuth()
    }


    override fun onAlipayBindSuccess() {
        if (isDestroyed) {
            return
        }
        Analytics.getInstance().track(JlApp.appId, "signpopup-alipay-success");
        ToastHelper.show("绑定支付宝成功")
        // The Alipay bind flag is mirrored into the live data, homeBean and the app config so all
        // three agree.
        mViewModel.signInLiveData.value?.bind_zfb = true
        homeBean?.let {
            it.bind_zfb = true
        }
        AppConfig.mAppConfigBean?.setIs_show_zfb_sign_in(false)
        updateDailyGold(dailyGold)
    }

    override fun onRewardResult(type: String?, msg: String?) {
        if (isDestroyed) {
            return
        }
        // A null type or msg is sent as an empty string.
        getMViewModel().submitReward(type ?: "", msg ?: "")
    }

    fun showRoleUpSuccess(upgrade: UserUpgradeBean?) {
        if (isDestroyed) {
            return
        }
        ToastUtil.showToast("恭喜升级成功")
        refreshHomeData()

        upgrade?.let { up ->
            val level = up.user_level
            Log.d("升级111", up.is_up_level.toString())
            // INVISIBLE keeps the upgrade group's layout space when is_up_level is not 1.
            mDatabind.includeHomeBottomBar.gpUpgrade.visibility = if (up.is_up_level == 1) View.VISIBLE else View.INVISIBLE
            // Level 1 gets no animation, no badge update and no stored level.
            if (level > 1) {
                startRoleUpAnim()
                lifecycleScope.launch {
                    delay(200)
                    // The activity may have started finishing during the 200 ms delay, so it is
                    // checked again before the views are touched.
                    if (isFinishingOrDestroyed()) return@launch
                    // Fall back to the bundled level badge when the server sends no icon or text
                    if (up.img.renwu_icon.isNullOrEmpty() || up.img.lv_text.isNullOrEmpty()) {
                        val levelInfo = LevelBadges.getLevelInfo(up.user_level)
                        mDatabind.ivRoleIcon.setImageResource(levelInfo.iconRes)
                        showRedPackMessage(levelInfo.title)
                    } else {
                        Glide.with(this@AnswerHomeActivity).load(up.img.renwu_icon)
                            .into(mDatabind.ivRoleIcon)
                        showRedPackMessage(up.img.lv_text ?: "")
                    }
                    // The level is stored only after the badge has been shown.
                    PrefStore.putInt("KEY_USER_LEVER", level)
                }
            }
        }
    }

}
