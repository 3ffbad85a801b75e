/*
 * Startup splash screen that decides where the app goes first. onCreate either leaves at once, or
 * themes the page, starts a self-rescheduling progress tick through message 1002 and starts an
 * AppConfig load. The config callbacks onUserInfoResult and onFail then start the splash ad
 * through loadSplash. The ad's dismissal, the progress reaching 100, or a switched-off ad all end
 * in navigateNext. The stored KEY_TO_MAIN_ACTIVITY flag picks the route: 1 leads to the tool web
 * page, and other values go through the optional RTA check to the answer home or login route.
 */
package com.quateto.shenguanji.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.quateto.base.BaseFragmentActivity;
import com.quateto.shenguanji.R;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.presenter.FeedAdNativeSinglePresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.ad.msdk.presenter.SplashAdPresenter;
import com.garrilix.common.app.JlApp;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.bean.RtaIsTargetBean;
import com.garrilix.tool_zsccy.activity.ToolWebActivity;

import unnamed.AccountManager;
import unnamed.ActionTracker;
import unnamed.Analytics;
import unnamed.AppConfigListener;
import unnamed.AppConfig;
import unnamed.RtaListener;
import unnamed.DelayedTask;
import unnamed.MainHandler;
import unnamed.PrefStore;
import unnamed.RouteNavigator;
import unnamed.RtaChecker;
import unnamed.SplashCallback;
import unnamed.ThreadUtils;
import unnamed.ToastUtil;
import unnamed.UserIdManager;

public class HomeSplashActivity extends BaseFragmentActivity implements MainHandler.HandlerCallback,
        AppConfigListener, SplashCallback, RtaListener {

    private String logTag = "DT-HomeSplashPresenter";

    private ImageView bottomImage;
    private TextView descText;
    private ProgressBar progressBar;
    private RelativeLayout progressLayout;
    private TextView skipText;
    private MainHandler handler = new MainHandler(this);
    private RelativeLayout bottomLayout;
    private FrameLayout adContainer;
    private TextView uidText;
    /**
     * Set when onFail gets code 11005. While it is true, navigateNext returns without doing
     * anything, so the page waits for the delayed logout. It is cleared only at the end of
     * onUserInfoResult.
     */
    private boolean accountCancelled;
    /**
     * Read from KEY_SHOW_GUIDE, which defaults to true. When it is true, onCreate skips all ad
     * setup and navigateNext opens AgreementActivity.
     */
    private boolean showGuide; // 是否展示引导页
    private int intervalTime = 100; // 进度刷新间隔（毫秒）
    /**
     * Cached KEY_TO_MAIN_ACTIVITY value, defaulting to 1. It is reread in onCreate, loadSplash and
     * navigateNext, and it also picks the tool or flow progress text.
     */
    private int toMainActivityFlag = 1;

    private SplashAdPresenter splashPresenter;
    private RtaChecker rtaChecker;
    /**
     * Counts onFail calls. It is incremented before the check, so for generic codes the first two
     * failures retry the config load and the third does not.
     */
    private int failCount;

    /**
     * Set once loadSplash asks the presenter for an ad. After that, config callbacks navigate
     * instead of loading a second ad.
     */
    private boolean splashAdStarted;

    @Override
    protected void initStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor("#ffffff");
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.init();
    }

    /**
     * Flag 1 with isStoreKpSwitch() off, or flag 0 with isXxlKpSwitch() off, skips the ad and
     * navigates; the second case still initialises the ad SDK when it is enabled. Flag 0 with an
     * exit request just finishes. Otherwise the ad loads, 1500 ms later if the SDK was just
     * initialised. When the presenter is null nothing happens here.
     */
    private void loadSplash() {
        toMainActivityFlag = PrefStore.instance.getInt("KEY_TO_MAIN_ACTIVITY", 1);
        if (toMainActivityFlag == 1 && !AppConfig.instance.isStoreKpSwitch()) {
            navigateNext();
            return;
        }
        if (toMainActivityFlag == 0 && !AppConfig.instance.isXxlKpSwitch()) {
            if (JlApp.app.isMsdkEnabled()) {
                Log.e(logTag, "disable loadSplashAd initMSdkModule  ");
                JlApp.app.initMsdk();
            }
            navigateNext();
            return;
        }
        if (toMainActivityFlag == 0 && JlApp.getApp().isExitRequested()) {
            finish();
            return;
        }
        if (splashPresenter != null) {
            splashAdStarted = true;
            JlApp.getApp().setSplashShowing(true);
            if (JlApp.app.isMsdkEnabled()) {
                Log.e(logTag, "loadSplashAd initMSdkModule  ");
                JlApp.app.initMsdk();
                ThreadUtils.postDelayed(new DelayedTask() {
                    @Override
                    public void run() {
                        // The delayed task can run after the page is gone, so it re-checks both
                        // the activity and the presenter.
                        if (isFinishedOrDestroyed() || splashPresenter == null)
                            return;
                        Log.e(logTag, "loadSplashAd initMSdkModule delay ... ");
                        splashPresenter.loadAd();
                    }
                }, 1500);
            } else {
                splashPresenter.loadAd();
            }
            Analytics.getInstance().onEvent(JlApp.getApp().getApplicationContext(), "count_splash_load");

        }
    }

    @Override
    public void handleMsg(Message message) {
        Log.e(logTag, "msg = " + message.what + " INTERVAL_TIME = " + intervalTime);
        // Each 1002 tick advances progress once and queues the next tick. The loop ends only when
        // completeProgress clears the queue or the activity finishes.
        if (message.what == 1002) {
            updateProgress(progress);
        }

    }

    @Override
    public void onAdDismiss() {
        navigateNext();
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.home_splash_activity);
        rtaChecker = new RtaChecker(this);
        bottomLayout = findViewById(R.id.bottom_lay);
        adContainer = findViewById(R.id.ad_splash_content);
        descText = findViewById(R.id.desTv);
        uidText = findViewById(R.id.uid);
        skipText = findViewById(R.id.skip_tv);
        progressBar = findViewById(R.id.progress);
        progressLayout = findViewById(R.id.progressLay);
        bottomImage = findViewById(R.id.iv_splash_ad_bottom);

        progressBar.setMax(100);
        // The tick starts even on the branch that navigates away at once. Each tick first checks
        // isFinishedOrDestroyed().
        handler.sendEmptyMessage(1002);
        showGuide = PrefStore.instance.getBoolean("KEY_SHOW_GUIDE", true);
        failCount = 0;
        // When the guide is pending or isPrivacyAccepted() is true, the page leaves without ads.
        // Otherwise a non-1 flag gets the flow background and colours, and flag 1 gets the tool
        // drawable with 0% text.
        if (showGuide || JlApp.getApp().isPrivacyAccepted()) {
            navigateNext();
        } else {
            toMainActivityFlag = PrefStore.instance.getInt("KEY_TO_MAIN_ACTIVITY", 1);
            if (toMainActivityFlag != 1) {
                bottomImage.setImageResource(R.mipmap.splash_bottom);
                ((ImageView) findViewById(R.id.image_bg)).setImageResource(R.mipmap.bg_flow_start_page);
                progressBar.setProgressDrawable(AppCompatResources.getDrawable(this, R.drawable.bg_flow_start_loading_progressbar));
                descText.setTextSize(16f);
                descText.setTextColor(getColor(R.color.flow_start_page_loading_text));
            } else {
                progressBar.setProgressDrawable(AppCompatResources.getDrawable(this, R.drawable.bg_tool_start_loading_progressbar));
                descText.setTextColor(getColor(R.color.tool_start_page_loading_text));
                descText.setText(getString(R.string.tool_start_loading_text, 0));
            }
            ActionTracker.track();
            Analytics.getInstance().onEvent(JlApp.getApp().getApplicationContext(), "count_splash");
            // Must be created before the config callback reaches loadSplash, which skips the ad
            // while the presenter is null.
            splashPresenter = new SplashAdPresenter(this, adContainer, bottomLayout, this, skipText);
            initConfigHelper();
        }

    }

    /**
     * Builds a fresh AppConfig with this activity passed in and starts it. It is used for the
     * first load and for every retry in onFail.
     */
    private void initConfigHelper() {
        configHelper = new AppConfig(this);
        configHelper.init();
    }

    private AppConfig configHelper;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Codes 11005, 11006 and 11007 end here with a logout and no navigation. 11005 also sets
     * accountCancelled, shows a fixed toast when message is empty, and logs out after 1000 ms.
     * Code 11003 resets the user id and retries. Any other code retries while failCount is below
     * 3.
     */
    @Override
    public void onFail(int code, String message) {
        if (isFinishedOrDestroyed())
            return;

        failCount++;
        if (code == 11005) {
            accountCancelled = true;
            if (TextUtils.isEmpty(message)) {
                ToastUtil.show("您已成功注销账号，感谢您的使用！");
            } else {
                ToastUtil.show(message);
            }
            ThreadUtils.postDelayed(new DelayedTask() {
                @Override
                public void run() {
                    if (isFinishedOrDestroyed())
                        return;
                    AccountManager.getInstance().logout();
                }
            }, 1000);
            return;
        } else if (code == 11006) {
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.show(message);
            }
            AccountManager.getInstance().logout();
            return;
        } else if (code == 11007) {
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.show(message);
            }
            AccountManager.getInstance().logout();
            return;
        } else if (code == 11003) {
            UserIdManager.getInstance().reset();
            initConfigHelper();
        } else if (failCount < 3) {
            initConfigHelper();
        }

        // Runs even when a retry was just started, so the splash does not wait for the retried
        // load.
        if (!splashAdStarted) {
            loadSplash();
            initAdPresenters();
        } else {
            navigateNext();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (splashPresenter != null) {
            splashPresenter.onPause();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (splashPresenter != null) {
            splashPresenter.onResume();
        }
        if (rtaChecker == null) {
            rtaChecker = new RtaChecker(this);
        }
        // The launch page view event fires on every resume, but only when the flag is not 1.
        if (PrefStore.instance.getInt("KEY_TO_MAIN_ACTIVITY", 1) != 1) {
            Analytics.getInstance().onEvent(JlApp.app, "launchpg_view");
        }
        showUidText();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (splashPresenter != null) {
            splashPresenter.onStop();
        }
    }


    /**
     * Failure and target results both go to jumpToAnswerHome, and the error text is not used.
     */
    @Override
    public void onRtaFail(@NonNull String err) {
        if (isFinishedOrDestroyed())
            return;
        jumpToAnswerHome();
    }

    @Override
    public void onRtaTarget(@Nullable RtaIsTargetBean data) {
        if (isFinishedOrDestroyed())
            return;
        jumpToAnswerHome();
    }

    @Override
    public void onUserInfoResult(int code, String msg) {
        if (isFinishedOrDestroyed())
            return;
        AppConfigBean.UserDataBean userData = AppConfig.instance.user_data;

        PrefStore prefStore = PrefStore.instance;
        String lastUID = prefStore.getString("KEY_LAST_UID", "");
        String uid = UserIdManager.getInstance().getUserId();

        // By Java precedence, this reads as (isNew 1 and no stored uid) OR (uid differs from the
        // stored uid). So a first launch with a non-empty uid, or any uid change, resets the
        // per-user guide and login flags.
        if (userData != null && userData.getIsNew() == 1 && TextUtils.isEmpty(lastUID)
                || !TextUtils.equals(uid, lastUID)) {
            prefStore.putString("KEY_LAST_UID", uid);
            prefStore.putBoolean("KEY_IS_JUMP_LOGIN_PAGE", false);
            prefStore.putBoolean("KEY_ANSWER_HOME_GUIDE", false);
            prefStore.putBoolean("KEY_ANSWER_SIGNUP_GUIDE", false);
            prefStore.putBoolean("KEY_IS_FIRST_WECHAT_LOGIN", false);
            prefStore.putString("KEY_ANSWER_GUIDE_5", "");
        }

        showUidText();
        if (!splashAdStarted) {
            loadSplash();
            initAdPresenters();
        } else {
            navigateNext();
        }
        // Cleared only after navigation was tried, so a cancellation blocks the navigation this
        // same callback would start.
        accountCancelled = false;
    }

    /**
     * 初始化信息流和插屏广告模块
     */
    private void initAdPresenters() {
        // Runs under the same isPrivacyAccepted() false condition under which onCreate set up the
        // splash ad.
        if (!JlApp.getApp().isPrivacyAccepted()) {
            FeedAdNativeSinglePresenter.instance.init(this);
            InterFullSinglePresenter.instance.init(this);
        }
    }

    /**
     * Stops the local ticks without navigating.
     */
    @Override
    public void onProgressDone() {
        completeProgress();
    }

    /**
     * Up to 80, an even value gains 5 and an odd value gains 4; after that each tick adds 1,
     * giving 0, 5, 9, 13 ... 77, 81, 82. The delay is 80 ms below 10, 100 ms below 85, 500 ms at
     * 85 to 86, 1000 ms at 87 to 88, 3000 ms at 89 to 95 and 10000 ms at 96 to 98. At 99 no band
     * matches, so the 10000 ms delay is kept.
     */
    private void updateProgress(int progress) {
        if (!isFinishedOrDestroyed() && descText != null && progressBar != null && progressLayout != null) {
            progress = progress <= 80 ? (progress % 2 == 0 ? progress + 5 : progress + 4) : progress + 1;
            // Written back because handleMsg passes the field into the next call.
            this.progress = progress;
            if (progress >= 100) {
                completeProgress();
                navigateNext();
            } else {
                progressLayout.setVisibility(View.VISIBLE);
                descText.setText(toMainActivityFlag == 1 ? getString(R.string.tool_start_loading_text,
                        progress) : getString(R.string.flow_start_loading_text,
                        progress));
                progressBar.setProgress(progress);
                if (this.progress < 10) {
                    intervalTime = 80;
                } else if (this.progress < 30) {
                    intervalTime = 100;
                } else if (this.progress < 60) {
                    intervalTime = 100;
                } else if (this.progress < 85) {
                    intervalTime = 100;
                } else if (this.progress < 87) {
                    intervalTime = 500;
                } else if (this.progress < 89) {
                    intervalTime = 1000;
                } else if (this.progress < 93) {
                    intervalTime = 3000;
                } else if (this.progress < 96) {
                    intervalTime = 3000;
                } else if (this.progress < 99) {
                    intervalTime = 10000;
                }
                handler.sendEmptyMessageDelayed(1002, intervalTime);
            }
        }
    }

    /**
     * Clears every queued message, which ends the tick loop, but it does not navigate by itself.
     */
    private void completeProgress() {
        if (!isFinishedOrDestroyed() && descText != null && progressBar != null && progressLayout != null) {
            descText.setText(toMainActivityFlag == 1 ? getString(R.string.tool_start_loading_text,
                    100) : getString(R.string.flow_start_loading_text, 100));
            progressBar.setProgress(100);
            progressLayout.setVisibility(View.GONE);
            handler.removeCallbacksAndMessages(null);
        }
    }

    private int progress;

    /**
     * Each call shows the current user id and schedules its own hide 450 ms later. It is called on
     * every resume and after the config result.
     */
    private void showUidText() {
        if (uidText != null) {
            uidText.setVisibility(View.VISIBLE);
            uidText.setText(UserIdManager.getInstance().getUserId());
        }
        ThreadUtils.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                if (uidText != null)
                    uidText.setVisibility(View.GONE);
            }
        }, 450);

    }

    /**
     * Rereads the stored flag instead of using the cached one. Priority is the guide page, then
     * flag 1 to the tool web page with the launch extras in a new task, otherwise RTA routing.
     */
    private void navigateNext() {
        toMainActivityFlag = PrefStore.instance.getInt("KEY_TO_MAIN_ACTIVITY", 1);
        if (isFinishedOrDestroyed() || accountCancelled) {
            return;
        }
        if (showGuide) {
            Intent intent = new Intent(HomeSplashActivity.this, AgreementActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        } else if (toMainActivityFlag == 1) {
            Intent intent = new Intent(HomeSplashActivity.this, ToolWebActivity.class);
            if (getIntent() != null && getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        } else {
            routeAfterRta();
        }
    }

    /**
     * 是否同时有微信和支付宝登录入口
     */
    private boolean hasSignInOptions() {
        // Returns false while getUserData() is null.
        return AppConfig.instance.getUserData() != null && AppConfig.instance.isIs_show_zfb_sign_in()
                && AppConfig.instance.isIs_show_wechat_sign_in();
    }

    /**
     * 根据 RTA 开关决定是否先做 RTA 检查再跳转页面。
     */
    private void routeAfterRta() {
        // The check is skipped when isRta_is_tx() is true, the checker is null or
        // isZfb_rta_switch() is off. Otherwise check() answers through onRtaFail or onRtaTarget.
        if (AppConfig.instance.isRta_is_tx() || rtaChecker == null || !AppConfig.instance.isZfb_rta_switch()) {
            jumpToAnswerHome();
            return;
        }
        rtaChecker.check();
    }

    public void jumpToAnswerHome() {
        AppConfigBean.UserDataBean userData = AppConfig.instance.getUserData();
        // The login route needs all of these: both sign-in options on, KEY_IS_JUMP_LOGIN_PAGE
        // unset, user data present with isNew 1, and a non-empty money value. Every other case
        // opens the answer home with the launch extras.
        if (!(hasSignInOptions() && !PrefStore.instance.getBoolean("KEY_IS_JUMP_LOGIN_PAGE", false)
                && userData != null && userData.getIsNew() == 1
                && !TextUtils.isEmpty(userData.getMoney()))) {
            RouteNavigator.navigate("/b_answer_qy/AnswerHomeActivity", getIntent().getExtras());
        } else {
            RouteNavigator.navigate("/b_answer_qy/LoginActivity", null);
        }
        overridePendingTransition(0, 0);
        finish();
    }

}
