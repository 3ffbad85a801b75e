package com.quateto.shenguanji.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.quateto.base.BaseFragmentActivity;
import com.quateto.shenguanji.R;

import unnamed.PrefStore;

/**
 * First-run user agreement, opened by the splash while KEY_SHOW_GUIDE is true. Agreeing clears the
 * flag and starts the app again at its launcher (the splash); declining leaves the app.
 */
public class AgreementActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agreement_activity);
        findViewById(R.id.agree).setOnClickListener(v -> {
            PrefStore.instance.putBoolean("KEY_SHOW_GUIDE", false);
            startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
            finish();
        });
        findViewById(R.id.decline).setOnClickListener(v -> finishAffinity());
    }
}
