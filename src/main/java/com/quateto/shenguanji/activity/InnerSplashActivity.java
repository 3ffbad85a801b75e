/*
 * In-app splash page that shows a splash ad with a progress bar rising one point every 390 ms,
 * then finishes, opening AnswerActivity first when the POSITION extra is 1. onCreate reads the
 * position, then either starts the ad and the tick loop together or leaves at once. The bar
 * reaching 100 and the ad's dismiss callback both end in startActivity. The ad's progress-done
 * callback only stops the bar.
 */
package com.quateto.shenguanji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quateto.base.BaseFragmentActivity;
import com.quateto.shenguanji.R;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.presenter.SplashAdPresenter;
import com.garrilix.common.app.JlApp;

import unnamed.Analytics;
import unnamed.AppConfig;
import unnamed.LogUtil;
import unnamed.MainHandler;
import unnamed.SplashCallback;

public class InnerSplashActivity extends BaseFragmentActivity implements MainHandler.HandlerCallback, SplashCallback {
    /**
     * Intent extra key for position; a missing extra leaves position at 0.
     */
    public static String EXTRA_POSITION = "POSITION";

    private TextView descText;
    private ProgressBar progressBar;
    private TextView progressText;
    private RelativeLayout progressLayout;
    private TextView skipText;
    private MainHandler handler = new MainHandler(this);
    private RelativeLayout bottomLayout;
    private FrameLayout adContainer;

    private SplashAdPresenter splashPresenter;
    private TextView loadingText;
    private int progress;
    /**
     * Only 1 opens AnswerActivity on exit; any other value just finishes.
     */
    private int position;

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
     * Without a presenter nothing loads and no load event is recorded.
     */
    private void loadSplash() {
        if (splashPresenter != null) {
            splashPresenter.loadAd();
            Analytics.getInstance().onEvent(JlApp.getApp(), "count_splash_load");
        }
    }

    @Override
    public void handleMsg(Message message) {
        LogUtil.d("JLHomeSplashActivity", "handleMsg msg.what = " + message.what);
        // Message 1002 is the progress tick that updateProgress reschedules.
        if (message.what == 1002) {
            updateProgress(progress);
        }
    }

    @Override
    public void onAdDismiss() {
        startActivity();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Uses the home_splash_activity layout, so descText and loadingText below bind the same
        // desTv view.
        setContentView(R.layout.home_splash_activity);
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            position = intent.getExtras().getInt(EXTRA_POSITION, 0);
        }

        LogUtil.d("JLHomeSplashActivity", "mPosition = " + position + "isAppOpenInnerSplash = " + AppConfig.instance.isAppOpenScreenSwitch());
        bottomLayout = findViewById(R.id.bottom_lay);
        adContainer = findViewById(R.id.ad_splash_content);
        descText = findViewById(R.id.desTv);
        skipText = findViewById(R.id.skip_tv);
        progressBar = findViewById(R.id.progress);
        progressText = findViewById(R.id.progressTv);
        progressLayout = findViewById(R.id.progressLay);
        // Same view as descText; completeProgress later overwrites this text.
        loadingText = findViewById(R.id.desTv);
        loadingText.setText("正在加载数据...");
        progressBar.setMax(100);
        // The ad and the ticks start only when isPrivacyAccepted() is false and the open-screen
        // switch is on. Otherwise the page exits at once.
        if (!JlApp.getApp().isPrivacyAccepted() && AppConfig.instance.isAppOpenScreenSwitch()) {
            splashPresenter = new SplashAdPresenter(this, adContainer, bottomLayout, this, skipText);
            loadSplash();
            handler.sendEmptyMessage(1002);
        } else {
            startActivity();
        }
    }

    /**
     * Several triggers can call this. The finishing check makes sure AnswerActivity is opened at
     * most once after finish() has begun.
     */
    private void startActivity() {
        if (!isFinishing() && !isDestroyed()) {
            if (position == 1) {
                startActivity(new Intent(this, AnswerActivity.class));
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Queued ticks are dropped so none runs after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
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
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (splashPresenter != null) {
            splashPresenter.onStop();
        }
    }

    /**
     * Stops the bar. Once the ticks are cleared, onAdDismiss is the only remaining exit.
     */
    @Override
    public void onProgressDone() {
        completeProgress();
    }

    /**
     * One point every 390 ms, so without an ad callback the bar reaches 100 after 100 ticks, about
     * 39 s, and the page exits on its own.
     */
    private void updateProgress(int progress) {
        if (!isFinishedOrDestroyed() && descText != null && progressBar != null && progressLayout != null) {
            progress = progress + 1;
            this.progress = progress;
            if (progress >= 100) {
                completeProgress();
                startActivity();
            } else {
                progressLayout.setVisibility(View.VISIBLE);
                progressText.setText("加载题库中" + progress + "%");
                progressBar.setProgress(progress);
                handler.sendEmptyMessageDelayed(1002, 390);
            }
        }
    }

    /**
     * Removing all queued messages ends the loop started in onCreate.
     */
    private void completeProgress() {
        if (!isFinishedOrDestroyed() && descText != null && progressBar != null && progressLayout != null) {
            descText.setText("正在加载题库100%");
            progressBar.setProgress(100);
            progressLayout.setVisibility(View.GONE);
            handler.removeCallbacksAndMessages(null);
        }
    }
}
