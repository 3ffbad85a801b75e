package com.example.library_mvvm.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.library_mvvm.R
import com.example.library_mvvm.base.BaseDbActivity
import com.example.library_mvvm.databinding.ActivityReplaceFragmentBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Stores no state of its own. The fragment to show is handed over through mFragment in the
 * companion object.
 */
@Route(path = "/library_mvvm/baseReplaceActivity")
class BaseReplaceFragmentActivity :
    BaseDbActivity<BaseViewModel, ActivityReplaceFragmentBinding>() {

    /**
     * Kept static so the fragment reaches the new activity without being parcelled. It is lost if
     * the process restarts.
     */
    companion object {
        // Fragment shown by the next started instance of this activity
        private var mFragment: Fragment? = null

        /**
         * Does nothing when context is null. Otherwise the fragment is stored before the activity
         * starts, because initView reads it later.
         */
        fun start(fragment: Fragment, context: Activity?, bundle: Bundle? = null) {
            if (context == null) {
                return
            }
            mFragment = fragment
            bundle?.let {
                fragment.arguments = bundle
            }
            context.startActivity(Intent(context, BaseReplaceFragmentActivity::class.java))
        }

        fun createIntent(fragment: Fragment, context: Activity?): Intent? {
            if (context == null) {
                return null
            }
            mFragment = fragment
            return Intent(context, BaseReplaceFragmentActivity::class.java)
        }
    }

    override fun layoutId() = R.layout.activity_replace_fragment

    override fun initView(savedInstanceState: Bundle?) {
        // Null after a process restart or after the activity finished. With nothing to show, the
        // activity closes itself.
        if (mFragment == null) {
            finish()
            return
        }
        mFragment?.run {
            replaceFragment(this, R.id.content)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Kept for the activity recreated after a configuration change.
        if (!isChangingConfigurations) mFragment = null
    }
}
