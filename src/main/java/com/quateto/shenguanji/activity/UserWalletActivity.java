/*
 * Routed screen that keeps the display awake while it hosts UserWalletFragment in the
 * activity_fragment content container. The fragment is created once per activity instance and
 * placed with replaceFragment.
 */
package com.quateto.shenguanji.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quateto.base.BaseFragmentActivity;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.fragment.UserWalletFragment;

@Route(path = "/app/UserWalletActivity")
public class UserWalletActivity extends BaseFragmentActivity {

    private UserWalletFragment walletFragment;



    private void initFragment() {
        if (walletFragment == null) {
            walletFragment = new UserWalletFragment();
        }
        replaceFragment(walletFragment, R.id.content);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keep-screen-on flag stays on the window for as long as this page is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_fragment);
        initFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
