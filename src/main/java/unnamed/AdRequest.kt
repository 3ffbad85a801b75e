package unnamed

import android.app.Activity

/**
 * One reward-video request: the page, the request type, what the reward is for (position, task id,
 * did) and who hears about errors and closing. build() hands it to the ad presenter.
 */
class AdRequest(val activity: Activity, val type: Int) {
    var position = 0
        private set
    var taskId: String? = ""
        private set
    var did: String? = ""
        private set
    var listener: AdErrorListener? = null
        private set

    fun setParams(position: Int, taskId: String?, did: String?): AdRequest {
        this.position = position
        this.taskId = taskId
        this.did = did
        return this
    }

    fun setListener(listener: AdErrorListener?): AdRequest {
        this.listener = listener
        return this
    }

    fun build(): AdRequest = this
}
