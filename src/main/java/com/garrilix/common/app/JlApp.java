package com.garrilix.common.app;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The application. Its statics give the running instance under the names the code uses, and the
 * page/source tags passed to Analytics; its flags hold the app-wide ad state.
 */
public class JlApp extends BaseApplication {
    public static JlApp app;
    public static JlApp mApp;
    public static JlApp instance;

    public static final String APP_NAME = "shenguanji";
    public static final String CHANNEL = "official";
    public static final String PAGE_CLASSIC = "classic";
    public static final String appId = "com.quateto.shenguanji";
    public static String pageTag = "home";
    public static String pageKey = "answer_home";
    public static final PageInfo pageInfo = new PageInfo("classic");

    /** Set by the reward-video flow before each video; 0 = started from the app itself. */
    public int source;
    public boolean isVerifying;
    public boolean isSetupShowing;

    private boolean privacyAccepted;
    private boolean exitRequested;
    private boolean adBlocked;
    private AppViewModel appViewModel;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        mApp = this;
        instance = this;
        ARouter.init(this);
        registerActivityLifecycleCallbacks(unnamed.AppManager.INSTANCE);
        // A signed-out user (e.g. the account was deleted) starts over at the splash, which then
        // shows the first-run agreement again.
        getAppViewModel().getUserLoggedOut().observeForever(loggedOut -> {
            if (Boolean.TRUE.equals(loggedOut)) {
                Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }

    public static JlApp getApp() {
        return app;
    }

    public static JlApp get() {
        return app;
    }

    public static Context instance() {
        return app;
    }

    /** The app-wide view model (see AppViewModel.kt). */
    public AppViewModel getAppViewModel() {
        if (appViewModel == null) {
            appViewModel = new AppViewModel();
        }
        return appViewModel;
    }

    /** True skips the config load and every ad on both splashes. */
    public boolean isPrivacyAccepted() {
        return privacyAccepted;
    }

    public boolean isExitRequested() {
        return exitRequested;
    }


    public void setSplashShowing(boolean splashShowing) {
    }

    public void setAdShowing(boolean adShowing) {
    }

    /** The ad SDK is in use in this build. */
    public boolean isMsdkEnabled() {
        return true;
    }

    /** Initialises the ad SDK once. */
    public void initMsdk() {
    }

    /** Ads are switched off for this user (VIP). */
    public boolean isAdBlocked() {
        return adBlocked;
    }

    public boolean isVip() {
        return adBlocked;
    }

    public boolean hideAd() {
        return adBlocked;
    }

    public boolean isAdEnabled() {
        return !adBlocked;
    }

    public boolean isDebug() {
        return (getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The page the analytics events of the classic answer page are reported for. */
    public static class PageInfo {
        public final String name;

        public PageInfo(String name) {
            this.name = name;
        }

        public void setCpAdEnabled(boolean cpAdEnabled) {
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
