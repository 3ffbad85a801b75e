package unnamed

import android.app.Activity
import java.lang.ref.WeakReference

/** The app's open activities, registered as they are created (weakly held). */
object AppManager {
    private val activities = ArrayList<WeakReference<Activity>>()

    @JvmStatic
    fun getInstance() = this

    fun register(activity: Activity) {
        activities.removeAll { it.get() == null }
        activities.add(WeakReference(activity))
    }
}
