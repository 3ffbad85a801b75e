package unnamed

import com.garrilix.common.bean.RtaIsTargetBean

/**
 * Answers of the RTA target check (RtaChecker.check).
 */
interface RtaListener {
    fun onRtaFail(err: String)

    fun onRtaTarget(data: RtaIsTargetBean?)
}
