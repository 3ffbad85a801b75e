/*
 * Checks that ToolMainActivity keeps its bottom navigation and pager in step, both when a tab is
 * selected and when a ToolHomeTabBean is posted on EventBus. shownPage idles the looper so pending
 * fragment work runs. It then looks up the current page by the tag "f" plus the adapter's item id
 * and reads the text of that fragment's root TextView.
 */
package com.garrilix.tool_zsccy.activity

import android.os.Looper
import android.widget.TextView
import com.garrilix.common.bean.ToolHomeTabBean
import com.garrilix.tool_zsccy.R
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ToolMainActivityTest {
    init {
    }

    private val activity = Robolectric.buildActivity(ToolMainActivity::class.java).setup().get()
    private val nav = activity.mDatabind.bottomNavigation
    private val pager = activity.mDatabind.viewPager

    private fun shownPage(): String {
        shadowOf(Looper.getMainLooper()).idle()
        // Fails with a cast or null error if the current page's root view is not a TextView or its
        // fragment has not been added yet.
        return (activity.supportFragmentManager.findFragmentByTag("f" + pager.adapter!!.getItemId(pager.currentItem))!!.view as TextView).text.toString()
    }

    @Test
    fun barAndPagerFollowEachOther() {
        assertEquals(listOf("首页", "成语", "工具", "我的"), (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() })
        assertEquals("首页", shownPage())

        // The third menu item maps to pager index 2.
        nav.selectedItemId = R.id.navigation_three
        assertEquals(2, pager.currentItem)
        assertEquals("工具", shownPage())

        // Position 1 selects the second tab, and the pager follows it.
        EventBus.getDefault().post(ToolHomeTabBean(1))
        assertEquals(R.id.navigation_two, nav.selectedItemId)
        assertEquals("成语", shownPage())

        // a position beyond the tabs moves neither
        EventBus.getDefault().post(ToolHomeTabBean(4))
        // With four tabs the valid positions are 0 to 3, so position 4 leaves both the selected
        // tab and pager index 1 as they were.
        assertEquals(R.id.navigation_two, nav.selectedItemId)
        assertEquals(1, pager.currentItem)
    }
}
