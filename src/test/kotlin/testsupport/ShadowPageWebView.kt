package testsupport

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView

/**
 * The host's stand-in for the web engine (Robolectric's WebView draws and runs nothing): a loaded
 * page goes through the page-loading callbacks (started, progress, finished) on the main thread;
 * a bundled page (file:///android_asset/...) or a served one (http) is read for its <title> (a missing one fails with
 * ERR_FILE_NOT_FOUND) and its elements with an
 * onclick of the form `window.<object>.<method>('<text>')`, which click(text) calls on the object
 * the app added with addJavascriptInterface (its @JavascriptInterface methods only).
 */
@Implements(WebView::class)
class ShadowPageWebView : ShadowWebView() {
    @RealObject
    private lateinit var view: WebView
    private var html: String? = null
    var pageTitle: String? = null
        private set

    @Implementation
    public override fun loadUrl(url: String) {
        super.loadUrl(url)
        Handler(Looper.getMainLooper()).post { play(url) }
    }

    @Implementation
    public override fun getTitle(): String? = pageTitle ?: super.getTitle()

    private fun play(url: String) {
        webViewClient?.onPageStarted(view, url, null)
        webChromeClient?.onProgressChanged(view, 10)
        html = if (url.startsWith("http")) runCatching { java.net.URL(url).readText() }.getOrNull() else url.takeIf { it.startsWith(ASSET) }?.let {
            runCatching { RuntimeEnvironment.getApplication().assets.open(it.removePrefix(ASSET).substringBefore('?')).bufferedReader().readText() }.getOrNull()
        }
        if (url.startsWith(ASSET) && html == null) {
            webViewClient?.onReceivedError(view, object : WebResourceRequest {
                override fun getUrl(): Uri = Uri.parse(url)
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders(): Map<String, String> = emptyMap()
            }, object : WebResourceError() {
                override fun getErrorCode() = WebViewClient.ERROR_FILE_NOT_FOUND
                override fun getDescription(): CharSequence = "net::ERR_FILE_NOT_FOUND"
            })
        }
        pageTitle = html?.let { Regex("<title>([^<]*)</title>").find(it)?.groupValues?.get(1)?.trim() }
        webChromeClient?.onProgressChanged(view, 100)
        webViewClient?.onPageFinished(view, url)
    }

    /** Texts of the page's clickable elements. */
    fun clickables(): List<String> = CLICKABLE.findAll(html.orEmpty()).map { it.groupValues[3] }.toList()

    /** Clicks the page element with this text; false when there is none or its onclick reaches no bridge method. */
    fun click(text: String): Boolean {
        val onclick = CLICKABLE.findAll(html.orEmpty()).firstOrNull { it.groupValues[3] == text }?.groupValues?.get(2) ?: return false
        val call = Regex("""(?:window\.)?(\w+)\.(\w+)\('([^']*)'\)""").matchEntire(onclick.trim().trimEnd(';')) ?: return false
        val (name, method, arg) = call.destructured
        val bridge = getJavascriptInterface(name) ?: return false
        val m = bridge.javaClass.methods.firstOrNull {
            it.name == method && it.isAnnotationPresent(JavascriptInterface::class.java) && it.parameterTypes.contentEquals(arrayOf(String::class.java))
        } ?: return false
        m.invoke(bridge, arg)
        return true
    }

    companion object {
        private const val ASSET = "file:///android_asset/"
        private val CLICKABLE = Regex("""<(\w+)[^>]*\sonclick="([^"]*)"[^>]*>\s*([^<]*?)\s*</\1>""")
    }
}
