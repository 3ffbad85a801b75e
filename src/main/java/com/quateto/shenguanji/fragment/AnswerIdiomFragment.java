/*
 * Runs the idiom answering screen. An AnswerPresenter built in onCreateView supplies the answer
 * and result views, and calls back through AnswerDialogListener to have this fragment show
 * red-pack, life, level, withdrawal and guide dialogs. Ad outcomes come back through AdListener
 * callbacks or as EventBus events, and the position each one carries routes it to the flow that is
 * waiting. Presenter flags (isShowTxDialog, isShowLevelDialog, isAnswerDone) and PrefStore keys
 * decide which dialog or interstitial comes next. Withdrawal upgrades go through a
 * TxDTUpgradeHelper, whose numbered callback codes drive the permission requests, verification,
 * bind dialogs and success dialogs.
 */
package com.quateto.shenguanji.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.quateto.base.BaseFragment;
import com.quateto.market.fragment.IdiomGuideDialogFragment;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.activity.LotteryActivity;
import com.quateto.shenguanji.dialog.OpenLevelDialogFragment;
import com.quateto.shenguanji.dialog.RandomRedPackDialogFragment;
import com.quateto.shenguanji.dialog.ShowRedPackDialogFragment;
import com.quateto.shenguanji.dialog.TxTaskDialogFragment;
import com.quateto.shenguanji.dialog.WithdrawalResultDialogFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.answerqy.ui.dialog.AddLifeDialogFragment;
import com.garrilix.answerqy.ui.dialog.AliPayBindDialog;
import com.garrilix.answerqy.ui.dialog.TakeMoneySuccessDialog;
import com.garrilix.answerqy.ui.dialog.WithdrawSuccessDialog;
import com.garrilix.common.app.JlApp;
import com.garrilix.common.bean.LevelBean;
import com.garrilix.common.bean.LiveBean;
import com.garrilix.common.bean.LiveInfoBean;
import com.garrilix.common.bean.RedPackageBean;
import com.garrilix.common.bean.UserUpgradeBean;
import com.garrilix.common.bean.UserWithdrawResultBean;
import com.garrilix.common.bean.WinningProbabilityBean;
import com.garrilix.common.event.AdEvent;
import com.garrilix.common.event.BindWxEvent;
import com.garrilix.common.event.ContinueEvent;
import com.garrilix.common.event.UserVerityEvent;
import com.garrilix.common.helper.txauth.MessageAuthActivity;
import com.garrilix.common.helper.txauth.TxDTUpgradeHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionTracker;
import unnamed.RewardVideoAdListener;
import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.AnswerConfig;
import unnamed.AnswerDialogListener;
import unnamed.AnswerPresenter;
import unnamed.Analytics;
import unnamed.DelayedTask;
import unnamed.DismissCallback;
import kotlin.jvm.functions.Function1;
import unnamed.LogUtil;
import unnamed.LoginChecker;
import unnamed.PrefStore;
import unnamed.ScreenUtils;
import unnamed.SessionTracker;
import unnamed.ThreadUtils;
import unnamed.ToastUtil;
import unnamed.JsonUtils;

public class AnswerIdiomFragment extends BaseFragment implements AnswerDialogListener {
    /**
     * Most dialog fields are created on first use and then kept, so a repeated request reuses the
     * instance and the isShowing check skips a second show. randomRedPackDialog is the exception:
     * showRandomRedPack builds a new one on every call.
     */
    private AddLifeDialogFragment addLifeDialog;
    private ShowRedPackDialogFragment showRedPackDialog;
    private TxTaskDialogFragment txTaskDialog;
    private WithdrawalResultDialogFragment withdrawalResultDialog;
    private OpenLevelDialogFragment openLevelDialog;
    /**
     * Set only by setLevelBean. showLevelDialogDelayed reads it and does nothing while it is still
     * null.
     */
    private LevelBean mLevelBean;
    private String mTag = "AnswerFragment";
    private RandomRedPackDialogFragment randomRedPackDialog;
    /**
     * Holds the answer between onAnswerRedPicked and the POS_ANSWER_RED ContinueEvent. It is reset
     * to empty after use, so a repeated event opens nothing.
     */
    private String mAnswer;
    /**
     * Upgrade data passed to TxDTUpgradeHelper.startUpgrade. It is set by onUpgradeResult on the
     * small-amount path, or by showTakeMoneySuccessDialog before the user confirms.
     */
    private UserUpgradeBean mUserUpgradeBean;
    /**
     * Created on first use in startTxUpgrade and reused after that. Permission results,
     * verification events and BindWxEvent codes reach it only once it exists.
     */
    private TxDTUpgradeHelper mTxDTUpgrade;
    private ActivityResultLauncher<Intent> activityResultLauncher;
    private ActivityResultLauncher<String> permissionLauncher;
    private View answerView;
    IdiomGuideDialogFragment idiomGuideDialog;
    /**
     * Added to the root after answerView, so the RelativeLayout draws it on top.
     * handleAddLifeResult checks whether it is visible.
     */
    private View guessResultView;
    private BestInterFullRewardAdPresenter rewardAdPresenter;
    /**
     * Code received from the random red pack, kept until sendPendingRedPack submits it. An empty
     * string means nothing is pending.
     */
    private String cacheRedPacket = "";
    private int redPackProgress = 0;
    private AnswerPresenter mPresenter;
    /**
     * Captured in onCreateView. Every dialog, ad presenter and Intent in this class is built from
     * it.
     */
    private FragmentActivity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check is needed because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Paired with the stop call in onDestroy, so the tracked session spans the fragment's
        // whole lifetime.
        SessionTracker.getInstance().start();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        RelativeLayout rootLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_answer_layout, container, false);
        getArguments();
        mPresenter = new AnswerPresenter(activity, this);
        // Hands the saved state to the presenter before its views are requested on the next lines.
        mPresenter.saveState(savedInstanceState);
        guessResultView = mPresenter.getResultView();
        answerView = this.mPresenter.getAnswerView();
        //添加页面控件
        if (answerView != null) {
            // Both views fill the parent. The order matters: the later-added result view covers
            // the answer view.
            rootLayout.addView(answerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (guessResultView != null) {
            rootLayout.addView(guessResultView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // Launchers must be registered before the fragment starts, and onCreateView runs before
        // onStart, so registering here is in time.
        activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onStartActivityResult
        );
        // 申请权限返回结果
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> {
            onPermissionResult(result);
        });

        Analytics.getInstance().onEvent(JlApp.pageInfo, "classic_view");

        return rootLayout;
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, mirroring the registration in onCreate.
        EventBus.getDefault().unregister(this);
        if (this.mPresenter != null) {
            this.mPresenter.resetViews();
        }
        SessionTracker.getInstance().stop();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.mPresenter != null) {
            // The current answer is reset on every pause, so an answer left in progress does not
            // survive backgrounding.
            this.mPresenter.resetAnswer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.mPresenter != null) {
            this.mPresenter.dismissLoading();
        }
        // Counts resumes under KEY_CP_AD_OPEN_ANSWER2. The first resume reads the default 0 and
        // stores 1, and the third resume stores 3.
        int openCount = PrefStore.INSTANCE.getInt("KEY_CP_AD_OPEN_ANSWER2", 0);
        PrefStore.INSTANCE.putInt("KEY_CP_AD_OPEN_ANSWER2", openCount + 1);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        LogUtil.d(mTag, "---onVisible---");
        // Alpha is lowered to 0.6 while the page is visible. onDestroyView puts it back to 1.
        ActionTracker.onShow();
        ActionTracker.setAlpha(0.6f);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        LogUtil.d(mTag, "---onInvisible---");
    }

    @Override
    public void onDestroyView() {
        LogUtil.d(mTag, "---onDestroyView---");
        ActionTracker.setAlpha(1f);
        super.onDestroyView();
    }

    /***************************页面控制*************************************/

    /**
     * 缓存答案，广告回调后再开启答题红包
     *
     * @param answer
     */
    @Override
    public void onAnswerRedPicked(String answer) {
        // The answer is cached before the rewarded ad. The ContinueEvent with type 5000 and
        // position POS_ANSWER_RED later opens it.
        mAnswer = answer;
        showRewardAd(AdEvent.POS_ANSWER_RED);
    }

    /***************************页面显示*************************************/
    /*显示随机红包*/
    @Override
    public void showRandomRedPack(int answerCount, boolean isDoubleShow) {
        // The login check and the fragment-state check both have to pass before any dialog is
        // built.
        if (!LoginChecker.canShowRandomRedPack() || isFragmentInvalid()) {
            return;
        }
        randomRedPackDialog = RandomRedPackDialogFragment.newInstance();
        randomRedPackDialog.setListener(new RandomRedPackDialogFragment.OnRedPackListener() {
            @Override
            public void onOpen() {
                if (mPresenter != null) {
                    // answerCount is sent as a string, so 12 becomes "12". The cached code is
                    // cleared here so that a code from an earlier pack cannot be submitted for
                    // this one.
                    mPresenter.requestRedPackage(answerCount + "");
                    redPackProgress = 0;
                    cacheRedPacket = "";
                }
            }

            @Override
            public void onReceive(String code) {
                // With single show, the pack is paid only after a rewarded ad at POS_RED_PACK, and
                // the matching ContinueEvent sends it. With double show, it is sent at once.
                cacheRedPacket = code;
                if (!isDoubleShow) {
                    showRewardAd(AdEvent.POS_RED_PACK);
                } else {
                    sendPendingRedPack();
                }
                Analytics.getInstance().onEvent(JlApp.pageInfo, "classic_cghb_receviebtn_click");
            }
        });
        if (!randomRedPackDialog.isShowing()) {
            ActionTracker.prepareDialog();
            // The last argument is the inverse of isDoubleShow.
            randomRedPackDialog.show(getChildFragmentManager(), mTag, "恭喜获得答题红包", !isDoubleShow);
            Analytics.getInstance().onEvent(JlApp.pageInfo, "classic_cghb_view");
        }
    }

    @Override
    public void showWinningProbability(WinningProbabilityBean data) {
        if (isFragmentInvalid()) {
            return;
        }
        // The dialog instance is reused, but the listener is set again on every call.
        if (withdrawalResultDialog == null) {
            withdrawalResultDialog = WithdrawalResultDialogFragment.newInstance();
        }
        withdrawalResultDialog.setListener(new WithdrawalResultDialogFragment.OnResultListener() {
            @Override
            public void onSelected(int type) {
                // Type 1 opens the withdrawal task dialog. Any other selection, like closing the
                // dialog, shows the done view.
                if (type == 1) {
                    showTxTask(false, 0);
                } else {
                    if (mPresenter != null) {
                        mPresenter.showDoneView(true, true);
                    }
                }
            }

            @Override
            public void onClosed() {
                if (mPresenter != null) {
                    mPresenter.showDoneView(true, true);
                }
            }
        });
        if (!withdrawalResultDialog.isShowing()) {
            withdrawalResultDialog.show(getChildFragmentManager(), mTag, "", data);
        }
    }

    @Override
    public void showCpAd() {
        // 插屏广告
        if (isFragmentInvalid()) {
            return;
        }
        LogUtil.i(mTag, "------->showCpAd()");
        // Interstitials are disabled on pageInfo before this one is requested.
        JlApp.pageInfo.setCpAdEnabled(false);
        // Position 1004 is passed in and compared in every callback. Showing, clicking or closing
        // the ad can each reopen the delayed level dialog while KEY_SHOW_LEVEL_DELAY is set. The
        // flag is cleared only when the level dialog reports a result, so openLevelDialog's
        // isShowing check is what prevents a second show.
        InterFullSinglePresenter.Companion.getInstance(activity).showAd(1004, new AdListener() {
            @Override
            public void onAdFail(int position) {
                LogUtil.d("Answer-", "showInterFullAd() position=" + position);
            }

            @Override
            public void onAdShow(int position) {
                if (position == 1004) {
                    if (mPresenter != null) {
                        if (PrefStore.INSTANCE.getBoolean("KEY_SHOW_LEVEL_DELAY", false)) {
                            showLevelDialogDelayed();
                        }
                    }
                }
            }

            @Override
            public void onAdClick(int position) {
                if (position == 1004) {
                    if (mPresenter != null) {
                        if (PrefStore.INSTANCE.getBoolean("KEY_SHOW_LEVEL_DELAY", false)) {
                            showLevelDialogDelayed();
                        }
                    }
                }
            }

            @Override
            public void onAdClose(int position) {
                if (position == 1004) {
                    if (mPresenter != null) {
                        if (PrefStore.INSTANCE.getBoolean("KEY_SHOW_LEVEL_DELAY", false)) {
                            showLevelDialogDelayed();
                        }
                    }
                }
            }

        }, activity);
    }


    /***************************升级结果**********************/

    /*显示升级等级弹窗*/
    @Override
    public void showLevelDialog(LevelBean data) {
        LogUtil.d("Answer-", "---showLevelDialog---");
        showOpenLevelDialog(data);
    }

    /**
     * Called from interstitial callbacks and from onTxTaskFinished to show a level dialog that was
     * held back. It needs setLevelBean to have run first.
     */
    public void showLevelDialogDelayed() {
        LogUtil.d("Answer-", "showLevelDialogDELAY()");
        if (mLevelBean == null) {
            return;
        }
        showOpenLevelDialog(mLevelBean);
    }

    public void showFullScreenInterAd(int position) {
        // 插屏广告
        if (isFragmentInvalid()) {
            return;
        }
        LogUtil.i(mTag, "------->showCpAd()");
        JlApp.pageInfo.setCpAdEnabled(false);
        // Unlike showCpAd, the position comes from the caller. The callbacks act only when it is
        // POS_INTER_FULL.
        InterFullSinglePresenter.Companion.getInstance(activity).showAd(position, new AdListener() {
            @Override
            public void onAdFail(int position) {
                LogUtil.d("Answer-", "showInterFullAd() position=" + position);
            }

            @Override
            public void onAdShow(int position) {
                if (position == AdEvent.POS_INTER_FULL) {
                    if (mPresenter != null) {

                    }
                }
            }

            // The full-screen ad requests the upgrade once it is closed, clicked or not; being
            // shown or clicked requests nothing.
            @Override
            public void onAdClose(int position) {
                if (position == AdEvent.POS_INTER_FULL) {
                    if (mPresenter != null) {
                        LogUtil.w("Test-", "withdrawalUpgrade=插全屏 回调");
                        if (mPresenter != null) {
                            mPresenter.requestUserUpgrade("1", "1");
                        }
                    }
                }
            }

        }, activity);
    }

    private void showOpenLevelDialog(LevelBean data) {
        // Checks run in order: the login rule first, then isAnswerDone, which onUpgradeResult sets
        // for any up_type other than "1".
        if (!LoginChecker.canShowLevelDialog()) {
            return;
        }
        //如果回答完毕则不显示
        if (mPresenter.isAnswerDone) {
            return;
        }
        // While this flag is set, showPassRedCpAd shows the interstitial first, and
        // onTxTaskFinished opens the delayed level dialog instead of an ad.
        mPresenter.isShowLevelDialog = true;
        LogUtil.d("Answer-", "---showOpenLevelDialog---");
        if (openLevelDialog == null) {
            openLevelDialog = OpenLevelDialogFragment.newInstance();
        }
        if (!openLevelDialog.isShowing()) {
            openLevelDialog.show(getChildFragmentManager(), mTag, data);
        }
        // The result listener is set again on every call, including when the dialog is already
        // showing.
        openLevelDialog.setOnLevelResult(code -> {
            handleLevelDialogResult(code);
        });

    }

    /**
     * Clears both level-dialog flags first, so later ad callbacks in showCpAd cannot reopen the
     * dialog. For code 1, KEY_WITHDRAWAL_UPGRADE picks the path: 1 requests the upgrade directly,
     * 2 shows a full-screen ad whose close requests it, and 3 shows a reward ad whose
     * ContinueEvent (POS_INTER_FULL) requests it. Any other value does nothing.
     */
    private void handleLevelDialogResult(int code) {
        mPresenter.isShowLevelDialog = false;
        PrefStore.INSTANCE.putBoolean("KEY_SHOW_LEVEL_DELAY", false);
        if (code == 1) {
            int withdrawalUpgrade = PrefStore.INSTANCE.getInt("KEY_WITHDRAWAL_UPGRADE", 1);
            LogUtil.w("Test-", "AnswerIdiomFragment withdrawalUpgrade=" + withdrawalUpgrade);
            switch (withdrawalUpgrade) {
                case 1:
                    LogUtil.w("Test-", "withdrawalUpgrade=不看广告");
                    if (mPresenter != null) {
                        mPresenter.requestUserUpgrade("1", "1");
                    }
                    break;
                case 2:
                    // 插屏广告
                    LogUtil.w("Test-", "withdrawalUpgrade=插全屏");
                    showFullScreenInterAd(AdEvent.POS_INTER_FULL);
                    break;
                case 3:
                    // 激励视频
                    LogUtil.w("Test-", "withdrawalUpgrade=激励视频");
                    showRewardAd(AdEvent.POS_INTER_FULL);
                    break;
            }
        } else {
            // Any code other than 1 is treated as the normal upgrade. Only KEY_NORMAL_UPGRADE
            // value 2 shows an interstitial; the default 1 does nothing.
            int normalUpgrade = PrefStore.INSTANCE.getInt("KEY_NORMAL_UPGRADE", 1);
            LogUtil.w("Test-", "AnswerIdiomFragment normalUpgrade=" + normalUpgrade);
            if (normalUpgrade == 2) {
                LogUtil.w("Test-", "normalUpgrade=插全屏");
                showCpAd();

            }
        }
    }

    /**
     * The presenter instance is fetched once and reused. No result is handled here: callers
     * continue when a ContinueEvent with the same position arrives.
     */
    private void showRewardAd(int position) {
        if (rewardAdPresenter == null) {
            rewardAdPresenter = BestInterFullRewardAdPresenter.Companion.getInstance(activity);
        }
        AdRequest request = new AdRequest(activity, 5000);
        request.setParams(position, "", "");
        request.setListener(null);
        rewardAdPresenter.showAd(activity, request.build(), new RewardVideoAdListener(request) {
        });
    }

    /**
     * Coming back from LotteryActivity reloads the answer page whatever the result code.
     */
    private void onStartActivityResult(ActivityResult result) {
        if (mPresenter != null && !isFragmentInvalid()) {
            mPresenter.loadAnswerPage();
        }
    }

    /**
     * Returns null to satisfy the Kotlin Unit callback. Confirming starts the upgrade helper;
     * declining requests the upgrade with "0" and "2".
     */
    private Unit onTakeMoneyResult(Boolean confirmed) {
        if (confirmed) {
            startTxUpgrade();
        } else {
            if (mPresenter != null) {
                mPresenter.requestUserUpgrade("0", "2");
            }
        }
        return null;
    }

    private void startTxUpgrade() {
        if (mTxDTUpgrade == null) {
            mTxDTUpgrade = new TxDTUpgradeHelper(activity);
        }
        // The helper is reused, but its callback is rebound before every startUpgrade.
        mTxDTUpgrade.setCallback((code, data) -> handleTxUpgradeAction(code, data));
        mTxDTUpgrade.startUpgrade(mUserUpgradeBean);
    }

    /**
     * Code 1 shows the withdrawal success dialog with progress 3, and type 0 when txType is 2,
     * otherwise 1. Code 2 requests phone permission. Code 3 opens MessageAuthActivity with
     * POS_INTER_FULL, which onUserVerityEvent matches. Code 4 casts data to UserUpgradeBean for
     * the bind dialog. Other codes do nothing.
     */
    private Unit handleTxUpgradeAction(Integer code, Object data) {
        if (code == 1) {
            if (data instanceof UserWithdrawResultBean) {
                UserWithdrawResultBean resultBean = (UserWithdrawResultBean) data;
                showWithdrawSuccessDialog(resultBean.getMoney() + "", 3, resultBean.getTxType() == 2 ? 0 : 1);
            }
        } else if (code == 2) {
            requestPhonePermission();
        } else if (code == 3) {
            if (isFragmentInvalid()) {
                return null;
            }
            Intent intent = new Intent(activity, MessageAuthActivity.class);
            intent.putExtra("position", AdEvent.POS_INTER_FULL);
            startActivity(intent);
        } else if (code == 4) {
            showAliPayBindDialog((float) ((UserUpgradeBean) data).getMoney());
        }
        return null;
    }

    /*请求手机读写权限*/
    private void requestPhonePermission() {
        // If READ_PHONE_STATE is already granted, authorisation starts at once. Otherwise it
        // starts from onPermissionResult once the system prompt returns.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(Manifest.permission.READ_PHONE_STATE);
        } else {
            if (mTxDTUpgrade != null) {
                mTxDTUpgrade.startAuth();
            }
        }
    }

    private void onPermissionResult(Boolean result) {
        if (mTxDTUpgrade != null) {
            mTxDTUpgrade.startAuth();
        }
    }

    private void showAliPayBindDialog(float money) {
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.hasShadowBg(false);
        builder.hasStatusBarShadow(false);
        // Type 1 submits the withdrawal through the helper. Type 2 requests the take-money call
        // with the float as a string, so 0.3f becomes "0.3". Type 0 and unknown types do nothing.
        BasePopupView confirmPopupView = new AliPayBindDialog(activity, money, false, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer type) {
                Log.e("zhoulan", "type:" + type);
                switch (type) {
                    case 0:
                        break;
                    case 1:
                        if (mTxDTUpgrade != null) {
                            mTxDTUpgrade.submitWithdraw();
                        }
                        break;
                    case 2:
                        if (mPresenter != null) {
                            mPresenter.requestTakeMoney(money + "", "");
                        }
                        break;
                }
                return null;
            }
        });
        builder.asCustom(confirmPopupView);
        confirmPopupView.show();
    }

    private void showTipToast(String msg) {
        // Inflated without a parent because ToastUtil displays the view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.view_toast_tips, null);
        TextView textView = view.findViewById(R.id.textView);
        textView.setText(msg);
        ToastUtil.showView(this.activity, view);
    }

    /*体力值*/
    @Override
    public void showAddLife(LiveInfoBean liveInfo) {
        if (!LoginChecker.canShowAddLife()) {
            return;
        }
        // Status 4 shows the "not enough life" toast instead of the dialog.
        if (liveInfo.getStatus() == 4) {
            //如果不足弹吐司
            showTipToast("体力值不足");
            return;
        }
        if (addLifeDialog == null) {
            addLifeDialog = AddLifeDialogFragment.newInstance();
        }
        addLifeDialog.setListener(type -> {
            handleAddLifeResult(type);
        });
        if (!addLifeDialog.isShowing()) {
            addLifeDialog.show(getChildFragmentManager(), mTag, liveInfo);
        }
    }

    //显示答题红包
    @Override
    public void showRedPack(RedPackageBean redPackageBean) {
        if (!LoginChecker.canShowRedPackDialog()) {
            return;
        }
        if (showRedPackDialog == null) {
            showRedPackDialog = ShowRedPackDialogFragment.newInstance();
        }
        if (!showRedPackDialog.isShowing()) {
            showRedPackDialog.show(getChildFragmentManager(), mTag, redPackageBean);
        }
        // Set after show, on every call. Dismissing shows the done view and then runs the delayed
        // interstitial decision.
        showRedPackDialog.setDismissCallback(new DismissCallback() {
            @Override
            public void onDismiss() {
                if (mPresenter != null) {
                    mPresenter.showDoneView(true, true);
                }
                showPassRedCpAd();
            }
        });
    }

    /**
     * 红包弹窗关闭后，按提现和升级弹窗的状态决定插屏广告的展示
     */
    private void showPassRedCpAd() {
        // Runs 300 ms after the red-pack dialog closes, then picks one of three paths. A pending
        // withdrawal dialog (isShowTxDialog) defers the interstitial through KEY_CP_AD_PASS_RED_DELAY,
        // and onTxTaskFinished shows it later. A pending level dialog (isShowLevelDialog) shows the
        // interstitial first and sets KEY_SHOW_LEVEL_DELAY, so an ad callback opens the level
        // dialog afterwards. Otherwise the interstitial is shown at once. With feature 8 open,
        // none of this happens.
        ThreadUtils.runDelayed(new DelayedTask() {
            @Override
            public void run() {
                if (!AnswerConfig.isFeatureOpen(8)) {
                    LogUtil.i("Answer-", "mPresenter.isShowTxDialog=" + mPresenter.isShowTxDialog);
                    LogUtil.i("Answer-", "mPresenter.isShowLevelDialog=" + mPresenter.isShowLevelDialog);
                    if (mPresenter.isShowTxDialog) {
                        //有提现弹窗时，延迟加载插屏广告
                        PrefStore.INSTANCE.putBoolean("KEY_CP_AD_PASS_RED_DELAY", true);
                        LogUtil.i("Answer-", "openPassRedShowCpAd() 有提现弹窗时，延迟加载插屏广告");
                    } else if (mPresenter.isShowLevelDialog) {
                        //有升级时，先弹插屏，关闭插屏之后再弹升级弹窗
                        showCpAd();
                        PrefStore.INSTANCE.putBoolean("IS_SHOW_CP_AD_ANSWER", true);
                        PrefStore.INSTANCE.putLong("KEY_CP_AD_PASS_RED", AnswerConfig.getPassRedValue());
                        //设置升级弹窗延迟加载true
                        PrefStore.INSTANCE.putBoolean("KEY_SHOW_LEVEL_DELAY", true);
                        LogUtil.i("Answer-", "openPassRedShowCpAd() 有升级弹窗时，应先弹插屏，关闭插屏之后再弹升级弹窗");
                    } else {
                        //正常情况直接弹插屏
                        showCpAd();
                        PrefStore.INSTANCE.putBoolean("IS_SHOW_CP_AD_ANSWER", true);
                        PrefStore.INSTANCE.putLong("KEY_CP_AD_PASS_RED", AnswerConfig.getPassRedValue());
                        LogUtil.i("Answer-", "openPassRedShowCpAd() 插屏广告");

                    }
                } else {
                    LogUtil.i("Answer-", "openPassRedShowCpAd() 不显示插屏广告");

                }
            }
        }, 300);
    }

    @Override
    public void showTxTask(boolean showNext, int isLevelType) {
        if (isFragmentInvalid()) {
            return;
        }
        if (!LoginChecker.canShowTxTask()) {
            return;
        }
        // Raised only for a dialog that will show, since only its finish clears it again.
        mPresenter.isShowTxDialog = true;
        // A newly created dialog is shown immediately. A kept one is shown again only when it is
        // not already showing. The finish callback is rebound either way.
        if (txTaskDialog == null) {
            txTaskDialog = TxTaskDialogFragment.newInstance();
            txTaskDialog.show(getChildFragmentManager(), "TxTaskDialog", true);
        } else if (!txTaskDialog.isShowing()) {
            txTaskDialog.show(getChildFragmentManager(), "TxTaskDialog", true);
        }
        txTaskDialog.setOnFinish(() -> onTxTaskFinished());
    }

    /**
     * Clears isShowTxDialog and then settles what was held back while the withdrawal dialog was up. A
     * pending level dialog wins. Otherwise the deferred interstitial is shown, and its delay flag
     * and close counter are reset so it fires only once.
     */
    private void onTxTaskFinished() {
        if (mPresenter != null) {
            mPresenter.onTxTaskClosed();
        }
        //设置弹框提现状态false
        mPresenter.isShowTxDialog = false;
        if (mPresenter.isShowLevelDialog) {
            showLevelDialogDelayed();
        } else if (!AnswerConfig.isFeatureOpen(8)) {
            // This flag is set only by showPassRedCpAd, when it held the interstitial back because
            // a withdrawal dialog was up.
            if (PrefStore.INSTANCE.getBoolean("KEY_CP_AD_PASS_RED_DELAY", false)) {
                showCpAd();
                //设置插屏广告闯关数
                PrefStore.INSTANCE.putLong("KEY_CP_AD_PASS_RED", AnswerConfig.getPassRedValue());
                //设置插屏广告延迟加载false
                PrefStore.INSTANCE.putBoolean("KEY_CP_AD_PASS_RED_DELAY", false);
                //设置关闭插屏广告计数0
                PrefStore.INSTANCE.putInt("KEY_DT_CLOSE_PASS_AD_COUNT", 0);
            }
        }
    }

    private void showTakeMoneySuccessDialog(UserUpgradeBean data) {
        if (isFragmentInvalid()) {
            return;
        }
        // Stored so that startTxUpgrade, reached through onTakeMoneyResult after confirmation,
        // works on this data.
        mUserUpgradeBean = data;
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.popupAnimation(PopupAnimation.ScaleAlphaFromCenter);
        builder.dismissOnTouchOutside(false);
        builder.hasShadowBg(false);
        builder.isDestroyOnDismiss(true);
        builder.isDarkTheme(false);
        builder.autoOpenSoftInput(false);
        builder.hasStatusBarShadow(false);
        // The popup may be as wide as the screen. The withdrawal dialog below is capped 40 dp
        // narrower.
        builder.maxWidth(ScreenUtils.getScreenWidth(activity));
        BasePopupView confirmPopupView = new TakeMoneySuccessDialog(activity, "" + data.getMoney(), result -> onTakeMoneyResult(result));
        builder.asCustom(confirmPopupView);
        confirmPopupView.show();
    }

    private void showWithdrawSuccessDialog(String money, int currentProgress, int type) {
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.popupAnimation(PopupAnimation.ScaleAlphaFromCenter);
        builder.dismissOnTouchOutside(false);
        builder.hasShadowBg(false);
        builder.isDestroyOnDismiss(true);
        builder.isDarkTheme(false);
        builder.autoOpenSoftInput(false);
        builder.hasStatusBarShadow(false);
        // For example, on a 1080 px screen where 40 dp is 120 px, the maximum width is 960 px.
        builder.maxWidth(ScreenUtils.getScreenWidth(activity) - ScreenUtils.dp2px(activity, 40));
        builder.shadowBgColor(Color.parseColor("#bb000000"));
        // currentProgress is passed as the first argument of onWithdrawSuccessResult.
        BasePopupView confirmPopupView = new WithdrawSuccessDialog(activity, money, currentProgress, type, result -> onWithdrawSuccessResult(currentProgress, result));
        builder.asCustom(confirmPopupView);
        confirmPopupView.show();
    }

    /**
     * type here receives currentProgress. The success path in handleTxUpgradeAction passes 3, so
     * that path requests the upgrade with "1" and "2" whatever the user chose.
     */
    private Unit onWithdrawSuccessResult(int type, Boolean result) {
        if (type == 3) {
            if (mPresenter != null) {
                mPresenter.requestUserUpgrade("1", "2");
            }
        }
        return null;
    }

    /**
     * Type 0 closes speech only while the result view is visible. Type 1 requests life directly.
     * Type 2 shows a rewarded ad at POS_INTER, whose ContinueEvent requests life. Type 3 opens
     * LotteryActivity, and returning from it reloads the page. Other types do nothing.
     */
    private void handleAddLifeResult(int type) {
        if (type == 0) {
            if (guessResultView.getVisibility() == View.VISIBLE) {
                closeSpeak();
            }
        } else if (type == 1) {
            if (mPresenter != null) {
                mPresenter.requestLive();
            }
        } else if (type == 2) {
            showRewardAd(AdEvent.POS_INTER);
        } else {
            if (type == 3) {
                if (activityResultLauncher != null) {
                    Intent intent = new Intent(activity, LotteryActivity.class);
                    activityResultLauncher.launch(intent);
                }
            }
        }
    }

    private void closeSpeak() {
        if (mPresenter != null) {
            mPresenter.closeSpeak();
        }
    }

    @Override
    public void showIdiomGuide() {
        // The guide dialog is kept and reused, and it is shown only when the login rule allows.
        if (LoginChecker.canShowIdiomGuide()) {
            if (idiomGuideDialog == null) {
                idiomGuideDialog = IdiomGuideDialogFragment.newInstance();
            }
            if (!idiomGuideDialog.isShowing()) {
                idiomGuideDialog.show(getChildFragmentManager(), mTag);
            }
        }
    }

    @Override
    public void onUpgradeResult(UserUpgradeBean data) {
        Log.e("zhoulan", "data:" + JsonUtils.toJson(data));
        // For up_type "1": an unbound account with an amount above 0 and below 0.30 (for example
        // 0.20) goes straight to the upgrade helper. A larger amount (for example 0.50) shows the
        // take-money dialog. Zero or less requests the upgrade with "1" and "2".
        String up_type = data.getUp_type();
        if ("1".equals(up_type)) {
            if (!data.getBind_zfb() && data.getMoney() > 0 && data.getMoney() < 0.30) {
                mUserUpgradeBean = data;
                startTxUpgrade();
                return;
            }
            if (data.getMoney() > 0) {
                showTakeMoneySuccessDialog(data);
            } else {
                if (mPresenter != null) {
                    mPresenter.requestUserUpgrade("1", "2");
                }
            }
        } else {
            ToastUtil.showToast("升级成功！");
            // Marks answering as done, so showOpenLevelDialog returns without showing a dialog.
            mPresenter.isAnswerDone = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindWXEvent(BindWxEvent event) {
        if (isFragmentInvalid()) {
            return;
        }
        Log.e("zhoulan", "微信回调-position:" + event.getTarget());
        // Only a non-empty code addressed to the target "TxDTUpgradeHelper" is forwarded, and only
        // once the helper exists.
        if (event != null && !TextUtils.isEmpty(event.getCode()) && TextUtils.equals("TxDTUpgradeHelper", event.getTarget())) {
            if (mTxDTUpgrade != null) {
                mTxDTUpgrade.onWxCode(event.getCode());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueEvent(ContinueEvent event) {
        if (isFragmentInvalid()) {
            return;
        }
        // Only type 5000 events are handled, and each position here matches the one passed to
        // showRewardAd or showFullScreenInterAd by the flow that is waiting.
        if (event != null && event.getType() == 5000) {
            if (event.getPosition() == AdEvent.POS_INTER) {
                if (mPresenter != null) {
                    mPresenter.requestLive();
                }
            } else if (event.getPosition() == AdEvent.POS_RED_PACK) {
                sendPendingRedPack();
            } else if (event.getPosition() == AdEvent.POS_REFRESH) {
                onRefreshRequested();
            } else if (event.getPosition() == AdEvent.POS_ANSWER_RED) {
                // The non-empty check stops a second event from reopening an answer that was
                // already used.
                if (mPresenter != null && !TextUtils.isEmpty(mAnswer)) {
                    mPresenter.openAnswerRed(mAnswer);
                    mAnswer = "";
                }
            } else if (event.getPosition() == AdEvent.POS_INTER_FULL) {
                if (mPresenter != null) {
                    mPresenter.requestUserUpgrade("1", "1");
                }
            }
        }
    }

    private void onRefreshRequested() {
        if (mPresenter != null) {
            mPresenter.requestWinningProbability();
        }
    }

    //发送红包
    private void sendPendingRedPack() {
        // The code is cleared after submitting, so each cached code is sent at most once.
        if (mPresenter != null && !TextUtils.isEmpty(cacheRedPacket)) {
            mPresenter.requestPassRed(cacheRedPacket);
            cacheRedPacket = "";
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserVerityEvent(UserVerityEvent event) {
        if (isFragmentInvalid()) {
            return;
        }
        if (event != null) {
            // Matches the verification activity that handleTxUpgradeAction starts with
            // POS_INTER_FULL under code 3.
            if (event.getPosition() == AdEvent.POS_INTER_FULL) {
                if (mTxDTUpgrade != null) {
                    mTxDTUpgrade.onUserVerified();
                }
            }
        }
    }

    @Override
    public void setStatusBar() {
        // White status and navigation bars, with dark status text and dark navigation icons.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor("#ffffff")
                .navigationBarColor("#ffffff")
                .navigationBarDarkIcon(true, 0.2f)
                .init();
    }

    @Override
    public void onLiveLoaded(LiveBean data) {
        // Once life data has loaded, the life info is requested again.
        if (mPresenter != null) {
            mPresenter.requestLiveInfo();
        }
    }


    @Override
    public void setLevelBean(LevelBean data) {
        // Cached for showLevelDialogDelayed, which shows the level dialog after an interstitial or
        // after the withdrawal dialog closes.
        mLevelBean = data;
    }

}
