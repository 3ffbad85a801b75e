/*
 * Hosts one AnswerQYFragment in the shared replace-fragment layout and gives it first claim on the
 * back button: initView creates the fragment once and puts it in R.id.content, and onDestroy drops
 * the reference.
 */
package com.garrilix.answerqy.ui.activity

import android.os.Bundle
import com.example.library_mvvm.base.BaseDbActivity
import com.example.library_mvvm.databinding.ActivityReplaceFragmentBinding
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.fragment.AnswerQYFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AnswerQYActivity : BaseDbActivity<BaseViewModel, ActivityReplaceFragmentBinding>() {

    private var fragment: AnswerQYFragment? = null

    override fun layoutId() = R.layout.activity_replace_fragment

    override fun initView(savedInstanceState: Bundle?) {
        if (fragment == null) {
            fragment = AnswerQYFragment()
        }
        fragment?.let { replaceFragment(it, R.id.content) }
    }

    override fun onBackPressed() {
        // Only an explicit true from canHandleBack routes to handleBack; a null fragment or false
        // falls through to the default back behaviour.
        if (fragment?.canHandleBack() != true) {
            super.onBackPressed()
        } else {
            fragment?.handleBack()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        fragment = null
    }
}
