package com.garrilix.common.helper

import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar

object ToolbarHelper {
    /** A page's own title bar: no built-in title (the page's title view shows it); the navigation icon goes back. */
    @JvmStatic
    fun initToolbar(activity: ComponentActivity, toolbar: Toolbar) {
        toolbar.title = ""
        toolbar.setNavigationOnClickListener { activity.onBackPressedDispatcher.onBackPressed() }
    }
}
