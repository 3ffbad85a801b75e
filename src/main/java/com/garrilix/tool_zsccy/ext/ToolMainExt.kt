package com.garrilix.tool_zsccy.ext

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.tool_zsccy.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/** The tool home's tabs, in order: the title of each bottom-navigation item and of its page. */
private val toolTabTitles = intArrayOf(R.string.tool_tab_one, R.string.tool_tab_two, R.string.tool_tab_three, R.string.tool_tab_four)

/** Fills the bar with one item per id, in order, titled like the tool home's pages. */
fun BottomNavigationView.initNavigationItems(vararg ids: Int) {
    menu.clear()
    ids.forEachIndexed { i, id ->
        menu.add(0, id, i, toolTabTitles[i]).setIcon(R.drawable.tool_tab_icon)
    }
}

/** One page per tab; the pages change only through the bar (no swiping), so bar and pager stay together. */
fun ViewPager2.initMainPager(activity: FragmentActivity) {
    isUserInputEnabled = false
    offscreenPageLimit = toolTabTitles.size
    adapter = object : FragmentStateAdapter(activity) {
        override fun getItemCount() = toolTabTitles.size
        override fun createFragment(position: Int): Fragment = ToolTabFragment().apply {
            arguments = Bundle().apply { putInt("title", toolTabTitles[position]) }
        }
    }
}

/** A plain tool-home page: its tab's title. */
class ToolTabFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            textSize = 20f
            setText(requireArguments().getInt("title"))
        }
}
