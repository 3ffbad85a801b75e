/*
 * Routed screen that hosts LotteryFragment in the activity_fragment container and records a
 * count_into_dazhuanpan event on each creation. The fragment instance is created once and reused
 * when initFragment replaces the content. Back just finishes the activity.
 */
package com.quateto.shenguanji.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quateto.base.BaseFragmentActivity;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.fragment.LotteryFragment;

import unnamed.Analytics;

@Route(path = "/app/LotteryActivity")

public class LotteryActivity extends BaseFragmentActivity {

    private LotteryFragment lotteryFragment;

    private void initFragment() {
        if (lotteryFragment == null) {
            lotteryFragment = new LotteryFragment();
        }
        replaceFragment(lotteryFragment, R.id.content);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        initFragment();
        Analytics.getInstance().onEvent(this, "count_into_dazhuanpan");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
