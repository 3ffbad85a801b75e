/*
 * Shows one guide component at a time through GuideBuilder, over a TextView target in a
 * Robolectric activity, then checks what it puts in the window. The answer tip's tap runs its
 * callback exactly once, and the fast-pass layer's tip text appears once.
 */
package com.garrilix.answerqy.guide

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.binioter.guideview.GuideBuilder
import com.garrilix.answerqy.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The answer page's guide pieces, shown over a target by the guide. */
@RunWith(RobolectricTestRunner::class)
class GuideLayersTest {
    /**
     * Lazy, so the activity is built on its first use in each test.
     */
    private val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    private fun showGuide(component: com.binioter.guideview.Component) {
        val target = TextView(activity).apply { text = "选项" }
        activity.setContentView(target)
        GuideBuilder().setTargetView(target).addComponent(component).createGuide().show(activity)
    }

    @Test
    fun tappingTheAnswerTipRunsItsCallback() {
        var tapped = 0
        showGuide(ComponentAnswerTips().apply { callback = { tapped++ } })
        // The search starts at the decor view, so it covers the whole window and not only the
        // target set as content.
        activity.window.decorView.findViewById<View>(R.id.targetItemIv).performClick()
        assertEquals(1, tapped)
    }

    @Test
    fun fastPassLayerShowsItsTipOverTheScreen() {
        showGuide(FastPassGuideLayer())
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, activity.getString(R.string.layer_answer_fast_pass_tips), View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, found.size)
    }
}
