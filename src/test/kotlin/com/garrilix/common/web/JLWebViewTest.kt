/*
 * Checks JLWebView's file chooser flow. The installed WebChromeClient's onShowFileChooser starts
 * the params' intent for a result from the activity. onFileChooserResult then hands the chosen
 * URIs to the page's ValueCallback once; a later result does not reach it, and no second picker is
 * started.
 */
package com.garrilix.common.web

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.ShadowPageWebView

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPageWebView::class])
class JLWebViewTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val webView = JLWebView(activity, activity)

    @Test
    fun fileChooserResultGoesToThePageOnce() {
        // Each callback delivery appends one entry, so the list size counts deliveries.
        val chosen = mutableListOf<Array<Uri>?>()
        val picker = Intent(Intent.ACTION_GET_CONTENT)
        // The shadow returns the chrome client that JLWebView installed on itself.
        val opened = shadowOf(webView).webChromeClient!!.onShowFileChooser(webView, ValueCallback { chosen += it },
            object : WebChromeClient.FileChooserParams() {
                override fun getMode() = MODE_OPEN
                override fun getAcceptTypes() = arrayOf("image/*")
                override fun isCaptureEnabled() = false
                override fun getTitle(): CharSequence? = null
                override fun getFilenameHint(): String? = null
                // Returning the same picker instance lets the started intent be compared with it
                // below.
                override fun createIntent() = picker
            })
        // true means the view accepted the callback and will answer it later.
        assertEquals(true, opened)
        assertEquals(picker, shadowOf(activity).nextStartedActivityForResult.intent)

        val uri = Uri.parse("content://files/1")
        webView.onFileChooserResult(arrayOf(uri))
        // A second result, here null, must not reach the callback, so the count stays at 1.
        webView.onFileChooserResult(null)
        assertEquals(1, chosen.size)
        assertEquals(uri, chosen.single()!!.single())
        // No further activity was started for a result after the first picker.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }
}
