package com.quateto.shenguanji.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrilix.common.destroy.LogOutFragment;
import com.quateto.base.BaseFragmentActivity;
import com.quateto.shenguanji.R;

import unnamed.PrefStore;

/**
 * Reached by ARouter path "/app/AccountDestroyActivity" with the account-management page's address
 * as "account_manage_url"; shows that page in LogOutFragment (which loads KEY_DESTROY_ACCOUNT_LINK)
 * with its account-deletion flow.
 */
@Route(path = "/app/AccountDestroyActivity")
public class AccountDestroyActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        String url = getIntent().getStringExtra("account_manage_url");
        if (!TextUtils.isEmpty(url)) {
            PrefStore.INSTANCE.putString("KEY_DESTROY_ACCOUNT_LINK", url);
        }
        replaceFragment(new LogOutFragment(), R.id.content);
    }
}
