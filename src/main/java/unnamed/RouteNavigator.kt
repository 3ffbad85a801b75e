package unnamed

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens a page by its ARouter path, handing it the extras.
 */
object RouteNavigator {
    @JvmStatic
    @JvmOverloads
    fun navigate(path: String, extras: Bundle? = null) {
        LogUtil.i("RouteNavigator", "navigate $path")
        ARouter.getInstance().build(path).with(extras).navigation()
    }
}
