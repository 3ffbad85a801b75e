package com.garrilix.answerqy.ui.activity

import android.os.CountDownTimer
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.binioter.guideview.ucb1
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answerqy.anim.AnimManager
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.ui.dialog.AliPayBindDialog
import com.garrilix.answerqy.ui.dialog.HomeRtaWithdrawDialog
import com.garrilix.answerqy.ui.dialog.NewerDoubleRedPocketDialog
import com.garrilix.answerqy.ui.dialog.NewerSignInDialog
import com.garrilix.answerqy.ui.dialog.ShowRedPackDialogFragment
import com.garrilix.answerqy.ui.dialog.UpgradeDialog
import com.garrilix.answerqy.ui.dialog.UserInfoDialog
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.JlApp
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.event.AdEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkCallback
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import unnamed.ActivityCallback
import unnamed.AdCallback
import unnamed.AdCallback2
import unnamed.AdRequest
import unnamed.Analytics
import unnamed.LogUtil
import unnamed.PrefStore
import unnamed.ScreenUtils

@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(), NetworkCallback,
    AdCallback, ActivityCallback {

    companion object {
        val TAG: String = AnswerHomeActivity::class.java.simpleName
    }

    private var moneyTreeEnabled = false
    private var cqpShown = false

    //存储首页bean
    private var homePageBean: AnswerHomeBean? = null
    private var bindPopup: BasePopupView? = null
    private var signInPopup: BasePopupView? = null
    private var dailyWithdrawPopup: BasePopupView? = null
    private var bubbleTimer: CountDownTimer? = null
    private var userInfoDialog: UserInfoDialog? = null
    private var countDownTimer: CountDownTimer? = null
    private var canShowRedPacket = false
    private var animManager: AnimManager? = null
    private var guideView: ucb1? = null
    private var bottomPopup: BasePopupView? = null
    private var retryCount = 0
    private var countDownTimer3: CountDownTimer? = null
    private var alipayPopup: BasePopupView? = null
    private var adPresenter: BestInterFullRewardAdPresenter? = null
    private var redPackDialog: ShowRedPackDialogFragment? = null
    private var guidePopup: BasePopupView? = null
    private var eggOffset = 0f
    private var animManager2: AnimManager? = null
    private var needsRefresh = false
    private var tipPopup: BasePopupView? = null
    private var rewardPopup: BasePopupView? = null
    @Autowired(name = "newer_red_pocket_did")
    @JvmField var newerRedPocketDid: String? = ""
    private var isAnswering = false
    private var counter = 0
    private var adShown = false
    /**
     * Clears the tip text before asking for a fresh home page.
     */
    private val mCountDownTask = Runnable {
        mDatabind.tipText.text = ""
        mViewModel.getAnswerHomePage()
    }

    private fun showUpgradeDialog() {
        val homePageBean = this.homePageBean
        // Nothing is shown until the home page bean and its profile have loaded.
        val profile = homePageBean?.userProfile ?: return
        Analytics.getInstance().onEvent(JlApp.pageTag, "home_upgradepop_view")

        val builder = newPopupBuilder()
        builder.ᦆ(ScreenUtils.getStatusBarHeight(this))

        // A missing user_level is shown as level 1.
        val dialog = UpgradeDialog(this, profile.user_level ?: 1) { type ->
            if (type == 1) {
                // 1: upgrade without ad, 2: full screen ad, 3: reward video
                val withdrawal = PrefStore.getInt("KEY_WITHDRAWAL_UPGRADE", 1)
                LogUtil.d("Test-", "AnswerHomeActivity withdrawalUpgrade=$withdrawal")
                // Values outside 1 to 3 do nothing after the dialog choice.
                when (withdrawal) {
                    1 -> {
                        LogUtil.d("Test-", "withdrawalUpgrade=不看广告升级")
                        mViewModel.reportUpgradeChoice("1", "1")
                    }
                    2 -> {
                        LogUtil.d("Test-", "withdrawalUpgrade=插全屏")
                        showFullScreenAd(AdEvent.WITHDRAW)
                    }
                    3 -> {
                        LogUtil.d("Test-", "withdrawalUpgrade=激励视频")
                        val param = RewardVideoParam()
                        param.taskId = ""
                        param.did = ""
                        param.position = AdEvent.WITHDRAW
                        param.type = 5000
                        showRewardAd(param)
                    }
                }
            } else {
                // Any value other than 2, including the default 1, reports the no-ad choice.
                val normal = PrefStore.getInt("KEY_NORMAL_UPGRADE", 1)
                LogUtil.d("Test-", "AnswerHomeActivity normalUpgrade=$normal")
                if (normal == 2) {
                    LogUtil.d("Test-", "normalUpgrade=插全屏")
                    showFullScreenAd(1102)
                } else {
                    LogUtil.d("Test-", "normalUpgrade=不看广告")
                    mViewModel.reportUpgradeChoice("0", "2")
                }
            }
        }

        builder.asCustom(dialog)
        dialog.ᖿ()
    }

    private fun showSignInDialog(data: SignInDataHomeBean) {
        Analytics.getInstance().onEvent(JlApp.pageTag, "home_signin_view")
        // Any previous sign-in popup is dismissed before the field is pointed at the new one, so
        // the old one does not stay open untracked.
        signInPopup?.takeIf { it.ᤄ() }?.ᡑ()

        val builder = newPopupBuilder()
        builder.ᦆ(ScreenUtils.getStatusBarHeight(this))

        val dialog = NewerSignInDialog(
            this, data,
            { gold ->
                setSignInPending(false)
                setDailyGold(gold)
                checkWithdrawCondition(gold)
            },
            { handleHomeFlow() }
        )

        builder.asCustom(dialog)
        signInPopup = dialog
        dialog.ᖿ()
    }

    private fun showNewerDoubleRedPocketDialog() {
        Analytics.getInstance().onEvent(JlApp.pageTag, "home_newhongbao2_view")
        // Dismisses any earlier tip popup before tipPopup is replaced below.
        tipPopup?.takeIf { it.ᤄ() }?.ᡑ()

        val builder = XPopup.Builder(this)
        builder.ݮ(false)
        builder.ދ(0)
        builder.ᚫ(false)
        builder.ᙷ(true)
        builder.ᤖ(false)
        builder.ݷ(false)

        val dialog = NewerDoubleRedPocketDialog(this) { confirmed ->
            if (confirmed) {
                onNewerRedPacketResult(false)
                var did = ""
                // The routed did takes priority over the one in redPocketLiveData; if neither is
                // set, an empty did is sent.
                if (!TextUtils.isEmpty(newerRedPocketDid)) {
                    did = newerRedPocketDid ?: ""
                } else {
                    val data = mViewModel.redPocketLiveData.value
                    if (data != null) {
                        did = data.did ?: ""
                    }
                }
                // Cleared after use so a later confirmation falls back to the live data did
                // instead of reusing the routed one.
                newerRedPocketDid = ""
                mViewModel.takeRedPocket(did)
            } else {
                handleHomeFlow()
            }
        }

        builder.asCustom(dialog)
        tipPopup = dialog
        dialog.ᖿ()
    }

    private fun cancelBubbleTimer() {
        bubbleTimer?.cancel()
        bubbleTimer = null
    }

    private fun setTipText(text: String) {
        mDatabind.tipText.text = text
        val withoutNewline = text.replace("\n", "")
        // Newlines are not counted, so "ab\ncd" has length 4 and gets the smaller 14sp size with
        // 0.75 line spacing; three or fewer characters get 16sp with 0.9.
        mDatabind.tipText.textSize = if (withoutNewline.length >= 4) 14f else 16f
        mDatabind.tipText.setLineSpacing(0f, if (withoutNewline.length >= 4) 0.75f else 0.9f)
    }

    private fun resumeAnimation() {
        // Skips resuming animations once the activity is destroyed.
        if (isDestroyed) {
            return
        }
        animManager?.resume()
    }

    private fun showWithdrawDialog(money: Float) {
        val builder = XPopup.Builder(this)
        builder.ᚫ(false)
        builder.ᤖ(false)

        val dialog = AliPayBindDialog(this, money, false) { type ->
            when (type) {
                1 -> {
                    val helper = txUpgradeHelper
                    helper?.showUpgrade()
                }
                2 -> {
                    mViewModel.withdrawMoney(money, "")
                }
            }
        }

        builder.asCustom(dialog)
        dialog.ᖿ()
    }

    private fun showAlipayMoneyDialog() {
        HomeRtaWithdrawDialog.show(
            this,
            { homePageBean },
            { homePageBean?.bind_zfb = true },
            {}
        )
    }

    private fun showRewardAd(param: RewardVideoParam) {
        // The presenter is created on first use and then reused for later ads.
        if (adPresenter == null) {
            adPresenter = BestInterFullRewardAdPresenter.getInstance(this)
        }

        val builder = AdRequest(this, param.type)
        builder.setParams(param.position, param.taskId, param.did)
        builder.setListener(null)
        adPresenter?.show(this, builder.build(), AdCallback2(builder))
    }

    private fun claimMoneyTree() {
        val moneyTree = homePageBean?.moneyTree
        // A null moneyTree fails this check (null is not 0) and then counts as zero uses left, so
        // it shows the used-up toast.
        if (moneyTree?.unlock == 0) {
            ToastHelper.show("答题升级解锁摇钱树可领取现金~")
            return
        }

        val num = moneyTree?.num ?: 0
        if (num < 1) {
            ToastHelper.show("今日摇钱树次数已用完，请明日再来~")
            return
        }

        // A non-null bubbleTimer means the wait is still running; cancelBubbleTimer sets it back
        // to null so this check passes again.
        if (bubbleTimer != null) {
            ToastHelper.show("还不能领取，稍等一下~")
            return
        }

        // Only shows the reward video when a money tree entry exists; its task id links the reward
        // to that tree.
        if (moneyTree != null) {
            val param = RewardVideoParam()
            param.taskId = moneyTree.taskid ?: ""
            param.did = ""
            param.position = AdEvent.MONEY_TREE
            param.type = 12000
            showRewardAd(param)
        }
    }
}
