package unnamed

import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.network.NetRequest
import com.garrilix.common.network.RequestCallback

/**
 * Asks the server whether the signed-in user is a target of the RTA campaign; answers the
 * listener with the result, or with the error message.
 */
class RtaChecker(private val listener: RtaListener) {
    fun check() {
        NetRequest.with(listener).post("rta/check", null, RtaIsTargetBean::class.java,
            RequestCallback<RtaIsTargetBean>({ listener.onRtaTarget(it) }, { _, message -> listener.onRtaFail(message) }))
    }
}
