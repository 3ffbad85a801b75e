/*
 * Builds FirstThreeView in a plain activity from an attribute set, and checks that its name and
 * pass attributes reach its text views.
 */
package com.garrilix.answerqy.ui.customview

import android.app.Activity
import android.widget.TextView
import com.garrilix.answerqy.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A top-three place of the rank: name and pass from its attributes. */
@RunWith(RobolectricTestRunner::class)
class FirstThreeViewTest {
    @Test
    fun showsNameAndPassFromAttributes() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.name, "小明")
            .addAttribute(R.attr.passNum, "第3关")
            .build()
        val view = FirstThreeView(activity, attrs)
        assertEquals("小明", view.findViewById<TextView>(R.id.tv_rank_name).text.toString())
        // The pass text is read from the view's fourth child by position, so a change in the child
        // order breaks this check.
        assertEquals("第3关", (view.getChildAt(3) as TextView).text.toString())
    }
}
