/*
 * Runs ToolWebActivity with ShadowPageWebView. It checks the bundled asset page loaded at start,
 * the title bar shown only for URLs carrying showTitle=1, a page command that starts
 * BaseReplaceFragmentActivity, and the error view with its retry. Each test idles the main looper
 * first, so the start-up load and its callbacks have run before any assertion.
 */
package com.garrilix.tool_zsccy.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import com.example.library_mvvm.ui.BaseReplaceFragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import testsupport.ShadowPageWebView

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPageWebView::class])
class ToolWebActivityTest {
    init {
    }

    private val activity = Robolectric.buildActivity(ToolWebActivity::class.java).setup().get()
    /**
     * The shadow records the last loaded URL and can click page elements by their text.
     */
    private val web = Shadow.extract<ShadowPageWebView>(activity.mDatabind.webView)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun bundledPageShowsItsTitleAndItsCommandOpensAccountDeletion() {
        idle()
        assertEquals("file:///android_asset/h5/index.html", web.lastLoadedUrl)
        assertEquals("成语工具箱", activity.mDatabind.includeTitleBar.tvTitle.text.toString())
        // The progress bar is hidden once the bundled page has finished.
        assertEquals(View.GONE, activity.mDatabind.progressBar.visibility)

        // Simulates a tap on the page element with this text, which sends the page's command to
        // the activity.
        web.click("注销账号")
        idle()
        val next: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(BaseReplaceFragmentActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun titleBarShowsOnlyForShowTitlePages() {
        idle()
        // The start URL has no showTitle parameter, so the title bar stays hidden.
        assertEquals(View.GONE, activity.mDatabind.includeTitleBar.root.visibility)
        // Adding showTitle=1 to the same bundled page makes the bar show.
        activity.mDatabind.webView.loadUrl("file:///android_asset/h5/index.html?showTitle=1")
        idle()
        assertEquals(View.VISIBLE, activity.mDatabind.includeTitleBar.root.visibility)
    }

    @Test
    fun failedPageShowsTheErrorAndRetryReloadsTheBundledPage() {
        idle()
        activity.mDatabind.webView.loadUrl("file:///android_asset/h5/missing.html")
        idle()
        val texts = ArrayList<View>()
        // The error view shows the load error's text, so exactly one view carries it.
        activity.window.decorView.findViewsWithText(texts, "net::ERR_FILE_NOT_FOUND", View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, texts.size)
        assertEquals(true, texts[0].isShown)
        // single() fails unless exactly one retry view is present.
        val retry = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, "重试", View.FIND_VIEWS_WITH_TEXT) }.single()
        retry.performClick()
        idle()
        // Retry reloads the bundled start page, not the missing one that failed.
        assertEquals("file:///android_asset/h5/index.html", web.lastLoadedUrl)
        // texts[0] is the same error view found before, and it is now hidden.
        assertEquals(false, texts[0].isShown)
    }
}
