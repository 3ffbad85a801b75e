package com.quateto.shenguanji.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quateto.base.BaseFragmentActivity;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.fragment.AnswerIdiomFragment;

/**
 * The classic idiom answer page: hosts AnswerIdiomFragment.
 */
@Route(path = "/app/AnswerActivity")
public class AnswerActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        if (savedInstanceState == null) {
            replaceFragment(new AnswerIdiomFragment(), R.id.content);
        }
    }
}
