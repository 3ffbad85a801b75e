package com.quateto.shenguanji.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quateto.base.BaseFragmentActivity;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.fragment.HbyFragment;

/**
 * Reached by ARouter path "/app/HbyActivity" with the rain page's address as "hby_url"; hosts
 * HbyFragment in R.id.content, handing it the address as its "url" argument.
 */
@Route(path = "/app/HbyActivity")
public class HbyActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        HbyFragment fragment = new HbyFragment();
        Bundle args = new Bundle();
        args.putString("url", getIntent().getStringExtra("hby_url"));
        fragment.setArguments(args);
        replaceFragment(fragment, R.id.content);
    }
}
