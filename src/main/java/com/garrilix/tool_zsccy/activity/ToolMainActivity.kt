/*
 * Hosts a screen with a four-item bottom navigation bar paired with a view pager, and keeps the
 * two in step. Tapping a tab moves the pager to the matching page. A ToolHomeTabBean posted on
 * EventBus selects both the tab and the page from its position. The activity registers on EventBus
 * in initView and unregisters in onDestroy, so events are only handled between those two calls.
 */
package com.garrilix.tool_zsccy.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import com.example.library_mvvm.base.BaseDbActivity
import com.google.android.material.navigation.NavigationBarView
import com.garrilix.common.bean.ToolHomeTabBean
import com.garrilix.tool_zsccy.R
import com.garrilix.tool_zsccy.databinding.ActivityToolMainBinding
import com.garrilix.tool_zsccy.ext.initMainPager
import com.garrilix.tool_zsccy.ext.initNavigationItems
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.StatusBarUtils

@Suppress("PrivatePropertyName")
class ToolMainActivity : BaseDbActivity<BaseViewModel, ActivityToolMainBinding>(), NavigationBarView.OnItemSelectedListener {

    /**
     * The order of these ids is the shared index: id at index i is the tab for pager page i.
     */
    private val navigationIds = intArrayOf(
        R.id.navigation_one,
        R.id.navigation_two,
        R.id.navigation_three,
        R.id.navigation_four
    )

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initView(savedInstanceState: Bundle?) {
        // The guard keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        StatusBarUtils.setTransparent(this)
        // A null tint list lets each menu icon keep its own drawable colors instead of a single
        // tint.
        mDatabind.bottomNavigation.itemIconTintList = null
        mDatabind.bottomNavigation.initNavigationItems(*navigationIds)
        mDatabind.bottomNavigation.setOnItemSelectedListener(this)
        mDatabind.viewPager.initMainPager(this)
    }

    override fun layoutId(): Int = R.layout.activity_tool_main

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeTabBeanEvent(toolHomeTabBean: ToolHomeTabBean?) {
        if (toolHomeTabBean == null) return
        if (isDestroyed) return
        val position = toolHomeTabBean.position
        // Each bound is checked separately; for example, position 2 selects navigation_three and
        // page 2, while position 4 changes neither.
        if (position < navigationIds.size) {
            mDatabind.bottomNavigation.selectedItemId = navigationIds[position]
        }
        // With no adapter the bound is 0, so the page is left unchanged.
        if (position < mDatabind.viewPager.adapter?.itemCount ?: 0) {
            mDatabind.viewPager.setCurrentItem(position, false)
        }
    }

    @SuppressLint("ResourceAsColor")
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // indexOf gives -1 for ids not in the array; returning false then leaves the current
        // selection as it is.
        val position = navigationIds.indexOf(item.itemId)
        if (position != -1) {
            mDatabind.viewPager.setCurrentItem(position, false)
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // The dark status bar mode is applied again on every resume.
        StatusBarUtils.setDarkMode(this)
    }
}
