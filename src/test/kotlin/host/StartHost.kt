package host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import com.garrilix.common.network.NetRequest
import unnamed.AppConfigListener
import unnamed.AppConfig
import server.StubServer
import testsupport.ShadowPageWebView
import android.webkit.WebView
import org.robolectric.shadow.api.Shadow
import java.io.File
import java.time.Duration

/**
 * The start (README: ./run.sh), not a test: it plays the host and the user's taps. It launches the
 * launcher activity, or the activity named by -Dstart.screen (a fragment goes into
 * BaseReplaceFragmentActivity), advances the clock, follows each activity that is started, taps
 * the views whose texts (or #id names; "back" is the system back key) -Dstart.taps names (separated by |),
 * goes back to the page under one that finishes while taps are left, and for each screen prints the
 * activity's class and its visible texts and saves a PNG under target/screens/. The server stand-in
 * (stubs/server) is started first and the app's base URL pointed at it; a page left through an ARouter
 * path whose activity is absent shows that path as its route.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi", shadows = [ShadowPageWebView::class])
class StartHost {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private var shots = 0
    private val allowed = HashSet<Any>() // the permission requests answered

    @Test
    fun start() {
        System.setProperty(NetRequest.BASE_URL_PROPERTY, "http://127.0.0.1:${StubServer.start()}/")
        val taps = System.getProperty("start.taps").orEmpty().split('|').filter { it.isNotBlank() }.toMutableList()
        if (System.getProperty("start.screen").orEmpty().isNotEmpty()) signIn()
        var intent = firstIntent(System.getProperty("start.screen").orEmpty())
        var screens = 0
        val pages = ArrayList<ActivityController<out Activity>>() // the pages started, the newest last
        while (screens++ < 12) {
            if (intent == null) {
                // a page that finished while taps are left goes back to the page under it
                if (pages.lastOrNull()?.get()?.isFinishing == true && taps.isNotEmpty()) pages.removeAll { it.get().isFinishing } else return
                val under = pages.lastOrNull() ?: return
                println("== screen $screens: back to ${under.get().javaClass.name}")
                intent = follow(under.pause().resume().get(), taps)
                continue
            }
            val name = intent.component!!.className
            println("== screen $screens: $name")
            val page = try {
                Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent).setup()
            } catch (e: Throwable) {
                println("   stopped: $name did not start: ${rootCause(e)}"); return
            }
            pages += page
            intent = follow(page.get(), taps)
        }
    }

    /** Advances the clock until the activity starts another one, tapping as asked; null when it rests. */
    private fun follow(activity: Activity, taps: MutableList<String>): Intent? {
        var quiet = 0
        while (quiet < 20) {
            idle(500)
            shadowOf(activity).lastRequestedPermission?.takeIf { allowed.add(it) }?.let { asked -> // the user allows what is asked, once
                shadowOf(app).grantPermissions(*asked.requestedPermissions)
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
                println("   allowed ${asked.requestedPermissions.joinToString()}")
            }
            val next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            if (next != null && next.component != null) {
                show(activity); return next
            }
            if (activity.isFinishing || activity.isDestroyed) {
                show(activity); println("   (finished)")
                ShadowLog.getLogsForTag("RouteNavigator").lastOrNull()?.let { println("   route: ${it.msg}") }
                return null
            }
            quiet++
            if (quiet == 6 && taps.isNotEmpty()) {
                show(activity)
                val text = taps.removeAt(0)
                // a tap on a plain text lands on the clickable view around it (e.g. a list row)
                val target = roots(activity).firstNotNullOfOrNull { find(it, text) }?.let { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable } ?: v }
                val done = when {
                    text == "back" -> true.also { activity.onBackPressed() } // the system back key
                    target is WebView -> Shadow.extract<ShadowPageWebView>(target).click(text)
                    else -> target?.performClick() == true
                }
                println("   tap \"$text\": " + if (done) "done" else "no such view")
                quiet = 0
            }
        }
        show(activity)
        return null
    }

    /** A named screen starts signed in: the config request signs a new user in, as the splash's does. */
    private fun signIn() {
        var done = false
        AppConfig(object : AppConfigListener {
            override fun onUserInfoResult(code: Int, msg: String?) { done = true }
            override fun onFail(code: Int, message: String?) { println("   sign-in failed: $message"); done = true }
        }).init()
        repeat(40) { if (!done) idle(100) }
    }

    private fun firstIntent(screen: String): Intent? {
        if (screen.isEmpty()) return app.packageManager.getLaunchIntentForPackage(app.packageName)
        val cls = Class.forName(if ('.' in screen) screen else app.packageManager
            .getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_ACTIVITIES)
            .activities!!.map { it.name }.firstOrNull { it.endsWith(".$screen") }
            ?: File("target/classes").walk().firstOrNull { it.name == "$screen.class" } // a fragment by its short name
                ?.relativeTo(File("target/classes"))?.path?.removeSuffix(".class")?.replace('/', '.') ?: screen)
        if (Fragment::class.java.isAssignableFrom(cls)) {
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            val companion = Class.forName("com.example.library_mvvm.ui.BaseReplaceFragmentActivity").getField("Companion").get(null)
            return companion.javaClass.getMethod("createIntent", Fragment::class.java, Activity::class.java)
                .invoke(companion, cls.getDeclaredConstructor().newInstance(), host) as Intent
        }
        return Intent(app, cls)
    }

    private fun idle(ms: Long) {
        Thread.sleep(30) // lets the network threads answer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    private fun roots(activity: Activity): List<View> =
        listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView) + activity.window.decorView

    private fun find(view: View, text: String): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString().trim() == text) return view
        if (text == "#" + idName(view)) return view
        if (view is WebView && Shadow.extract<ShadowPageWebView>(view).clickables().contains(text)) return view
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun idName(view: View): String? =
        if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    private fun texts(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString().replace('\n', ' ')
        if (view is WebView) Shadow.extract<ShadowPageWebView>(view).let { web -> out += "web page \"${web.pageTitle.orEmpty()}\" ${web.clickables()}" }
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
    }

    private fun show(activity: Activity) {
        val dir = File("target/screens").apply { mkdirs() }
        for (root in roots(activity).reversed()) {
            val out = mutableListOf<String>()
            texts(root, out)
            val file = File(dir, "%02d-%s.png".format(++shots, activity.javaClass.simpleName))
            if (root.width > 0 && root.height > 0) {
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("   ${activity.javaClass.name}${if (root !== activity.window.decorView) " (dialog)" else ""}: $out -> $file")
        }
    }

    private fun rootCause(e: Throwable): String = generateSequence(e) { it.cause }.last().let { "${it.javaClass.simpleName}: ${it.message}" }
}
