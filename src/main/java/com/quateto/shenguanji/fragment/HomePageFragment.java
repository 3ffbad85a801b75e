/*
 * Hosts the home screen: creating the view builds a HomePagePresenter, adds its view to a
 * FrameLayout, checks for the new-user red packet and registers a launcher whose result refreshes
 * the presenter. The presenter calls back through the HomeNavigator methods. Most of them stop
 * when the fragment is invalid or the user is logged out, create one dialog per kind on first use,
 * show it only if it is not already showing, and attach a callback that feeds results back to the
 * presenter. Reward ads go through one lazily fetched ad presenter, and WeChat authorization goes
 * through a lazily created IWXAPI. The flags firstVisible, needRefresh and newRedShown coordinate
 * one-time prompts and reopening across lifecycle calls.
 */
package com.quateto.shenguanji.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.quateto.base.BaseFragment;
import com.quateto.market.activity.CashRedEnvelopeActivity;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.activity.AccountDestroyActivity;
import com.quateto.shenguanji.activity.HbyActivity;
import com.quateto.shenguanji.activity.LotteryActivity;
import com.quateto.shenguanji.dialog.AppSetDialog;
import com.quateto.shenguanji.dialog.BindWxDialog;
import com.quateto.shenguanji.dialog.GameTaskDialog;
import com.quateto.shenguanji.dialog.RandomRedPackDialogFragment;
import com.quateto.shenguanji.dialog.RankDialog;
import com.quateto.shenguanji.dialog.RulesH5DialogFragment;
import com.quateto.shenguanji.dialog.ShowRedPackDialogFragment;
import com.quateto.shenguanji.dialog.TxTaskDialogFragment;
import com.quateto.shenguanji.dialog.UserInfoDialog;
import com.quateto.shenguanji.dialog.UserNewRedDialog;
import com.quateto.shenguanji.dialog.UserSignInDialogFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.answerqy.ui.dialog.AddLifeDialogFragment;
import com.garrilix.common.app.AppState;
import com.garrilix.common.bean.LiveBean;
import com.garrilix.common.bean.RedPackageBean;
import com.garrilix.common.bean.UserSignPageBean;
import com.garrilix.common.bean.UserSignResultBean;
import com.garrilix.common.event.AdEvent;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AddLifeCallback;
import unnamed.RewardVideoAdListener;
import unnamed.AdRequest;
import unnamed.ActionCallback;
import unnamed.ActionTracker;
import unnamed.AnswerConfig;
import unnamed.AppConfig;
import unnamed.AppSetCallback;
import unnamed.DelayedTask;
import unnamed.DismissCallback;
import unnamed.GameTaskListener;
import unnamed.HomeNavigator;
import unnamed.HomePagePresenter;
import unnamed.LogUtil;
import unnamed.LoginChecker;
import unnamed.PrefStore;
import unnamed.SignResultCallback;
import unnamed.ThreadUtils;
import unnamed.ToastUtil;

public class HomePageFragment extends BaseFragment implements HomeNavigator {

    /**
     * Used both as the log tag and as the fragment tag for the random red packet and red packet
     * dialogs.
     */
    private String              logTag = "HomePageFragment";
    /**
     * Set in onCreateView and null before it; intents, ads and the WeChat API all take this host
     * activity.
     */
    private FragmentActivity    activity;
    private HomePagePresenter   homePresenter;
    private RandomRedPackDialogFragment randomRedPackDialog;
    private AddLifeDialogFragment addLifeDialog;
    private UserNewRedDialog    newRedDialog;
    private ShowRedPackDialogFragment redPackDialog;
    private RulesH5DialogFragment rulesDialog;
    private RankDialog          rankDialog;
    private TxTaskDialogFragment txTaskDialog;
    private AppSetDialog        appSetDialog;
    private BestInterFullRewardAdPresenter adPresenter;
    private GameTaskDialog      gameTaskDialog;
    private ActivityResultLauncher<Intent> lotteryLauncher;
    /**
     * Starts true, but checkNewUserRedPack clears it during onCreateView unless the fragment is
     * invalid. The delayed sign-in prompt in onVisible therefore fires only if resetFirstVisible
     * re-arms the flag, or if that check returned early.
     */
    private boolean             firstVisible = true;
    /**
     * Holds the bean from the latest showAddLifeDialog call; the dialog callback reads it when the
     * user picks an option, not when the callback was attached.
     */
    private LiveBean            liveBean;
    private UserSignInDialogFragment signInDialog;
    private BindWxDialog        bindWxDialog;
    /**
     * Set when the game task dialog sends the user to the lottery or finishes a level task;
     * onResume consumes it once to reopen the game task dialog.
     */
    private boolean             needRefresh;
    private IWXAPI              wxApi;
    private UserInfoDialog      userInfoDialog;
    /**
     * Set before the login check, so a user who is logged out at the first check never gets the
     * new-user dialog from this fragment instance.
     */
    private boolean             newRedShown;

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    /**
     * Called after a home refresh, after the new-user dialog is dismissed, or straight away when
     * no new-user dialog is due.
     */
    private void releaseAds() {
        if (homePresenter != null) {
            homePresenter.release();
        }
    }

    /**
     * The ad presenter is fetched once and reused. The request carries the reward type and task
     * id, with an empty third parameter, and the same request object is wrapped in the
     * RewardVideoAdListener passed to loadAd.
     */
    private void showRewardAd(int type, String taskId) {
        if (adPresenter == null) {
            adPresenter = BestInterFullRewardAdPresenter.Companion.getInstance(activity);
        }
        AdRequest adRequest = new AdRequest(activity, HomePagePresenter.AD_TYPE);
        adRequest.setParams(type, taskId, "");
        adRequest.setListener(null);
        adPresenter.loadAd(activity, adRequest.build(), new RewardVideoAdListener(adRequest));
    }

    private void initWxApi() {
        // Signature checking is off here, and registerApp has to run before sendReq in
        // sendWxLogin.
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        // 将该 app 注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Captured first because the presenter constructor below takes the activity.
        activity = getActivity();
        FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.fragment_frame_layout, container, false);

        homePresenter = new HomePagePresenter(activity, this);

        // init must run before getView; if the presenter returns no view, the frame stays empty.
        homePresenter.init(savedInstanceState);
        View view = homePresenter.getView();
        if (view != null) {
            layout.addView(view);
        }
        checkNewUserRedPack();
        // Registered during onCreateView, before the fragment starts, as the result API requires.
        // Any result code, including cancel, triggers a presenter refresh unless the fragment has
        // become invalid. Only the add-life dialog's lottery option uses this launcher.
        lotteryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (homePresenter != null && !isInvalid()) {
                            homePresenter.refresh();
                        }
                    }
                });

        return layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is torn down in onDestroy, not in onDestroyView.
        if (homePresenter != null) {
            homePresenter.destroy();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (homePresenter != null) {
            homePresenter.resume();
        }

        // The flag is cleared before the dialog is shown, so only the first resume after a task
        // reopens it.
        if (needRefresh) {
            needRefresh = false;
            showGameTaskDialog();
        }

        // When feature 10 is off, the stored counter is written back as read and the current
        // answer-open value is saved.
        if (!AnswerConfig.isEnabled(10)) {
            PrefStore prefStore = PrefStore.INSTANCE;
            int count = prefStore.getInt("KEY_CP_AD_OPEN_ANSWER2", 0);
            prefStore.putInt("KEY_CP_AD_OPEN_ANSWER2", count);
            prefStore.putString("KEY_CP_AD_OPEN_ANSWER", AnswerConfig.getAnswerOpen());
        }
        // When feature 10 is on, the interstitial is shown only while the counter is exactly 1,
        // and then it moves to 2. For example, a stored 1 shows ad 1001 and stores 2, while a
        // stored 0 or 2 shows nothing and stays unchanged.
        if (AnswerConfig.isEnabled(10)) {
            PrefStore prefStore = PrefStore.INSTANCE;
            int count = prefStore.getInt("KEY_CP_AD_OPEN_ANSWER2", 0);
            if (count == 1) {
                InterFullSinglePresenter.Companion.forActivity(activity).show(1001, activity);
                prefStore.putInt("KEY_CP_AD_OPEN_ANSWER2", prefStore.getInt("KEY_CP_AD_OPEN_ANSWER2", 1) + 1);
            }
        }
    }

    @Override
    public void onVisible() {
        // Clears the loading state that sendWxLogin turns on.
        AppState.getInstance().setShowLoading(false);
        ActionTracker.trackOpen();
        LogUtil.i("pauseMusic", "home onVisible");
        // Waits 600 ms and then checks validity again, since the fragment may be detached by the
        // time the task runs. Clearing firstVisible before showUserSign(true) makes the prompt
        // one-shot.
        ThreadUtils.runDelayed(new DelayedTask() {
            @Override
            public void run() {
                if (isInvalid()) {
                    return;
                }
                LogUtil.d("GUIDE_DEBUG", "onVisible -- userSignPage");
                if (firstVisible && homePresenter != null) {
                    firstVisible = false;
                    homePresenter.showUserSign(true);
                }
            }
        }, 600L);
    }

    /**
     * 显示百元现金红包页面
     */
    @Override
    public void showCashRedEnvelope() {
        LogUtil.d(logTag, "百元现金红包");
        // Uses getActivity() directly rather than the cached activity field.
        Intent intent = new Intent(getActivity(), CashRedEnvelopeActivity.class);
        startActivity(intent);
    }

    @Override
    public void showRankDialog() {
        if (isInvalid()) {
            return;
        }
        if (!LoginChecker.isLoggedIn()) {
            return;
        }

        // The first call creates and shows the dialog; later calls reuse it and show it only when
        // it is hidden, so the same dialog is never added twice. The other dialog methods follow
        // the same pattern.
        if (rankDialog == null) {
            rankDialog = RankDialog.newInstance();
            rankDialog.show(getChildFragmentManager(), "RankDialog");
        } else if (!rankDialog.isShowing()) {
            rankDialog.show(getChildFragmentManager(), "RankDialog");
        }
    }

    @Override
    public void showTxTaskDialog() {
        if (isInvalid()) {
            return;
        }
        if (!LoginChecker.isLoggedIn()) {
            return;
        }

        if (txTaskDialog == null) {
            txTaskDialog = TxTaskDialogFragment.newInstance();
            txTaskDialog.show(getChildFragmentManager(), "TxTaskDialog");
        } else if (!txTaskDialog.isShowing()) {
            txTaskDialog.show(getChildFragmentManager(), "TxTaskDialog");
        }
    }

    @Override
    public void showGameTaskDialog() {
        if (isInvalid()) {
            return;
        }
        if (!LoginChecker.isLoggedIn()) {
            return;
        }
        // The listener below is attached on every call, replacing the previous one, even when the
        // dialog was already showing.
        if (gameTaskDialog == null) {
            gameTaskDialog = GameTaskDialog.newInstance();
            gameTaskDialog.show(getChildFragmentManager(), "GameTaskDialog");
        } else if (!gameTaskDialog.isShowing()) {
            gameTaskDialog.show(getChildFragmentManager(), "GameTaskDialog");
        }

        gameTaskDialog.setGameTaskListener(new GameTaskListener() {
            @Override
            public void onRewardTask(int taskId) {
                // LotteryActivity is started with a plain startActivity, not the launcher, so the
                // return is noticed through needRefresh in onResume.
                needRefresh = true;
                if (activity != null) {
                    Intent intent = new Intent(activity, LotteryActivity.class);
                    activity.startActivity(intent);
                }
                LogUtil.i(logTag, "大转盘任务 taskId = " + taskId);
            }

            @Override
            public void onClose() {
                LogUtil.i(logTag, "关闭弹框");
            }

            @Override
            public void onDownload(int taskId) {
                LogUtil.i(logTag, "下载任务 taskId = " + taskId);
            }

            @Override
            public void onLevelTask(int taskId) {
                // Marks the level task done in the presenter and arranges for the task dialog to
                // reopen on the next resume.
                needRefresh = true;
                if (homePresenter != null) {
                    homePresenter.onLevelTaskDone();
                }
                LogUtil.i(logTag, "关卡任务 taskId = " + taskId);
            }

            @Override
            public void onSignTask(int taskId) {
                if (homePresenter != null) {
                    // Passes false, unlike the automatic prompt from onVisible, which passes true.
                    homePresenter.showUserSign(false);
                }
                LogUtil.i(logTag, "签到任务 taskId = " + taskId);
            }

            @Override
            public void onFinish() {
                // Reloads both the home content and the user data once the dialog reports it has
                // finished.
                if (homePresenter != null) {
                    homePresenter.refresh();
                    homePresenter.refreshUserData();
                }
            }
        });
    }

    /**
     * Public entry point for reloading the home screen. It also releases ads after the refresh is
     * requested.
     */
    public void refreshHome() {
        if (isInvalid()) {
            return;
        }
        if (newRedDialog != null) {
            if (newRedDialog.isDialogShowing()) {
                // Dismissing with state loss allowed lets this run even after the host has saved
                // its state, without throwing.
                newRedDialog.dismissAllowingStateLoss();
            }
        }
        if (homePresenter != null) {
            homePresenter.refresh();
        }
        releaseAds();
    }

    /**
     * Passes a changed URL on to the presenter; loadUrl and refreshPage below delegate to other
     * presenter loading calls.
     */
    public void onUrlUpdated(String url) {
        if (homePresenter != null) {
            homePresenter.updateUrl(url);
        }
    }

    @Override
    public void setStatusBar() {
        // White status and navigation bars with dark icons; 0.2f is the alpha passed with the dark
        // navigation icon setting.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor("#ffffff").navigationBarColor("#ffffff").navigationBarDarkIcon(true, 0.2f).init();
    }

    public void sendWxLogin() {
        // Asks WeChat for user-info scope. WeChat returns the state string with its authorization
        // response, so the prefix plus the WX_STATE value marks this as a bind request. The
        // loading flag set here is cleared in onVisible.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_bind_" + AdEvent.WX_STATE;
        if (wxApi == null) {
            // Creates and registers the API on first use only.
            initWxApi();
        }
        wxApi.sendReq(req);
        ToastUtil.show("正在请求微信登录，请稍等！");
        AppState.getInstance().setShowLoading(true);
    }

    public void refreshPage() {
        if (homePresenter != null) {
            homePresenter.reloadPage();
        }
    }

    /**
     * Runs from onCreateView and always clears firstVisible when the fragment is valid, so the
     * delayed sign-in prompt in onVisible does not also fire.
     */
    public void checkNewUserRedPack() {
        if (isInvalid()) {
            return;
        }
        firstVisible = false;
        // Any nonzero isNew counts as a new user. For example, isNew 1 the first time shows the
        // dialog, while isNew 0, or any call after the first, goes to the else branch and releases
        // ads at once.
        if ( !newRedShown
                && AppConfig.instance.getUserData() != null
                && AppConfig.instance.getUserData().getIsNew() !=  0) {
            newRedShown = true;
            if (LoginChecker.isLoggedIn()) {
                if (newRedDialog == null) {
                    newRedDialog = UserNewRedDialog.newInstance();
                    newRedDialog.show(getChildFragmentManager(), "UserNewRedDialog");
                } else if (!newRedDialog.isDialogShowing()) {
                    newRedDialog.show(getChildFragmentManager(), "UserNewRedDialog");
                }
                // Ads are released only after the new-user dialog closes, so they are not released
                // while it is on screen.
                newRedDialog.setDismissCallback(new DismissCallback() {
                    @Override
                    public void onDismiss() {
                        releaseAds();
                    }
                });
            }
        } else {
            releaseAds();
        }
    }

    public void onTaskDone() {
        if (homePresenter != null) {
            homePresenter.onGameTaskDone();
        }
    }

    @Override
    public void showAddLifeDialog(LiveBean bean) {
        // Stored before the enabled check, so the field always holds the latest bean even when no
        // dialog appears.
        this.liveBean = bean;
        if (!LoginChecker.isAddLifeEnabled()) {
            return;
        }
        if (addLifeDialog == null) {
            addLifeDialog = AddLifeDialogFragment.newInstance();
        }
        // The callback is replaced on every call; the dialog instance is created once and then
        // reused.
        addLifeDialog.setCallback(new AddLifeCallback() {
            @Override
            public void onChoose(int which) {
                // Option 0 uses free lives when the bean reports a positive count and its admin
                // flag is exactly "1"; otherwise it plays a life reward ad. For example, count 2
                // with flag "0" plays the ad. Option 2 opens the lottery through the launcher, and
                // any other value does nothing.
                if (which == 0) {
                    if (liveBean != null
                            && liveBean.getFree_power_num() > 0
                            && "1".equals(liveBean.getFree_power_num_admin())) {
                        if (homePresenter != null) {
                            homePresenter.onGameTaskDone();
                        }
                    } else {
                        showRewardAd(AdEvent.REWARD_LIFE, "");
                    }
                } else if (which == 2) {
                    if (lotteryLauncher != null) {
                        Intent intent = new Intent(activity, LotteryActivity.class);
                        lotteryLauncher.launch(intent);
                    }
                }
            }
        });

        addLifeDialog.showDialog();
    }

    @Override
    public void openHbyPage(String url) {
        if (activity != null) {
            Intent intent = new Intent(activity, HbyActivity.class);
            // The destination page reads the URL from the hby_url extra.
            intent.putExtra("hby_url", url);
            activity.startActivity(intent);
        }
    }

    @Override
    public void showBindWxDialog() {
        if (isInvalid()) {
            return;
        }
        if (!LoginChecker.isLoggedIn()) {
            return;
        }

        if (bindWxDialog == null) {
            bindWxDialog = BindWxDialog.newInstance();
            bindWxDialog.show(getChildFragmentManager(), "BindWxDialog");

        } else if (!bindWxDialog.isShowing()) {
            bindWxDialog.show(getChildFragmentManager(), "BindWxDialog");
        }
        // Confirming starts WeChat authorization; cancelling does nothing.
        bindWxDialog.setActionCallback(new ActionCallback() {
            @Override
            public void onConfirm() {
                sendWxLogin();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void showAppSetDialog(String json) {
        if (isInvalid()) {
            return;
        }
        if (!LoginChecker.isLoggedIn()) {
            return;
        }

        // The json is passed only when the dialog is shown, so a call while it is already showing
        // ignores the new json. The rules and user-info dialogs behave the same way.
        if (appSetDialog == null) {
            appSetDialog = AppSetDialog.newInstance();
            appSetDialog.show(getChildFragmentManager(), json, "AppSetDialog");

        } else if (!appSetDialog.isShowing()) {
            appSetDialog.show(getChildFragmentManager(), json, "AppSetDialog");
        }
        // Dialog open and close events go to ActionTracker.
        appSetDialog.setAppSetCallback(new AppSetCallback() {
            @Override
            public void onOpen() {
                ActionTracker.trackOpen();
            }

            @Override
            public void onClose() {
                ActionTracker.trackClose();
            }
        });
    }

    @Override
    public void showSignInDialog(UserSignPageBean bean) {
        if (isInvalid()) {
            return;
        }
        // A null bean is not filtered out here and reaches the dialog as is.
        if (bean != null && bean.isSigned_finish()) { // 完成了就不展开
            return;
        }
        if (!LoginChecker.isLoggedIn()) {
            return;
        }

        if (signInDialog == null) {
            signInDialog = UserSignInDialogFragment.newInstance();
            signInDialog.show(getChildFragmentManager(), "SignInDialog", bean);

        } else if (!signInDialog.isDialogShowing()) {
            signInDialog.show(getChildFragmentManager(), "SignInDialog", bean);
        }
        // After a sign result, user data is reloaded, and so is the game task list if that dialog
        // has been created.
        signInDialog.setSignResultCallback(new SignResultCallback() {
            @Override
            public void onSignResult(UserSignResultBean bean) {
                refreshData();
                if (gameTaskDialog != null) {
                    gameTaskDialog.refreshTask();
                }
            }
        });
    }

    @Override
    public void showRandomRedPack() {
        if (isInvalid()) {
            return;
        }
        if (!LoginChecker.isLoggedIn()) {
            return;
        }
        if (randomRedPackDialog == null) {
            randomRedPackDialog = RandomRedPackDialogFragment.newInstance();
        }
        // The listener is set before the show check, so it is replaced even while the dialog is on
        // screen. Confirming plays a red packet reward ad and ignores the URL it receives.
        randomRedPackDialog.setListener(new RandomRedPackDialogFragment.RedPackListener() {
            @Override
            public void onConfirm(String url) {
                showRewardAd(AdEvent.REWARD_RED_PACK, "");
            }

            @Override
            public void onCancel() {
            }
        });
        if (!randomRedPackDialog.isShowing()) {
            randomRedPackDialog.show(getChildFragmentManager(), logTag, "摇一摇，获得现金红包", true);
        }
    }

    /**
     * 显示规则页面
     */
    @Override
    public void showRulesDialog(String json) {
        if (isInvalid()) {
            return;
        }
        if (!LoginChecker.isLoggedIn()) {
            return;
        }

        if (rulesDialog == null) {
            // The rules dialog has no callback attached.
            rulesDialog = RulesH5DialogFragment.newInstance();
            rulesDialog.show(getChildFragmentManager(), json, "RulesH5Dialog");

        } else if (!rulesDialog.isShowing()) {
            rulesDialog.show(getChildFragmentManager(), json, "RulesH5Dialog");
        }
    }

    @Override
    public void showUserInfoDialog(String json, String url) {
        if (isInvalid()) {
            return;
        }
        if (!LoginChecker.isLoggedIn()) {
            return;
        }

        if (userInfoDialog == null) {
            userInfoDialog = UserInfoDialog.newInstance();
            userInfoDialog.show(getChildFragmentManager(), json, "UserInfoDialog");

        } else if (!userInfoDialog.isShowing()) {
            userInfoDialog.show(getChildFragmentManager(), json, "UserInfoDialog");
        }

        userInfoDialog.setActionCallback(new ActionCallback() {
            @Override
            public void onConfirm() {
                // Confirming opens the account deletion page with the URL from this call, passed
                // as the account_manage_url extra.
                Intent intent = new Intent(activity, AccountDestroyActivity.class);
                intent.putExtra("account_manage_url", url);
                activity.startActivity(intent);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Lets the next onVisible show the one-time sign-in prompt again.
     */
    public void resetFirstVisible() {
        firstVisible = true;
    }

    @Override
    public void showRedPack(RedPackageBean bean) {
        if (isInvalid()) {
            return;
        }
        // Validity is checked here and again inside showRedPackDialog.
        showRedPackDialog(bean);
    }

    public void loadUrl(String url) {
        if (homePresenter != null) {
            homePresenter.loadPage(url);
        }
    }

    /**
     * The dismiss callback is attached after the show call and replaced on every call.
     */
    public void showRedPackDialog(RedPackageBean bean) {
        if (isInvalid()) {
            return;
        }
        if (!LoginChecker.isLoggedIn()) {
            return;
        }
        if (redPackDialog == null) {
            redPackDialog = ShowRedPackDialogFragment.newInstance();
        }
        if (!redPackDialog.isShowing()) {
            redPackDialog.show(getChildFragmentManager(), logTag, bean);
        }
        redPackDialog.setDismissCallback(new DismissCallback() {
            @Override
            public void onDismiss() {
                // 关闭红包弹框的时候，刷新最新数据
                if (homePresenter != null) {
                    homePresenter.refresh();
                }
            }
        });
    }

    /**
     * Reloads only user data, not the home page; the sign-in result callback calls it.
     */
    public void refreshData() {
        if (isInvalid()) {
            return;
        }
        if (homePresenter != null) {
            homePresenter.refreshUserData();
        }
    }

    @Override
    public void showAd(String taskId) {
        if (isInvalid()) {
            return;
        }
        // Plays a game reward ad tied to the given task id.
        showRewardAd(AdEvent.REWARD_GAME, taskId);
    }
}
