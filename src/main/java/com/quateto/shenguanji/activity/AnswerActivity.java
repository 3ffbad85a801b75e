/*
 * Hosts the classic idiom answer fragment in the shared fragment container. When the activity is
 * destroyed it posts an event on the default EventBus so the answer home can continue.
 */
package com.quateto.shenguanji.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrilix.common.event.AnswerBackEvent;
import com.quateto.base.BaseFragmentActivity;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.fragment.AnswerIdiomFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * The classic idiom answer page: hosts AnswerIdiomFragment.
 */
@Route(path = "/app/AnswerActivity")
public class AnswerActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on the first creation.
        if (savedInstanceState == null) {
            replaceFragment(new AnswerIdiomFragment(), R.id.content);
        }
    }

    /** The answer home, back in front, goes on with its flow (AnswerBackEvent). */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new AnswerBackEvent());
    }
}
